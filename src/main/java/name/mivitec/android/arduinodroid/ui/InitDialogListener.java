/*
 * Shows initialization in a spinner dialog, then finishes setup on success or closes the screen on
 * error. onStart must run first, because it creates the dialog that the other callbacks reach
 * through the activity field. onFinished drops the dialog, completes init, applies settings and
 * marks the activity initialized. It then runs either a task postponed until init or the default
 * task. onError shows an alert whose button finishes the activity. Each callback after onStart
 * catches any Throwable and only logs it.
 */
package name.mivitec.android.arduinodroid.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import name.mivitec.android.arduinodroid.init.InitCallback;
import name.mivitec.android.arduinodroid2.R;

class InitDialogListener implements InitCallback {

    private final MainActivity activity;

    InitDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.initProgressDialog = new ProgressDialog(activity);
        activity.initProgressDialog.setMax(100);
        // Not cancelable, so the back key cannot close it before onFinished or onError does.
        activity.initProgressDialog.setCancelable(false);
        activity.initProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.initProgressDialog.setIndeterminate(true);
        activity.initProgressDialog.setMessage("");
        activity.initProgressDialog.show();

        activity.onOperationStarted();
    }

    @Override
    public void onMessage(final String message) {
        // If onStart has not run or the dialog was already dropped, the field is null and the
        // failure only goes to the log.
        try {
            activity.initProgressDialog.setMessage(message);
        } catch (Throwable e) {
            MainActivity.logger.error("onMessage() error", e);
        }
    }

    @Override
    public void onProgress(final int value) {
        try {
            activity.initProgressDialog.setProgress(value);
        } catch (Throwable e) {
            MainActivity.logger.error("onProgress() error", e);
        }
    }

    @Override
    public void onFinished() {
        try {
            Toast.makeText(activity, R.string.Init_finished, Toast.LENGTH_LONG).show();
            activity.initProgressDialog.dismiss();
            // Nulled after dismissal, so a late onMessage or onProgress call fails into the log
            // instead of touching a dismissed dialog.
            activity.initProgressDialog = null;

            activity.onInitCompleted();

            activity.applySettings();


            // Set only after onInitCompleted and applySettings return. A Throwable from either
            // skips this flag and the task below, and is only logged.
            activity.initialized = true;
            activity.onOperationFinished();

            // A postponed task takes the place of the default task. It is cleared after it runs.
            if (activity.postInitTask == null) {
                activity.runDefaultTask();
            } else {
                // run task postponed until init
                activity.postInitTask.run();
                activity.postInitTask = null;
            }
        } catch (Throwable e) {
            MainActivity.logger.error("onFinished() error", e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            activity.initProgressDialog.dismiss();
            activity.initProgressDialog = null;

            new AlertDialog.Builder(activity)
                    .setTitle(R.string.Init_error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The only button closes the activity, so an init error always ends
                            // the screen.
                            activity.finish();
                        }
                    })
                    .create()
                    .show();
        } catch (Throwable e) {
            MainActivity.logger.error("onError() error", e);
        }
    }
}
