/*
 * A runnable posted during separator drags. It marks the layout's cached measurement stale with
 * forceLayout so that requestLayout actually re-measures it with the new child size.
 */
package name.mivitec.android.ui;

class LayoutRequester implements Runnable {

    final ResizableLinearLayout layout;

    LayoutRequester(ResizableLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.forceLayout();
        layout.requestLayout();
    }

}
