package name.mivitec.android.ui.editor;

import android.text.Editable;

import java.util.List;

public interface Highlighter {

    List<HighlightToken> tokenize(Editable editable);

    /**
     * Gives the color of a token produced by tokenize under the given theme.
     */
    int getTokenColor(HighlightToken token, Theme theme, Editable editable);

}
