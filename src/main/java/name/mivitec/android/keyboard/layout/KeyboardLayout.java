/*
 * Places a grid of keys to fit a given width and maps touch points back to keys. layout first
 * solves a text size for every row on its own thread through TextSizeSolver. It then walks the
 * rows top to bottom, turning each glyph's measured width plus the key's weight and margin into
 * centers, drawing origins and a total height. Row and column start positions go into sorted maps
 * that getKeyAt uses to guess a cell before it compares distances to nearby centers. The derived
 * arrays are filled only by layout, so isDone tells callers when queries will answer.
 */
package name.mivitec.android.keyboard.layout;

import android.graphics.Paint;
import android.util.Log;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class KeyboardLayout implements Layout {
    /**
     * Rows of keys; rows may differ in length, and every per-key array below is indexed
     * [row][column] the same way.
     */
    private Key[][] keys;

    /**
     * Extra height per unit of key code: a key's cell is the row's text height times one plus
     * scale times its code.
     */
    private float scale = 0.4f;

    private TextStyle style;

    private int height;

    /**
     * Per row, x holds the solved text size and y the text height; both are written by the row
     * threads in calcMaxTextSize.
     */
    private Point2[] rowSizes;
    private char[][] chars;
    /**
     * Font descent of each row, used when placing centers vertically and added once under the last
     * row.
     */
    private int[] rowDescents;
    private Point2[][] keyCenters;

    /**
     * Point from which each key's character is placed; y is the row top plus that key's own cell
     * height.
     */
    private Point2[][] keyOrigins;

    private boolean done = false;

    /**
     * Top y of each row mapped to its index; columnStarts holds the same per row, mapping origin x
     * to column.
     */
    private TreeMap<Integer, Integer> rowStarts = new TreeMap<Integer, Integer>();
    private TreeMap<Integer, Integer>[] columnStarts;

    protected KeyboardLayout() {
    }

    public KeyboardLayout(Key[][] keys) {
        this.keys = keys;
        init();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Sizes the per-row arrays and copies each key's character, since measuring and getRowChars
     * work on char arrays.
     */
    protected void init() {
        rowSizes = new Point2[keys.length];
        rowDescents = new int[keys.length];
        keyCenters = new Point2[keys.length][];
        keyOrigins = new Point2[keys.length][];
        chars = new char[keys.length][];

        for (int row = 0; row < keys.length; ++row) {
            chars[row] = new char[keys[row].length];

            for (int column = 0; column < keys[row].length; ++column) {
                chars[row][column] = keys[row][column].getCharacter();
            }
        }
    }

    @Override
    public int getRowCount() {
        return this.keys.length;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Needs rowSizes and rowDescents filled by calcMaxTextSize first. Every row must hold at least
     * one key, or the column-0 origin write fails.
     */
    private void calcCharPositions() {
        height = 0;
        // row starts of an earlier layout at another size go
        rowStarts.clear();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(style.getTypeface());
        columnStarts = new TreeMap[keys.length];
        for (int row = 0; row < keys.length; ++row) {
            Point2 rowSize = rowSizes[row];
            // The row's solved text size drives this paint, so glyph widths match the sizes the
            // solver found.
            paint.setTextSize(rowSize.x);
            rowStarts.put(height, row);
            int rowHeight = rowSize.y;
            Key[] rowKeys = keys[row];
            keyCenters[row] = new Point2[rowKeys.length];
            keyOrigins[row] = new Point2[rowKeys.length];
            columnStarts[row] = new TreeMap();
            keyOrigins[row][0] = new Point2(0, height);
            columnStarts[row].put(0, 0);
            int rowMax = 0;
            float x = 0;
            for (int col = 0; col < rowKeys.length; ++col) {
                // Measures only the glyph at col within the row's char array.
                float textWidth = paint.measureText(getRowChars(row), col, 1);

                // Weight adds blank space before the glyph and margin after it, both as multiples
                // of its width; width 20, weight 0.5 and margin 0.25 put the glyph 10 in and
                // advance x by 35.
                float spaceBefore = textWidth * rowKeys[col].getWeight();
                float xdiff = textWidth + spaceBefore + textWidth * rowKeys[col].getMargin();
                // With text height 40 and scale 0.4, code 0 gives 40 and code 1 gives 56; the
                // tallest cell in the row sets where the next row starts.
                int itemRowHeight = Math.round(rowHeight * (1f + scale * rowKeys[col].getCode()));
                if (itemRowHeight > rowMax) {
                    rowMax = itemRowHeight;
                }
                int centerX = Math.round(spaceBefore + x + (textWidth / 2f));
                // Shifts the center from the cell bottom by half of descent minus text height,
                // which moves it up whenever the text height exceeds the descent.
                int centerY = Math.round(height + itemRowHeight + ((rowDescents[row] - rowHeight)) / 2f);
                Point2 center = new Point2(centerX, centerY);
                keyCenters[row][col] = center;
                int originX = Math.round(textWidth * rowKeys[col].getWeight() + x);
                keyOrigins[row][col] = new Point2(originX, height + itemRowHeight);
                // Maps this origin x to its column so getKeyAt can turn a touch x into a column.
                columnStarts[row].put(originX, col);
                x += xdiff;
            }
            height += rowMax;
        }
        // Adds the last row's descent below it; a layout with no rows fails here.
        height += rowDescents[getRowCount() - 1];
    }

    @Override
    public void layout(TextStyle style, int width, int height) {
        // A zero size returns before anything changes, so isDone keeps its earlier value.
        if (width == 0 || height == 0) {
            return;
        }
        this.style = style;
        Log.d("Layout", Thread.currentThread() + " calcMaxTextSize started");
        long startTime = System.currentTimeMillis();
        // Sizes must come first, because calcCharPositions reads rowSizes and rowDescents.
        calcMaxTextSize(width, height);
        long endTime1 = System.currentTimeMillis();
        Log.d("Layout", Thread.currentThread() + " calcMaxTextSize() time = " + (endTime1 - startTime));
        calcCharPositions();
        long endTime2 = System.currentTimeMillis();
        Log.d("Layout", Thread.currentThread() + " calcCharPositions() time = " + (endTime2 - endTime1));

        // Set only after both passes, so isDone reports a grid with positions filled.
        done = true;
    }

    /**
     * Starts one thread per row and waits for all of them; the latch count equals the row count
     * and each thread counts down in its finally block, so the wait ends even when a row's search
     * throws.
     */
    private void calcMaxTextSize(int maxWidth, int maxHeight) {
        CountDownLatch startSignal = new CountDownLatch(1);
        MaxTextSizeThread[] widthThreads = new MaxTextSizeThread[keys.length];
        CountDownLatch doneSignal = new CountDownLatch(widthThreads.length);
        for (int i = 0; i < keys.length; i++) {
            widthThreads[i] = new MaxTextSizeThread(startSignal, doneSignal, i, maxWidth, maxHeight);
        }
        startSignal.countDown();
        try {
            doneSignal.await();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Solves one row's text size; the thread starts itself in its constructor and writes only its
     * own row's slots.
     */
    private class MaxTextSizeThread extends Thread {
        private CountDownLatch startLatch;
        private CountDownLatch doneLatch;
        private int row;
        private Throwable error;
        private int maxWidth;
        private int maxHeight;

        public MaxTextSizeThread(CountDownLatch startSignal,
                                 CountDownLatch doneSignal, int row, int maxWidth, int maxHeight) {
            this.startLatch = startSignal;
            this.doneLatch = doneSignal;
            this.row = row;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.start();
        }

        @Override
        public void run() {
            try {
                // sizes holds text size, text height, descent and row width, in that order; only
                // the first three are kept.
                int[] sizes = TextSizeSolver.findTextSize(style, keys[row],
                        chars[row], maxWidth);
                synchronized (rowSizes) {
                    rowSizes[row] = new Point2(sizes[0], sizes[1]);
                }
                synchronized (rowDescents) {
                    rowDescents[row] = sizes[2];
                }
            } catch (Throwable t) {
                error = t;
                t.printStackTrace();
            } finally {
                signalDone();
            }
        }

        private void signalDone() {
            doneLatch.countDown();
        }
    }

    // Picks the key whose center is nearest, searching the neighbouring rows and columns
    @Override
    public Point2 getKeyAt(Point2 point) {
        // Entries after y; the first belongs to the row below the one holding y. Past the
        // last start, the last row is used.
        SortedMap<Integer, Integer> rStarts = rowStarts
                .tailMap(point.y + 1);
        // With row starts 0, 40 and 80, y 50 gives entries from 51 on, the first at 80 for row 2,
        // so row 1; y 40 also gives row 1.
        int row = rStarts.size() > 0 ? rStarts
                .get(rStarts.firstKey()) - 1 : keys.length
                - 1;
        // Same lookup for columns, but tailMap(point.x) includes an origin equal to x, so a touch
        // exactly on column 2's origin yields column 1; the neighbour search below still reaches
        // column 2.
        SortedMap<Integer, Integer> cStarts = columnStarts[row]
                .tailMap(point.x);
        int column = cStarts.size() > 0 ? cStarts
                .get(cStarts.firstKey()) - 1 : keys[row].length
                - 1;
        Point2 calculatedKey = null;
        int distance = 0;
        // Checks the guessed cell and its up to eight neighbours, clamped to the grid; the column
        // guess from one row is reused for the rows above and below, clamped to their length.
        for (int r = Math.max(0, row - 1); r <= Math.min(keys.length - 1, row + 1); ++r) {
            for (int c = Math.max(0, column - 1); c <= Math.min(
                    keys[r].length - 1, column + 1); ++c) {
                Point2 newKey = new Point2(c, r);
                Point2 charPosition = getCharPosition(newKey);
                int keyDistance = distanceSquared(point, charPosition);
                // Only a strictly shorter distance replaces the choice, so on a tie the earlier
                // row, then the earlier column, wins.
                if (calculatedKey != null && keyDistance >= distance) {
                    // nothing to do
                } else {
                    calculatedKey = newKey;
                    distance = keyDistance;
                }
            }
        }
        return calculatedKey;
    }

    /**
     * Squared distance keeps the same ordering as true distance without a square root.
     */
    private int distanceSquared(Point2 p1, Point2 p2) {
        int diffX = p1.x - p2.x;
        int diffY = p1.y - p2.y;
        return diffX * diffX + diffY * diffY;
    }

    @Override
    public int getRowTextSize(int row) {
        return rowSizes[row].x;
    }

    @Override
    public char[] getRowChars(int row) {
        return chars[row];
    }

    @Override
    public Point2 getKeyOrigin(Point2 point) {
        return keyOrigins[point.y][point.x];
    }

    @Override
    public int getKeyCode(Point2 point) {
        return keys[point.y][point.x].getCode();
    }

    public Point2 getCharPosition(Point2 point) {
        return keyCenters[point.y][point.x];
    }

    @Override
    public Key getKey(Point2 point) {
        return keys[point.y][point.x];
    }
}
