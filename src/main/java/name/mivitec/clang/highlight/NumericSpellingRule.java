/*
 * Highlight rule that marks kind-3 tokens as numbers. A token matches through one of three cursor
 * kinds, or through a spelling that Integer.valueOf or Integer.decode accepts.
 */
package name.mivitec.clang.highlight;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class NumericSpellingRule implements HighlightRule {
	public boolean isNumberToken(Token token) {
		// Because || short-circuits, the cursor kinds are tested first, and the two parse attempts
		// run only when none of them matches.
		return token.getKind() == 3 &&
			(token.getCursorKind() == 106 ||
					token.getCursorKind() == 107 ||
					token.getCursorKind() == 110
					|| isParsableInt(token.getSpelling()) || isDecodableInt(token.getSpelling() ));
	}
	
	@Override
	public boolean matches(Token[] tokens, int i) {
		return isNumberToken(tokens[i]);
	}
	
	private boolean isDecodableInt(String text) {
		boolean result = false;
		try {
			// decode also accepts a sign and hex or leading-zero octal forms, so "0x1F" passes
			// here though valueOf rejects it.
			Integer.decode(text);
			result = true;
		} catch (Exception e) {}
		return result;
	}
	
	private boolean isParsableInt(String text) {
		boolean result = false;
		try {
			// A null spelling, or a value beyond int range such as "3000000000", throws and counts
			// as no match.
			Integer.valueOf(text);
			result = true;
		} catch (Exception e) {}
		return result;
	}
	
	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.NUMBER;
	}
}
