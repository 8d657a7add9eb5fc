/*
 * Shifts token positions from a wrapped Tokenizable by fixed line and offset deltas, and drops
 * tokens that would land before the first line. When both deltas are zero, tokenize returns the
 * wrapped array itself. Otherwise it builds a new array of the kept tokens, whose locations are
 * edited in place. The wrapped tokenizer is transient and must be set before use.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import name.mivitec.clang.dto.SourceLocation;
import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;

public class CorrectLocationTokenizable implements Serializable, Tokenizable {

    public Tokenizable getTokenizable() {
        return tokenizable;
    }

    public void setTokenizable(Tokenizable tokenizable) {
        this.tokenizable = tokenizable;
    }
    private transient Tokenizable tokenizable;

    public CorrectLocationTokenizable() {
    }

    public CorrectLocationTokenizable(int lineDelta, int offsetDelta) {
        this();
        setLineDelta(lineDelta);
        setOffsetDelta(offsetDelta);
    }

    private int lineDelta;

    public int getLineDelta() {
        return lineDelta;
    }

    public void setLineDelta(int lineDelta) {
        this.lineDelta = lineDelta;
    }

    private int offsetDelta;

    public int getOffsetDelta() {
        return offsetDelta;
    }

    public void setOffsetDelta(int offsetDelta) {
        this.offsetDelta = offsetDelta;
    }

    private void correctLocation(SourceLocation location) {
        location.setLine(location.getLine() + lineDelta);
        location.setOffset(location.getOffset() + offsetDelta);
        location.setEnd(location.getEnd() + offsetDelta);
    }

    @Override
    public Token[] tokenize(TranslationUnit tu, String mainFileName) {
        Token[] tokens = tokenizable.tokenize(tu, mainFileName);
        List<Token> result = new ArrayList<Token>();
        if (tokens != null) {
            // Only a non-null array can take this early return; a null array falls through and
            // yields an empty array.
            if (offsetDelta == 0 && lineDelta == 0) return tokens;
            for (int i=0; i<tokens.length; i++) {
                // drop tokens that would land on a line before the first one after correction
                if (tokens[i].getLocation().getLine() > -lineDelta) {
                    correctLocation(tokens[i].getLocation());
                    result.add(tokens[i]);
                }
            }
        }
        // convert back to array
        tokens = result.toArray(new Token[result.size()]);

        return tokens;
    }
}
