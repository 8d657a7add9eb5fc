/*
 * Receives highlight tokens for a source file and, on the UI thread, hands them to the editor, but
 * only while that file is still the smart engine's current one.
 */
package name.mivitec.android.arduinodroid.ui;

import java.util.List;

import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.clang.HighlightListener;
import name.mivitec.clang.SourceFile;

class HighlightTokenListener implements HighlightListener {

    private final MainActivity activity;

    HighlightTokenListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHighlight(final SourceFile sourceFile, final List<HighlightToken> tokens) {
        // Logged at error level on the calling thread before the UI work is posted. The log text
        // names onTokenize.
        MainActivity.logger.error("onTokenize() invoked in MainActivity");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Identity check: tokens for a file that stopped being current in the meantime are
                // discarded.
                if(activity.smartEngine.getCurrentFile() == sourceFile) {
                    MainActivity.logger.error("doHighlight() in MainActivity");
                    activity.editor.highlight(tokens);
                    MainActivity.logger.error("doHighlight() finished in MainActivity");
                }
            }
        });
    }
}
