/*
 * Contract for a token classifier: matches tests tokens[i], and getHighlightKind gives the
 * highlight for that token.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public interface HighlightRule {
	boolean matches(Token[] tokens, int i);
	
	HighlightTokenKind getHighlightKind(Token[] tokens, int i);
}
