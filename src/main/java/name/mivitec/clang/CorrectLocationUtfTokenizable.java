/*
 * Converts token offsets given as UTF-8 byte positions into Java char indices for a source that
 * contains non-ASCII text. setSource builds a map from each char's byte offset to its char index.
 * tokenize then runs the wrapped tokenizer and rewrites each token's offset and end through that
 * map. For a null or pure-ASCII source the map is null and tokens pass through unchanged; the
 * source must be set before tokenize.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.Map;

import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;

public class CorrectLocationUtfTokenizable implements Serializable, Tokenizable {

    /**
     * Shared by all instances; each constructor replaces it, and setSource creates it only if it
     * is still null.
     */
    private static transient CharsetEncoder asciiEncoder;

    private Map<Integer, Integer> shifts;

    private String source;
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
        // should be called before calculateOffsets!
        checkCreateEncoder();

        calculateOffsets();
    }

    private void checkCreateEncoder() {
        if (asciiEncoder == null) createEncoder();
    }

    /**
     * Works only once the static encoder exists, that is, after some instance has been
     * constructed.
     */
    public static boolean isPureAscii(String s) {
        return asciiEncoder.canEncode(s);
    }

    private void calculateOffsets() {

        if (source != null && !isPureAscii(source)) {
            shifts = new HashMap<Integer, Integer>();

            // calculate shifts
            int utfOffset = 0;
            // Example: for "aé b" the entries are 0→0, 1→1, 3→2, 4→3 and the end 5→4, because é
            // takes two bytes and pushes later keys up by one.
            for (int i=0; i<source.length(); i++) {
                shifts.put(i + utfOffset, i);
                char currentChar = source.charAt(i);
                if (!asciiEncoder.canEncode(currentChar)) {
                    // For a surrogate pair the high half adds 3 and the low half subtracts 1, a
                    // net of 2. The char after the pair then overwrites the low half's key with
                    // the right index.
                    utfOffset += getUtfLength(currentChar) - 1;
                }
            }

            // put end
            shifts.put(source.length() + utfOffset, source.length());
        }
        else {
            shifts = null;
        }
    }

    public Tokenizable getTokenizable() {
        return tokenizable;
    }

    public void setTokenizable(Tokenizable tokenizable) {
        this.tokenizable = tokenizable;
    }
    private transient Tokenizable tokenizable;

    public CorrectLocationUtfTokenizable() {
        createEncoder();
    }

    private void createEncoder() {
        asciiEncoder = Charset.forName("US-ASCII").newEncoder();
    }

    @Override
    public Token[] tokenize(TranslationUnit tu, String mainFileName) {
        Token[] tokens = tokenizable.tokenize(tu, mainFileName);

        // Offsets are converted only when a map and tokens exist.
        if (shifts != null && tokens != null) correctTokens(tokens);

        return tokens;
    }

    /**
     * Bytes UTF-8 needs for c: 1 up to 0x7F, 2 up to 0x7FF, 3 otherwise. A high surrogate returns
     * 4, the whole pair's bytes, and a low surrogate 0.
     */
    public static int getUtfLength(char c) {
        return c <= 0x7F ? 1 : (c <= 0x7FF ? 2 : (Character.isHighSurrogate(c) ? 4 : (Character.isLowSurrogate(c) ? 0 : 3)));
    }

    private void correctTokens(Token[] tokens) {
        for (Token token : tokens) {
            // Offset and end share one map, so each must be a byte offset where a char starts, or
            // the source end.
            Integer offset = shifts.get(token.getLocation().getOffset());
            token.getLocation().setOffset(offset);

            Integer end = shifts.get(token.getLocation().getEnd());
            token.getLocation().setEnd(end);
        }
    }
}
