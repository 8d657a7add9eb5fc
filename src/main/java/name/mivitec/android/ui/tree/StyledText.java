/*
 * Pairs label text with optional highlight tokens; the highlights list may stay null, which the
 * adapter checks, while null text becomes an empty string.
 */
package name.mivitec.android.ui.tree;

import java.util.List;

import name.mivitec.android.ui.editor.HighlightToken;

public class StyledText {

    private String text;
    private List<HighlightToken> highlights;

    public String getText() {
        return text;
    }

    public List<HighlightToken> getHighlights() {
        return highlights;
    }

    public StyledText(String text, List<HighlightToken> highlights) {
        this.text = text != null ? text : "";
        this.highlights = highlights;
    }
}
