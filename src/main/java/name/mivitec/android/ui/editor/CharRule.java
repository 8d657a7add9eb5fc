/*
 * Rule that matches when the character just before position equals the configured one; the typed
 * code c is ignored, and position must be at least 1.
 */
package name.mivitec.android.ui.editor;

import android.text.Editable;

/**
 * Simple rule to match simple character
 */
public class CharRule extends CallbackRule {

    private char character;

    public CharRule(CallbackRule.Callback callback, char character) {
        super(callback);
        this.character = character;
    }

    @Override
    public boolean matchesAt(int c, Editable s, int position) {
        String text = s.toString();
        return text.charAt(position - 1) == character;
    }

}
