/*
 * Theme preset whose constructor fills every colour holder with a fixed value, so the inherited
 * String colour fields stay unset and colour lookups never need to parse them.
 */
package name.mivitec.android.ui.editor;

import android.graphics.Color;

public class DefaultTheme extends Theme {

    private static final int COLOR_KEYWORD =        -4497384;
    private static final int COLOR_TYPE =           -12740134;
    private static final int COLOR_OPERATOR =       -13779548;
    private static final int COLOR_NUMBER =         -2576128;
    private static final int COLOR_PREPROCESSOR =   -6283024;
    private static final int COLOR_COMMENT =        -8602099;
    private static final int COLOR_UNKNOWN =        -1;

    public DefaultTheme() {
        unknownColorHolder = new ColorHolder(COLOR_UNKNOWN);
        keywordColorHolder = new ColorHolder(COLOR_KEYWORD);
        typeColorHolder = new ColorHolder(COLOR_TYPE);
        preprocessorColorHolder = new ColorHolder(COLOR_PREPROCESSOR);
        commentColorHolder = new ColorHolder(COLOR_COMMENT);
        operatorColorHolder = new ColorHolder(COLOR_OPERATOR);
        numberColorHolder = new ColorHolder(COLOR_NUMBER);

        backgroundColorHolder = new ColorHolder(Color.BLACK);
        textColorHolder = new ColorHolder(Color.WHITE);
        // Gutter lines and gutter text share one opaque mid-grey, built from alpha 255 and equal
        // red, green and blue of 127.
        final int gutterLineColor = Color.argb(255, 127, 127, 127);
        gutterLineColorHolder = new ColorHolder(gutterLineColor);
        gutterTextColorHolder = new ColorHolder(gutterLineColor);
    }

}
