/*
 * Mirrors the compile callbacks on the main screen. onStart marks the run, zeroes progress, shows
 * the started status, reads the show-output setting and clears the console. onProgress stores the
 * value and shows it; onFinished keeps the hex path and reports success; onError logs and reports
 * the cause's message and appends it to the console. Every callback goes through the activity
 * field. setActivity swaps that field when the screen is created again, carrying over what the new
 * screen needs.
 */
package name.mivitec.android.arduinodroid.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import java.io.File;

import name.mivitec.android.arduinodroid.compile.CompileCallback;
import name.mivitec.android.arduinodroid.compile.CompileException;
import name.mivitec.android.arduinodroid2.R;

class CompileStatusListener implements CompileCallback {

    /**
     * Not final because setActivity replaces it, so later callbacks reach the screen that is
     * current.
     */
    MainActivity activity;
    /** The sketch folder compiled. */
    final File folder;
    /** From onStart to the end, and the progress last shown. */
    private boolean running;
    private int progress;

    CompileStatusListener(final MainActivity activity) {
        this.activity = activity;
        folder = activity.sketch.getFolder();
    }

    /** A screen created again during the compile shows its status and progress, and gets the rest of it. */
    void setActivity(final MainActivity activity) {
        // onOutput reads this flag from the activity, and onStart set it only on the old screen,
        // so it is copied before the swap.
        activity.showCompileOutput = this.activity.showCompileOutput;
        this.activity = activity;
        // Status and progress are shown again only while a compile runs; after onFinished or
        // onError the new screen is left as it is.
        if (running) {
            activity.onOperationStarted();
            activity.showStatus(activity.getString(R.string.compilation_started));
            // Puts the stored value on the new screen's progress bar.
            onProgress(progress);
        }
    }

    @Override
    public void onBusy() {
        Toast.makeText(activity, R.string.compilation_busy, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        running = true;
        // Progress is reset to 0 before the status is shown, so a bar left over from an earlier
        // compile starts empty.
        onProgress(0);
        activity.onOperationStarted();
        activity.showStatus(activity.getString(R.string.compilation_started));

        SharedPreferences sp = SettingsActivity.getPreferences(activity);
        // The setting is read once per compile and defaults to true when it was never set.
        activity.showCompileOutput = sp.getBoolean(activity.getString(R.string.Settings_compile_show_output_key), true);

        // The console is cleared at each start, so it holds only this compile's output and any
        // error message.
        activity.console.getText().clear();
    }

    @Override
    public void onFinished(final String sketchSrcHex) {
        running = false;
        activity.hexFile = sketchSrcHex;

        final String title = activity.getString(R.string.compilation_finished);

        activity.showStatus(title);
        Toast.makeText(activity, title, Toast.LENGTH_LONG).show();

        activity.onOperationFinished();
    }

    @Override
    public void onError(final CompileException ex) {

        running = false;
        final String title = activity.getString(R.string.compilation_error);

        String errorMsg = title + " " + ex.getCause().getMessage();
        MainActivity.logger.error(errorMsg, ex);

        Toast.makeText(activity, title, Toast.LENGTH_LONG).show();

        // clear progress
        onProgress(0);

        activity.showStatus(title);
        activity.console.append(ex.getCause().getMessage());

        // switch to the console tab
        if(activity.switchToConsoleOnError) {
            activity.showConsole();
        }

        activity.onOperationFinished();
    }

    @Override
    public void onProgress(int value) {
        progress = value;
        activity.progressBar.setProgress(value);
    }

    @Override
    public void onOutput(String output) {
        // append only if allowed in settings
        if (activity.showCompileOutput) {
            activity.appendOutput(output);
        }
    }

    @Override
    public void onForcedOutput(String output) {
        // Appended whatever the show-output setting says.
        activity.appendOutput(output);
    }
}
