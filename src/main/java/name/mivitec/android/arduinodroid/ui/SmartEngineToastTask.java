/*
 * Runnable that queries the smart engine for toast content on the current code at the editor's
 * cursor offset and shows it with toast notification.
 */
package name.mivitec.android.arduinodroid.ui;

class SmartEngineToastTask implements Runnable {

    private final MainActivity activity;

    SmartEngineToastTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSmartEngineResult(activity.smartEngine.queryForToast(activity.sketch.getCurrentCode(), activity.editor.getCursorOffset()), MainActivity.SmartEngineNotification.TOAST);
    }
}
