/*
 * Highlight rule that marks kind-0 tokens as operators when their cursor kind is 112 to 115 or
 * their spelling is in a fixed list.
 */
package name.mivitec.clang.highlight;

import java.util.Arrays;
import java.util.List;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.Token;

public class OperatorRule implements HighlightRule {
	/**
	 * Spellings are compared by exact string equality, so "==" and "!=" are not in the list and do
	 * not match by spelling alone.
	 */
	private static List<String> operatorSpellings = Arrays.asList("=", "+", "-", "*", "/", "++", "--", "+=", "-=", "*=", "/=", "&", "&&", "|", "||", ">", ">=", "<", "<=", "!", ">>", "<<");
	
	@Override
	public boolean matches(Token[] tokens, int i) {
		Token token = tokens[i];
		return token.getKind() == 0 && (token.getCursorKind() == 112 || token.getCursorKind() == 114  || token.getCursorKind() == 115 || token.getCursorKind() == 113
				|| isOperatorSpelling(token.getSpelling()));
	}

	private boolean isOperatorSpelling(String spelling) {
		return operatorSpellings.indexOf(spelling) > -1; 
	}
	
	@Override
	public HighlightTokenKind getHighlightKind(Token[] tokens, int i) {
		return HighlightTokenKind.OPERATOR;
	}
}
