/*
 * Turns upload callbacks into changes on MainActivity's status line, progress bar, console and
 * toasts. onUploadStarted marks an operation as running, resets progress and console, and reads
 * whether output lines are shown. onUploadFinished and onUploadError both end the operation, while
 * onUploadBusy only shows a toast because no operation began. describe maps known uploader
 * exceptions to localized texts and otherwise falls back to the cause's message.
 */
package name.mivitec.android.arduinodroid.ui;

import android.widget.Toast;

import java.text.MessageFormat;

import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.uploader.UploadListener;
import name.mivitec.android.uploader.exception.CommandErrorException;
import name.mivitec.android.uploader.exception.CommandTimeoutException;
import name.mivitec.android.uploader.exception.SerialException;
import name.mivitec.android.uploader.exception.SketchTooBigException;
import name.mivitec.android.uploader.exception.UnsupportedException;

/**
 * Shows an upload's start, progress, output (per setting) and result on the main screen.
 */
class UploadStatusListener implements UploadListener {

    final MainActivity activity;

    /**
     * Read again at each start from the show-output setting, default true, so a change applies
     * from the next upload on.
     */
    private boolean showOutput;

    UploadStatusListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStarted() {
        activity.onOperationStarted();
        activity.progressBar.setProgress(0);
        activity.showStatus(activity.getString(R.string.Upload_started));
        showOutput = SettingsActivity.getPreferences(activity).getBoolean(activity.getString(R.string.Settings_upload_show_output_key), true);
        // Cleared at the start, so the console holds only this upload's lines.
        activity.console.getText().clear();
    }

    @Override
    public void onUploadProgressBytes(final int written, final int total) {
        // The multiplication is done in long so large totals don't overflow int, and a zero total
        // gives 0 instead of a division by zero; e.g. 1536 of 3072 bytes gives 50.
        activity.progressBar.setProgress(total == 0 ? 0 : (int) (100L * written / total));
        activity.showStatus(MessageFormat.format(activity.getString(R.string.Upload_progress), written, total));
    }

    /**
     * Part counts are ignored; only byte progress moves the bar.
     */
    @Override
    public void onUploadProgressParts(final int partsWritten, final int partsTotal) {
    }

    @Override
    public void onUploadContinued() {
        activity.showStatus(activity.getString(R.string.Upload_continued));
    }

    @Override
    public void onOutMessage(final String line) {
        if (showOutput) {
            activity.appendOutput(line);
        }
    }

    @Override
    public void onErrorMessage(final String line) {
        if (showOutput) {
            activity.appendOutput(line);
        }
    }

    @Override
    public void onUploadFinished() {
        final String title = activity.getString(R.string.Upload_finished);
        activity.showStatus(title);
        Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
        activity.onOperationFinished();
    }

    @Override
    public void onUploadBusy() {
        Toast.makeText(activity, R.string.Upload_busy, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadError(final Throwable error) {
        MainActivity.logger.error("upload error", error);
        final String message = describe(error);
        activity.showStatus(activity.getString(R.string.Upload_error) + ": " + message);
        // The error text is appended even when showOutput is off, and the console is then brought
        // into view.
        activity.appendOutput(message + "\n");
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.onOperationFinished();
        activity.showConsole();
    }

    private String describe(final Throwable error) {
        if (error instanceof CommandErrorException) {
            return activity.getString(R.string.Upload_error_command_error);
        } else if (error instanceof CommandTimeoutException) {
            return activity.getString(R.string.Upload_error_command_timeout);
        } else if (error instanceof SerialException) {
            return activity.getString(R.string.Upload_error_serial);
        } else if (error instanceof SketchTooBigException) {
            // Sizes are passed as plain strings so MessageFormat adds no digit grouping, e.g.
            // 33000 rather than 33,000.
            final SketchTooBigException e = (SketchTooBigException) error;
            return MessageFormat.format(activity.getString(R.string.Upload_error_sketch_too_big),
                    String.valueOf(e.getSketchSize()), String.valueOf(e.getBoard().getMaxSketchSize()));
        } else if (error instanceof UnsupportedException) {
            return activity.getString(R.string.Upload_error_unsupported);
        }
        // the uploader's own error (an avrdude run's) is the cause
        final Throwable cause = error.getCause() != null ? error.getCause() : error;
        if (cause.getMessage() == null) {
            return activity.getString(R.string.Upload_error_unknown);
        }
        return MessageFormat.format(activity.getString(R.string.Upload_error_throwable), cause.getMessage());
    }
}
