/*
 * Rule that matches when the typed character completes the suffix; comparing it with the suffix's
 * last character gates the costlier substring check.
 */
package name.mivitec.android.ui.editor;

import android.text.Editable;

/**
 * Invoke callback when suffix typed at the end of editable string acquired
 */
public class StringSuffixRule extends CallbackRule  {

    private String suffix;
    private int lastChar;

    public StringSuffixRule(Callback callback, String suffix) {
        super(callback);
        this.suffix = suffix;
        // An empty suffix makes this charAt throw, so the suffix must be non-empty.
        lastChar = suffix.charAt(suffix.length() - 1);
    }

    @Override
    public boolean matchesAt(int c, Editable s, int position) {
        boolean isLastCharTyped = c == lastChar;
        boolean suffixMatches = false;
        if (isLastCharTyped) {
            String text = s.toString();
            // Takes up to suffix.length characters ending at position, e.g. suffix -> in text a->
            // at position 3 compares substring 1..3.
            String last = text.substring(Math.max(0, position - suffix.length()), position);
            suffixMatches = last.equals(suffix);
        }
        return suffixMatches;
    }

}
