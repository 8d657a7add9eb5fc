/*
 * Applies a quick fix chosen in the diagnostics list by rewriting the editor text and keeping the
 * caret next to the same code.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.android.ui.adapter.DiagnosticAdapter;
import name.mivitec.clang.dto.diag.Diagnostic;
import name.mivitec.clang.dto.diag.Fix;

class FixApplyListener implements DiagnosticAdapter.OnFixSelectedListener {

    private final MainActivity activity;

    FixApplyListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFixSelected(final Diagnostic diagnostic, final int fixIndex) {

        // fixIndex is used directly as an array index into the diagnostic's fixes.
        Fix fix = diagnostic.getFixes()[fixIndex];

        StringBuilder sb = new StringBuilder(activity.editor.getText().toString());

        int originalLength = sb.length();

        // replace code & keep the caret position
        sb.delete(fix.getStartLocation().getOffset(), fix.getEndLocation().getOffset());
        sb.insert(fix.getStartLocation().getOffset(), fix.getMessage());

        // The length difference is the caret shift, e.g. replacing offsets 10 to 15 (5 chars) with
        // 7 chars turns 100 into 102, a shift of +2.
        int newLength = sb.length();

        // Called before setText, which replaces the whole text and would otherwise move the caret.
        activity.prepareTextChange();
        int caretPosition = activity.editor.getSelectionStart();
        activity.editor.setText(sb.toString());

        // correct caret position if needed
        if (caretPosition > fix.getStartLocation().getOffset()) {
            caretPosition += (newLength - originalLength);
            activity.setCaretPosition(caretPosition);
        } else {
            // the fix starts at or after the caret, so the position is kept
            activity.setCaretPosition(caretPosition);
        }
    }
}
