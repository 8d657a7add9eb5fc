/*
 * Records the start and end offsets of matching open and close tokens, so callers can ask for the
 * nesting level or the enclosing pair at an offset. tokenize returns the wrapped tokens unchanged,
 * but first clears and rebuilds the stack and map from them. getLevel and getOpenClosable
 * therefore answer for the most recent tokenize call.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;

public class OpenCloseTokenizableWrapper implements Serializable, Tokenizable {

    public Tokenizable getTokenizable() {
        return tokenizable;
    }

    public void setTokenizable(Tokenizable tokenizable) {
        this.tokenizable = tokenizable;
    }

    private transient Tokenizable tokenizable;

    private Stack<Integer> stack = new Stack<Integer>();

    private String open;

    private String close;

    private OpenCloseMap map;

    /**
     * The no-argument constructor leaves open, close and map null; the other two constructors set
     * them.
     */
    public OpenCloseTokenizableWrapper() {
    }


    public OpenCloseTokenizableWrapper(String open, String close, boolean putZeroItem) {
        this();
        this.open = open;
        this.close = close;
        this.map = new OpenCloseMap(putZeroItem);
    }

    public OpenCloseTokenizableWrapper(String open, String close, boolean putZeroItem, Tokenizable tokenizable) {
        this(open, close, putZeroItem);
        setTokenizable(tokenizable);
    }

    @Override
    public Token[] tokenize(TranslationUnit tu, String mainFileName) {

        Token[] tokens = tokenizable.tokenize(tu, mainFileName);
        extractSymbols(tokens);

        return tokens;
    }

    private void extractSymbols(Token[] tokens) {

        stack.clear();
        map.clear();

        for (Token token : tokens) {
            // Only tokens of kind 0 are compared with the open and close spellings; all others are
            // skipped.
            if (token.getKind() == 0) {
                if (token.getSpelling().equals(open)) {
                    // open keyword
                    stack.push(token.getLocation().getOffset());
                } else if (token.getSpelling().equals(close)) {
                    // check that stack isn't empty!
                    if (stack.size() == 0) continue;
                    // close keyword
                    Integer openOffset = stack.pop();

                    // Example: for "{" at 10, "{" at 20, "}" ending at 31 and "}" ending at 41,
                    // the pairs are pushed as (20, 31) and then (10, 41), innermost first.
                    OpenCloseMap.IOpenClosable item = new OpenCloseMap.OpenClosableImpl(openOffset, token.getLocation().getEnd());
                    map.push(item);
                }
            }
        }

        // push not closed items too
        if (stack.size() > 0) {
            // Opens that are still unclosed are pushed after all closed pairs, with a null end, in
            // ascending offset order. Without the last "}" above, (10, null) would follow (20,
            // 31).
            List<Integer> items = new ArrayList<Integer>(stack);
            Collections.sort(items);
            for (Integer item : items) {
                OpenCloseMap.IOpenClosable unclosed = new OpenCloseMap.OpenClosableImpl(item, null);
                map.push(unclosed);
            }
        }
    }

    public int getLevel(int offset) {
        return map.getLevel(offset);
    }

    public OpenCloseMap.IOpenClosable getOpenClosable(int offset) {
        return map.getOpenClosable(offset);
    }

}
