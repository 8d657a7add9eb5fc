/*
 * Input rule contract: subclasses answer matchesAt and checkNext for a character c at a position
 * in s.
 */
package name.mivitec.android.ui.editor;

import android.text.Editable;

/**
 * Editable input rule
 */
public abstract class InputRule {

    public abstract boolean matchesAt(int c, Editable s, int position);

    public abstract boolean checkNext(int c, Editable s, int position);

}
