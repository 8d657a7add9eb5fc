package name.mivitec.android.keyboard.layout;

import android.graphics.Typeface;

/**
 * Text settings passed to Layout.layout; the sizing code reads its typeface, and unset fields stay
 * null or zero.
 */
public class TextStyle {
    private Typeface typeface;
    private int size;
    private int[] offsets;

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Keeps the caller's array by reference, so later changes to it show through.
     */
    public void setOffsets(int[] offsets) {
        this.offsets = offsets;
    }

    public int[] getOffsets() {
        return offsets;
    }

    private int gap;

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getGap() {
        return gap;
    }

}
