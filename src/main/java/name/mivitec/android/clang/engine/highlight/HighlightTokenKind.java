/*
 * Categories that a HighlightToken's kind can take.
 */
package name.mivitec.android.clang.engine.highlight;

public enum HighlightTokenKind {
	UNKNOWN,
	KEYWORD,
	TYPE,
	PREPROCESSOR,
	COMMENT,
	OPERATOR,
	NUMBER
}
