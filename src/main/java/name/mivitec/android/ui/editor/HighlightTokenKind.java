/*
 * Token categories; Theme maps each one to its own colour.
 */
package name.mivitec.android.ui.editor;

public enum HighlightTokenKind {
    UNKNOWN, KEYWORD, TYPE, PREPROCESSOR, COMMENT, OPERATOR, NUMBER;
}
