/*
 * Highlight rule that marks any token whose kind is 4 as a comment. It ignores the cursor kind and
 * the neighbouring tokens.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class CommentRule implements HighlightRule {
	@Override
	public boolean matches(Token[] tokens, int i) {
		return tokens[i].getKind() == 4;
	}

	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.COMMENT;
	}
}
