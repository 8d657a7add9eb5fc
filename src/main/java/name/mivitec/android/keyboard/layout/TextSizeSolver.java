/*
 * Finds, for one row of keys, the largest text size whose total row width fits a given width.
 * findTextSize bisects sizes 1 to 256; each step measures the low, middle and high sizes on three
 * threads at once and keeps the half where the fit boundary lies. Every measurement yields text
 * size, text height, descent and row width, with width counted the same way KeyboardLayout
 * advances x between keys.
 */
package name.mivitec.android.keyboard.layout;

import android.graphics.Paint;

import java.util.concurrent.CountDownLatch;

public class TextSizeSolver {
    /**
     * From 1 and 256 the middle is round(128.5) = 129; if 129 is too wide the search continues on
     * 1 to 129, otherwise on 129 to 256. A min that is too wide is still returned once the range
     * shrinks to it.
     */
    public static int[] searchTextSize(TextStyle style, boolean hasBigChars,
                                       Key[] keys, char[] chars, float maxWidth, int min, int max) {

        int next = (int) Math.round((max + min) / 2.0);
        int[] nextValues = {min, next, max};
        // per size: text size, text height, descent, row width
        int[][] widthHeight = measureSizes(style, keys, chars, hasBigChars,
                nextValues);

        // is current width greater than available width?
        if (widthHeight[1][3] > maxWidth) {
            if (next > min + 1) {
                return searchTextSize(style, hasBigChars, keys, chars,
                        maxWidth, min, next);
            } else {
                // The middle is at most min plus 1 and too wide here, so min's values are
                // returned.
                return widthHeight[1][3] > maxWidth ? widthHeight[0]
                        : widthHeight[1];
            }
        } else {
            if (max > next + 1) {
                return searchTextSize(style, hasBigChars, keys, chars, maxWidth,
                        next, max);
            } else {
                // The middle fits and max is at most one above it; with min 4 and max 6 the middle
                // is 5, and 6 is returned only if it also fits.
                return widthHeight[2][3] > maxWidth ? widthHeight[1]
                        : widthHeight[2];
            }
        }
    }

    /**
     * Any wide key in the row switches the height measure to the font's full extent in
     * measureSizes.
     */
    public static int[] findTextSize(TextStyle style, Key[] keys, char[] chars,
                                     float maxWidth) {
        boolean hasBigChars = false;
        for (int i = 0; i < keys.length; ++i) {
            if (keys[i].isWide()) {
                hasBigChars = true;
                break;
            }
        }
        return searchTextSize(style, hasBigChars, keys, chars, maxWidth, 1, 256);
    }

    /**
     * Each thread gets its own paint copy and text size; the start latch holds measuring until
     * every thread has been started.
     */
    public static int[][] measureSizes(TextStyle style, Key[] keys,
                                       char[] chars, boolean hasBigChars, int[] nextValues) {
        WidthThread[] widthThreads = new WidthThread[nextValues.length];
        CountDownLatch startSignal = new CountDownLatch(1);
        CountDownLatch doneSignal = new CountDownLatch(widthThreads.length);
        Paint paint = new Paint();
        paint.setTypeface(style.getTypeface());
        for (int i = 0; i < nextValues.length; i++) {
            widthThreads[i] = new WidthThread(startSignal, doneSignal, chars,
                    keys, paint, nextValues[i]);
            widthThreads[i].start();
        }
        startSignal.countDown();
        try {
            doneSignal.await();
        } catch (InterruptedException e) {
        }

        int[][] widthHeight = new int[nextValues.length][4];
        for (int i = 0; i < nextValues.length; i++) {
            Paint.FontMetrics metrics = widthThreads[i].getPaint()
                    .getFontMetrics();
            // Height is bottom minus offset: with wide keys the offset is the font's top, giving
            // the full line extent; otherwise height is the text size plus bottom minus descent.
            // All values are truncated to int.
            float offset = hasBigChars ? metrics.top : (metrics.descent - nextValues[i]);
            widthHeight[i] = new int[]{widthThreads[i].getTextSize(),
                    (int) (metrics.bottom - offset), (int) metrics.descent,
                    (int) widthThreads[i].getWidth()};
        }
        return widthHeight;
    }

    private static class WidthThread extends Thread {
        private CountDownLatch startLatch;
        private CountDownLatch doneLatch;
        private float width;
        private Paint paint;
        private int textSize;
        private char[] chars;
        private Throwable error;
        private Key[] keys;

        public Paint getPaint() {
            return paint;
        }

        public int getTextSize() {
            return textSize;
        }

        public float getWidth() {
            return width;
        }

        public WidthThread(CountDownLatch startSignal,
                           CountDownLatch doneSignal, char[] chars, Key[] keys,
                           Paint paint, int textSize) {
            this.startLatch = startSignal;
            this.doneLatch = doneSignal;
            this.chars = chars;
            this.keys = keys;
            // A private copy, so setting the text size here does not touch the paint the other
            // threads use.
            this.paint = new Paint(paint);
            this.textSize = textSize;
        }

        @Override
        public void run() {
            try {
                this.width = 0f;
                paint.setTextSize(textSize);
                startLatch.await();
                float[] widths = new float[chars.length];
                paint.getTextWidths(chars, 0, chars.length, widths);
                for (int j = 0; j < chars.length; ++j) {
                    // Each glyph counts one plus weight plus margin times its width, the same step
                    // calcCharPositions adds per key; keys must hold at least as many entries as
                    // chars.
                    this.width += (1f + keys[j].getWeight() + keys[j].getMargin()) * widths[j];
                }
            } catch (Throwable t) {
                // On failure the width keeps what was summed so far, and the finally block still
                // counts down so measureSizes stops waiting.
                error = t;
            } finally {
                signalDone();
            }
        }

        private void signalDone() {
            doneLatch.countDown();
        }
    }
}
