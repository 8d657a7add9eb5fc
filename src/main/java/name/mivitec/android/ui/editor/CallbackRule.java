/*
 * Base for input rules whose follow-up check is handed to a callback; checkNext is false without a
 * callback and otherwise returns the callback's answer for the character and this rule.
 */
package name.mivitec.android.ui.editor;

import android.text.Editable;

/**
 * Rule with callback
 */
public abstract class CallbackRule extends InputRule {

    private Callback callback;

    public CallbackRule(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean checkNext(int character, Editable editable, int position) {
        return callback != null && callback.onMatch(character, this);
    }

    public static interface Callback {
        boolean onMatch(int character, InputRule rule);
    }

}
