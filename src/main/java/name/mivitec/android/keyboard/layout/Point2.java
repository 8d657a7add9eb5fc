/*
 * Mutable integer pair; the layouts use it both for column and row and for pixel coordinates.
 */
package name.mivitec.android.keyboard.layout;

public class Point2 {
    public int x;
    public int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return this.x + "," + this.y;
    }
}
