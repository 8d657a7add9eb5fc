/*
 * Contract for a keyboard grid addressed by Point2, with x as column and y as row; layout fills
 * the sizes and positions the other queries return.
 */
package name.mivitec.android.keyboard.layout;

public interface Layout {

    int getRowCount();

    Key getKey(Point2 point);

    char[] getRowChars(int row);

    int getRowTextSize(int row);

    Point2 getKeyAt(Point2 point);

    Point2 getKeyOrigin(Point2 point);

    int getKeyCode(Point2 point);

    boolean isDone();

    int getHeight();

    void layout(TextStyle style, int width, int height);

}
