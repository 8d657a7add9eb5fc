/*
 * Span from start to end tagged with a token kind, with no setters; the no-argument constructor
 * leaves both offsets 0 and kind null, and toString renders start 3, end 7, KEYWORD as [3-7]
 * KEYWORD.
 */
package name.mivitec.android.ui.editor;

import java.io.Serializable;
import java.text.MessageFormat;

public class HighlightToken implements Serializable {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public HighlightTokenKind getKind() {
        return kind;
    }

    private HighlightTokenKind kind;

    public HighlightToken() {

    }

    public HighlightToken(int start, int end, HighlightTokenKind kind) {
        this();

        this.start = start;
        this.end = end;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return MessageFormat.format("[{0}-{1}] {2}", start, end, kind);
    }
}
