/*
 * Runnable that queries the smart engine for dialog content about the current code at the editor's
 * cursor offset and shows the result as a dialog.
 */
package name.mivitec.android.arduinodroid.ui;

class SmartEngineDialogTask implements Runnable {

    private final MainActivity activity;

    SmartEngineDialogTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSmartEngineResult(activity.smartEngine.queryForDialog(activity.sketch.getCurrentCode(), activity.editor.getCursorOffset()), MainActivity.SmartEngineNotification.DIALOG);
    }
}
