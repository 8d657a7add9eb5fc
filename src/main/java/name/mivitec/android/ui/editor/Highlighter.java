package name.mivitec.android.ui.editor;

import android.text.Editable;

import java.util.List;

public interface Highlighter {

    List<HighlightToken> tokenize2(Editable editable);

    /**
     * Gives the color of a token produced by tokenize2 under the given theme.
     */
    int getTokenColor(HighlightToken token, Theme theme, Editable editable);

}
