/*
 * Holds colours for token kinds, background, text and gutter, each as a String field kept by
 * serialization plus a transient ColorHolder caching its parsed int. Every getter goes through
 * valueOrDecode, which parses the String only while its holder is empty and reuses the cached int
 * afterwards, so holders preset with a value are never parsed. validate touches every colour so a
 * bad String fails at once rather than during drawing.
 */
package name.mivitec.android.ui.editor;

import android.graphics.Color;

import java.io.Serializable;

public class Theme implements Serializable {

    protected transient ColorHolder typeColorHolder = new ColorHolder();
    protected transient ColorHolder keywordColorHolder = new ColorHolder();
    protected transient ColorHolder preprocessorColorHolder = new ColorHolder();
    protected transient ColorHolder commentColorHolder = new ColorHolder();
    protected transient ColorHolder operatorColorHolder = new ColorHolder();
    protected transient ColorHolder numberColorHolder = new ColorHolder();
    protected transient ColorHolder backgroundColorHolder = new ColorHolder();
    protected transient ColorHolder unknownColorHolder = new ColorHolder();

    protected transient ColorHolder textColorHolder = new ColorHolder();

    protected transient ColorHolder gutterLineColorHolder = new ColorHolder();
    protected transient ColorHolder gutterTextColorHolder = new ColorHolder();

    protected String typeColor;
    protected String keywordColor;
    protected String preprocessorColor;
    protected String commentColor;
    protected String operatorColor;
    protected String numberColor;
    protected String backgroundColor;
    protected String unknownColor;

    protected String textColor;

    protected String gutterLineColor;
    protected String gutterTextColor;

    public int getBackgroundColor() {
        return valueOrDecode(backgroundColorHolder, backgroundColor);
    }

    public int getTextColor() {
        return valueOrDecode(textColorHolder, textColor);
    }

    public int getGutterLineColor() {
        return valueOrDecode(gutterLineColorHolder, gutterLineColor);
    }

    public int getGutterTextColor() {
        return valueOrDecode(gutterTextColorHolder, gutterTextColor);
    }
    /**
     * Every current kind has a branch; a kind added to the enum without one reaches the exception
     * below.
     */
    public int getTokenKindColor(HighlightTokenKind kind) {
        if (kind == HighlightTokenKind.COMMENT)
            return valueOrDecode(commentColorHolder, commentColor);
        else if (kind == HighlightTokenKind.KEYWORD)
            return valueOrDecode(keywordColorHolder, keywordColor);
        else if (kind == HighlightTokenKind.NUMBER)
            return valueOrDecode(numberColorHolder, numberColor);
        else if (kind == HighlightTokenKind.OPERATOR)
            return valueOrDecode(operatorColorHolder, operatorColor);
        else if (kind == HighlightTokenKind.PREPROCESSOR)
            return valueOrDecode(preprocessorColorHolder, preprocessorColor);
        else if (kind == HighlightTokenKind.TYPE)
            return valueOrDecode(typeColorHolder, typeColor);
        else if (kind == HighlightTokenKind.UNKNOWN)
            return valueOrDecode(unknownColorHolder, unknownColor);

        throw new RuntimeException("Unknown HighlightTokenKind kind");
    }

    /**
     * Once a holder has a value, later changes to the String field are not seen, since only an
     * empty holder triggers decoding.
     */
    protected int valueOrDecode(ColorHolder holder, String value) {
        if (holder.value == null) {
            holder.value = decodeColor(value);
        }
        return holder.value;
    }

    /**
     * Parse failures are printed and rethrown unchanged, so the caller still sees the original
     * exception.
     */
    protected int decodeColor(String value) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Leading zeros are dropped: -1 gives #ffffffff, while 255 gives #ff.
     */
    protected String encodeColor(int color) {
        return "#" + Integer.toHexString(color);
    }

    public void validate() {
        for (HighlightTokenKind kind: HighlightTokenKind.values()) {
            getTokenKindColor(kind);
        }

        getBackgroundColor();
        getTextColor();
        getGutterLineColor();
        getGutterTextColor();
    }

    /**
     * A null value means not yet decoded; the int constructor presets it so no parsing happens.
     */
    protected class ColorHolder {
        Integer value;

        public ColorHolder() {
        }

        public ColorHolder(int value) {
            this.value = value;
        }
    }

}
