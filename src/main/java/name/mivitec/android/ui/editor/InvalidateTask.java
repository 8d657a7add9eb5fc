/*
 * Runnable that, only when the editor has a size listener, notifies it, then redraws the editor
 * and logs completion; otherwise it does nothing.
 */
package name.mivitec.android.ui.editor;

class InvalidateTask implements Runnable {
    final CodeEditText editText;

    InvalidateTask(CodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        if (editText.sizeListener != null) {
            editText.sizeListener.onSizeChanged();
            editText.invalidate();
            editText.log("onSizeChanged finished");
        }
    }
}
