/*
 * A token kind number from 0 to 4 picks its name by array index; any other value fails as an
 * index.
 */
package name.mivitec.clang.dto;

/**
 * Indexed by libclang's CXTokenKind.
 */
public class TokenKindNames {
	public static final String[] names = { "Punctuation", "Keyword", "Identifier", "Literal", "Comment" };
}
