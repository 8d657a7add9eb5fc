/*
 * Pairs a token kind with a regex compiled once in the constructor, so an invalid regex throws
 * PatternSyntaxException at construction and the same Pattern is reused on every tokenize run.
 */
package name.mivitec.android.ui.editor;

import java.util.regex.Pattern;

/**
 * Rule with regex
 */
public class TokenRule {
    private String regex;
    private Pattern pattern;
    private HighlightTokenKind kind;

    public HighlightTokenKind getKind() {
        return kind;
    }

    public TokenRule(String regex, HighlightTokenKind kind) {
        this.regex = regex;
        this.kind = kind;
        compilePattern();
    }

    private void compilePattern() {
        pattern = Pattern.compile(regex);
    }

    public Pattern getPattern() {
        return pattern;
    }
}
