/*
 * Takes diagnostics reported for a source file and, on the UI thread, replaces the activity's
 * diagnostics list with them and notifies its adapter.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.clang.DiagnosticListener;
import name.mivitec.clang.SourceFile;
import name.mivitec.clang.dto.diag.Diagnostic;

class DiagnosticsListener implements DiagnosticListener {

    private final MainActivity activity;

    DiagnosticsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDiagnostics(final SourceFile sourceFile, final Diagnostic[] diagnostics) {
        // runOnUiThread makes the list and adapter changes happen on the UI thread, whichever
        // thread called onDiagnostics.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(! activity.checkSmartEngineTimeout(activity.lastSmartEngineRequest, 60, MainActivity.SmartEngineNotification.TOAST))
                    activity.resetSmartEngineNotification();

                // Reference comparison: results for a file that is no longer the engine's current
                // one are dropped. A null array still clears the list, leaving it empty.
                if(activity.smartEngine.getCurrentFile() == sourceFile) {
                    activity.diagnostics.clear();
                    if (diagnostics != null) {
                        for (Diagnostic d : diagnostics) {
                            activity.diagnostics.add(d);
                        }
                    }
                    activity.diagnosticsAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
