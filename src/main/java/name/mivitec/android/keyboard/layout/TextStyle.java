/*
 * Plain holder for a typeface, a background colour, text colours and a highlight colour;
 * TextSizeSolver and KeyboardLayout read only the typeface, which they set on the Paint used for
 * measuring.
 */
package name.mivitec.android.keyboard.layout;

import android.graphics.Typeface;

public class TextStyle {
    private Typeface typeface;
    private int backgroundColor;
    private int[] textColors;

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Keeps the caller's array itself, so later changes to it show through getTextColors.
     */
    public void setTextColors(int[] textColors) {
        this.textColors = textColors;
    }

    public int[] getTextColors() {
        return textColors;
    }

    private int highlightColor;

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

}
