/*
 * Highlight rule that gives the NUMBER kind to a token only when its kind is 2 and its cursor kind
 * is 7.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class LiteralRule implements HighlightRule {
	@Override
	public boolean matches(Token[] tokens, int i) {
		Token token = tokens[i];
		return (token.getKind() == 2 && token.getCursorKind() == 7);
	}

	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.NUMBER;
	}
}
