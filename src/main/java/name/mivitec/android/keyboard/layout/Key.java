/*
 * Immutable description of one key: the character drawn, an integer code, a wide flag and two
 * spacing factors. KeyboardLayout and TextSizeSolver read weight and margin as multiples of the
 * character's measured width, with weight placed before the glyph and margin after it.
 */
package name.mivitec.android.keyboard.layout;

public class Key {

    private char character;
    private int code;
    private boolean wide;

    private float weight;
    private float margin;

    public char getCharacter() {
        return character;
    }

    public int getCode() {
        return code;
    }

    public boolean isWide() {
        return wide;
    }

    public float getWeight() {
        return weight;
    }

    public float getMargin() {
        return margin;
    }

    /**
     * The short forms leave code at 0 and both spacing factors at 0, so the key is exactly as wide
     * as its glyph.
     */
    public Key(char character) {
        this(character, 0, false, 0f, 0f);
    }

    public Key(char character, int code) {
        this(character, code, false, 0f, 0f);
    }

    public Key(char character, int code, boolean wide, float weight, float margin) {
        this.character = character;
        this.code = code;
        this.wide = wide;
        this.weight = weight;
        this.margin = margin;
    }

    @Override
    public String toString() {
        // Shows only the character; code, wide flag and spacing are left out.
        return String.valueOf(new char[]{character});
    }

}
