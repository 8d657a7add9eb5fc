/*
 * Reports automatic delay detection on the main screen. onDetectStarted opens an operation on the
 * activity, progress updates the status line and progress bar, and onDetectFinished or
 * onDetectError closes the operation again. A finished run either reports failure in a dialog or
 * asks the user whether to apply the detected delay. A busy service only gets a toast and leaves
 * the activity's operation state as it is.
 */
package name.mivitec.android.arduinodroid.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.uploader.DetectListener;

class DetectDelaysListener implements DetectListener {

    final private MainActivity activity;

    DetectDelaysListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetectStarted() {
        MainActivity.logger.debug("delays delecting started");
        // Paired with the onOperationFinished call in onDetectFinished or onDetectError; a run
        // that ends by neither leaves the operation open.
        activity.onOperationStarted();
        activity.showStatus(activity.getString(R.string.DetectDelays_started));
    }

    @Override
    public void onDetectFinished(final Integer delay) {
        // The status and operation end are set before either dialog shows, so they do not depend
        // on what the user answers.
        activity.showStatus(activity.getString(R.string.DetectDelays_finished));
        activity.onOperationFinished();

        // A null delay means detection failed; this dialog only reports it and changes nothing.
        if (delay == null) {
            // report error
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.DetectDelays_title)
                    .setMessage(R.string.DetectDelays_failed)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // The OK button has no action of its own and only dismisses the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        } else {

            // The delay is the first MessageFormat argument. As a number it is grouped by locale,
            // e.g. 1500 shows as "1,500" in English.
            String message = MessageFormat.format(activity.getString(R.string.DetectDelays_useDelaysConfirmation), delay);

            new AlertDialog.Builder(activity)
                    .setTitle(R.string.DetectDelays_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Delays are applied only when the user answers yes.
                            activity.applyDelays(delay);
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        // Answering no only dismisses the dialog, so the current delays stay as
                        // they were.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onDetectBusy() {
        MainActivity.logger.debug("delay autodetection service is busy");
        // No operation was started for a busy service, so none is closed here.
        Toast.makeText(activity, R.string.DetectDelays_busy, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDetectError(final Throwable e) {
        MainActivity.logger.error("delay autodetection error", e);
        // Unlike a null delay, an error shows no dialog: it is reported only in the log and the
        // status line.
        activity.showStatus(activity.getString(R.string.DetectDelays_error));
        activity.onOperationFinished();
    }

    @Override
    public void onDetectProgress(final int count, final int max) {
        MainActivity.logger.debug("delay autodetection progress: {}/{}", count, max);

        // For example, count 3 of max 8 gives 37.5, rounded to 38. With max 0, count 0 gives 0 and
        // any other count gives Integer.MAX_VALUE.
        int percent = Math.round(((float)count / max) * 100);
        // Count, max and percent are the format's first three arguments, e.g. 3, 8 and 38.
        String message = MessageFormat.format(activity.getString(R.string.DetectDelays_progress), count, max, percent);
        activity.showStatus(message);

        // The bar gets the same rounded percent as the message.
        activity.progressBar.setProgress(percent);
    }
}
