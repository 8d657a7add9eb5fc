/*
 * Runnable that queries the smart engine for a hint on the current code at the editor's cursor
 * offset and shows it with toast notification.
 */
package name.mivitec.android.arduinodroid.ui;

class SmartEngineHintTask implements Runnable {

    private final MainActivity activity;

    SmartEngineHintTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSmartEngineResult(activity.smartEngine.queryHint(activity.sketch.getCurrentCode(), activity.editor.getCursorOffset()), MainActivity.SmartEngineNotification.TOAST);
    }
}
