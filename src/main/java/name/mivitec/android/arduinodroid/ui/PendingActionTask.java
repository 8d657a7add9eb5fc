/*
 * Runs the activity's stored pending action through performPendingAction, but only while the
 * activity's actionPending flag is set.
 */
package name.mivitec.android.arduinodroid.ui;

class PendingActionTask implements Runnable {

    final MainActivity activity;

    PendingActionTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing unless an action is pending.
        if (activity.actionPending) {
            activity.performPendingAction(activity.pendingAction);
        }
    }
}
