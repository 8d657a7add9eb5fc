/*
 * Highlight rule that marks a token as a type in two cases: kind 1 with cursor kind 2, 3, 4, 6, 8
 * or 9, or kind 2 with cursor kind 43.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class TypeRule implements HighlightRule {
	@Override
	public boolean matches(Token[] tokens, int i) {
		Token token = tokens[i];
		return (token.getKind() == 1 && (token.getCursorKind() == 9 || token.getCursorKind() == 3 || token.getCursorKind() == 2 || token.getCursorKind() == 4 || token.getCursorKind() == 6 || token.getCursorKind() == 8))
				|| (token.getKind() == 2 && token.getCursorKind() == 43);
	}

	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.TYPE;
	}
}
