package name.mivitec.android.arduinodroid.ui;

import name.mivitec.clang.BracketListener;
import name.mivitec.clang.OpenCloseMap;
import name.mivitec.clang.SourceFile;

class HighlightRefreshListener implements BracketListener {

    private final MainActivity activity;

    HighlightRefreshListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clear() {
        // A refresh drops any block highlight currently shown.
        if (activity.editor.hasBlockHighlight()) {
            activity.editor.clearBlockHighlight();
        }
    }

    @Override
    public void onOpenClosable(final SourceFile sourceFile, final OpenCloseMap.IOpenClosable oc) {
        // Exceptions from highlighting are swallowed, so a failed highlight never reaches the
        // caller.
        try {
            // Show block highlighting only if block highlighting is enabled, there is a block
            // and both start and end of the block are known.
            if (!activity.smartEngine.isBlockHighlightDisabled() && oc != null && oc.getStart() != null && oc.getEnd() != null) {
                activity.editor.highlightBlock(oc.getStart(), oc.getEnd());
            }
        } catch (Exception e) {
            // ignore highlighting errors
        }
    }
}
