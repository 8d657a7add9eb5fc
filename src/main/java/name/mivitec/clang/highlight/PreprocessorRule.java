/*
 * Highlight rule that marks tokens of kind 0, 1 or 2 as preprocessor when the cursor kind lies in
 * 500 through 503 inclusive. Tokens of any other kind never match.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class PreprocessorRule implements HighlightRule {
	@Override
	public boolean matches(Token[] tokens, int i) {
		Token token = tokens[i];
		return (token.getKind() == 2 || token.getKind() == 0 || token.getKind() == 1) && token.getCursorKind() >= 500 && token.getCursorKind() <= 503;
	}

	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.PREPROCESSOR;
	}
}
