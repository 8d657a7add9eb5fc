/*
 * Highlight rule that marks a token of kind 1 as a keyword, whatever its cursor kind or
 * neighbours.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class KeywordRule implements HighlightRule {
	@Override
	public boolean matches(Token[] tokens, int i) {
		return tokens[i].getKind() == 1;
	}

	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.KEYWORD;
	}
}
