/*
 * Highlighter that runs each configured regex over the whole text, emits one token per match and
 * colours tokens by kind alone.
 */
package name.mivitec.android.ui.editor;

import android.graphics.Color;
import android.text.Editable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Regex-based highlighter
 */
public class RegexHighlighter implements Highlighter {
    private TokenRule[] rules;

    public void setRules(TokenRule[] rules) {
        this.rules = rules;
    }

    @Override
    public List<HighlightToken> tokenize(Editable text) {

      List<HighlightToken> tokens = new ArrayList<HighlightToken>();

      // setRules must be called first; tokens are grouped by rule order, not position, so all of
      // rule A's matches precede rule B's, and matches may overlap.
      for (TokenRule rule: rules) {
          Matcher matcher = rule.getPattern().matcher(text);
          while (matcher.find()) {
              HighlightToken token = new HighlightToken(matcher.start(), matcher.end(), rule.getKind());
              tokens.add(token);
          }
      }

     return tokens;
    }

    @Override
    public int getTokenColor(HighlightToken token, Theme theme, Editable text) {
        return theme.getTokenKindColor(token.getKind());
    }

}
