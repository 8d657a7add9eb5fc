/*
 * A keyboard drawn on a SurfaceView. Touches go to an IGestureDetector, and its callbacks reach
 * KeyboardGestureHandler, which types through the KeyboardListener or switches layouts with
 * setLayout. Drawing runs on DrawThread while the surface exists. It replays a recorded Picture of
 * the keys and records a new one only after forceRedraw sets its flag. A tap marks a key selected,
 * and it is drawn highlighted until UnselectRunnable clears charSelected after highlightTimeout.
 * setLayoutFactories must run before the view is measured or its surface sized, and
 * setGestureDetector before touches arrive, since those paths read layout and gestureDetector.
 */
package name.mivitec.android.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import name.mivitec.android.keyboard.gesture.IGestureDetector;
import name.mivitec.android.keyboard.layout.Key;
import name.mivitec.android.keyboard.layout.Layout;
import name.mivitec.android.keyboard.layout.LayoutSet;
import name.mivitec.android.keyboard.layout.Point2;
import name.mivitec.android.keyboard.layout.TextStyle;

public class KeyboardView extends SurfaceView implements SurfaceHolder.Callback {

    private Layout layout;
    private IGestureDetector gestureDetector;

    private TextStyle colorScheme = new TextStyle();

    /**
     * This is an index into layoutFactories and is advanced by a long press in
     * KeyboardGestureHandler.
     */
    int layoutIndex = 0;
    /**
     * The UI thread writes this flag and the draw thread reads it in drawKeys.
     */
    AtomicBoolean charSelected = new AtomicBoolean(false);

    DrawThread drawThread;
    private Point2 downPoint;
    /**
     * Column x and row y of the last tapped key, as returned by getKeyAt. The draw thread reads it
     * while charSelected is true.
     */
    private Point2 touchedKey;

    /**
     * Defaults to UnselectRunnable. setUnselectCharRunnable can replace it, but a callback already
     * posted is not removed.
     */
    private Runnable unselectCharRunnable = new UnselectRunnable(this);
    private Handler handler = new Handler();

    KeyboardListener listener;

    LayoutSet[] layoutFactories;

    /**
     * Together these choose which of a set's three layouts shows: symbols, shifted or lower.
     * Swipes toggle them.
     */
    boolean symbolsMode, upperCaseMode;
    /**
     * Delay in ms before a pending space is typed, during which a second swipe right types enter
     * instead.
     */
    int spaceEnterTimeout;

    private IGestureDetector.GestureCallback gestureListener = new KeyboardGestureHandler(this);

    private int highlightTimeout;

    /**
     * Maps a width and height MeasureSpec pair to its measured size. Because CacheKey hashes to 0,
     * lookups compare entries one by one with equals.
     */
    private Map<CacheKey, Point2> measureCache = new HashMap<CacheKey, Point2>();

    /**
     * Listener that receives key events from keyboard
     * @param listener the listener
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor applies no attributes, so colors stay at TextStyle defaults and both
     * timeouts stay 0 until set.
     */
    public KeyboardView(final Context context) {
        super(context);
        setUp();
    }

    public KeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        setUp();
    }

    public KeyboardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
        setUp();
    }

    private void applyAttributes(final AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.KeyboardView, 0, 0);
        try {
            // The two timeouts are in ms, each defaulting to 1000.
            int bgColor = attributes.getColor(R.styleable.KeyboardView_bgColor, 0);
            setBgColor(bgColor);
            int highlightColor = attributes.getColor(R.styleable.KeyboardView_hlColor, 0);
            setHlColor(highlightColor);

            // textColors is the resource id of a string array, and each entry is parsed with
            // Color.parseColor, such as "#FF0000". An entry that can't be parsed throws
            // IllegalArgumentException. drawKeys indexes this array by key code, so it needs an
            // entry for every code a layout uses.
            String[] colorStrings = getResources().getStringArray(attributes.getResourceId(R.styleable.KeyboardView_textColors, 0));
            int[] textColors = new int[colorStrings.length];

            for (int i = 0; i < colorStrings.length; i++) textColors[i] = Color.parseColor(colorStrings[i]);

            highlightTimeout = attributes.getInt(R.styleable.KeyboardView_hlDelay, 1000);
            spaceEnterTimeout = attributes.getInt(R.styleable.KeyboardView_spaceDelay, 1000);

            setTextColor(textColors);
        } finally {
            attributes.recycle();
        }
    }

    private void setUp() {
        // Registering here lets surfaceChanged and surfaceDestroyed start and stop the draw
        // thread.
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) { }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        // A layout is laid out once. After isDone, later size changes do not lay it out again.
        if (!layout.isDone()) layout.layout(colorScheme, width, height);

        // surfaceChanged can run several times for one surface. The thread is created only when
        // none exists, and otherwise the next frame is re-recorded.
        boolean newThread = drawThread == null;
        if (newThread) {
            drawThread = new DrawThread(holder);
        }

        drawThread.applyStyle(colorScheme);
        drawThread.setPriority(Thread.NORM_PRIORITY);
        if (newThread) {
            drawThread.start();
        }
        else {
            drawThread.forceRedraw();
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Log.d("KB", "surfaceDestroyed()");
        // stopThread only sets a flag, so the thread ends after its current frame: waited for, as
        // the surface must not be locked or posted to once this returns.
        drawThread.stopThread();
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        drawThread = null;
        // the pending unselect needs the draw thread; the key is shown unselected next time
        handler.removeCallbacks(unselectCharRunnable);
        charSelected.set(false);
    }

    public void setBgColor(final int bgColor) {
        // getBackgroundColor on colorScheme supplies the background paint color in applyStyle, so
        // this value is used as the background.
        colorScheme.setBackgroundColor(bgColor);
        invalidateDrawer();
    }

    private void invalidateDrawer() {
        // Before the surface is sized there is no thread. surfaceChanged applies the scheme when
        // it creates one.
        if (drawThread != null) {
            drawThread.applyStyle(colorScheme);
        }
    }

    public void setTextColor(final int[] textColor) {
        colorScheme.setTextColors(textColor);
        invalidateDrawer();
    }

    public void setHlColor(final int hlColor) {
        colorScheme.setHighlightColor(hlColor);
        invalidateDrawer();
    }

    public void setTypeface(final Typeface tf) {
        colorScheme.setTypeface(tf);
        invalidateDrawer();
    }

    void setLayout(final Layout layout) {
        this.layout = layout;
        if (!layout.isDone()) layout.layout(colorScheme, getWidth(), getHeight());
        // touchedKey refers to the old layout's keys, so the selection is dropped.
        if (charSelected.get()) charSelected.set(false);
        // requestLayout leads to onMeasure, and invalidate asks for a redraw; the surface content
        // itself comes from the draw thread.
        requestLayout();
        invalidate();
        if (drawThread!=null) {
            drawThread.forceRedraw();
        }
    }

    public void setLayoutFactories(final LayoutSet[] layoutFactories) {
        // This is the set on display before replacement, and it is null on the first call.
        final LayoutSet shown = layout == null ? null : getCurrentFactory();
        this.layoutFactories = layoutFactories;
        // heights measured with the old layouts don't hold for the new ones
        measureCache.clear();
        // The first layouts start on the shifted layout with upperCaseMode true, which matches how
        // the toggles choose the shifted layout; new ones (after a rotation) show the counterpart of
        // the layout shown, and the toggles keep their values.
        upperCaseMode |= shown == null;
        // layoutIndex is kept, so the new array must have more entries than its current value.
        final LayoutSet set = layoutFactories[layoutIndex];
        setLayout(shown == null || layout == shown.getShiftedLayout() ? set.getShiftedLayout()
                : layout == shown.getSymbolsLayout() ? set.getSymbolsLayout() : set.getLowerLayout());
    }

    public void setUnselectCharRunnable(final Runnable unselectCharRunnable) {
        this.unselectCharRunnable = unselectCharRunnable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(unselectCharRunnable);
    }

    void handleTouch(final MotionEvent event) {
        // Removing the pending unselect first makes the highlight last highlightTimeout ms from
        // the latest tap. The draw thread must be running here.
        handler.removeCallbacks(unselectCharRunnable);
        downPoint = new Point2((int) event.getX(), (int) event.getY());
        touchedKey = layout.getKeyAt(downPoint);
        charSelected.set(true);
        drawThread.forceRedraw();
        handler.postDelayed(unselectCharRunnable, highlightTimeout);
        Key key = layout.getKey(touchedKey);
        // The character of the key under the tap is typed. A listener must be set before the first
        // tap.
        this.listener.typeChar(key.getCharacter());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Check to see if we have already measured for these dimensions
        Log.d("KB", "onMeasure " + widthMeasureSpec + " " + heightMeasureSpec);
        // A repeated pair of specs finds its earlier CacheKey through equals and skips measuring.
        Point2 measure = measureCache.get(new CacheKey(widthMeasureSpec, heightMeasureSpec));

        if(measure == null) {
            Log.d("KB", "calc measure params");
            // Must determine the height the keyboard wants to be.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The size from heightMeasureSpec is passed as the available height, and its mode is
            // not used.
            int height = computeMeasuredHeight(width, MeasureSpec.getSize(heightMeasureSpec));

            measure = new Point2(width, height);
            measureCache.put(new CacheKey(widthMeasureSpec, heightMeasureSpec), measure);
        }
        else {
            Log.d("KB", "get from measure params from cache");
        }

        // Record the measurement results.
        setMeasuredDimension(measure.x, measure.y);
    }

    private int computeMeasuredHeight(int width, int height) {
        // One measuring thread is used. The start latch releases it, and the finish latch blocks
        // this UI call until it is done. The result is the largest height among the threads. An
        // interrupt ends the wait early, and the thread's result is read as it stands.
        final LayoutMeasureThread[] threads = new LayoutMeasureThread[1];

        final CountDownLatch startLatch = new CountDownLatch(1);
        final CountDownLatch finishLatch = new CountDownLatch(threads.length);

        threads[0] = new LayoutMeasureThread(startLatch, finishLatch, this.layout, width,height);

        Log.d("KB", "start");
        startLatch.countDown();
        try {
            finishLatch.await();
            Log.d("KB", "finish");
        } catch (InterruptedException e) {
        }
        double largestHeight = 0;

        for(int i=0; i<threads.length; i++) {
            if(threads[i].getResult() > largestHeight)
                largestHeight = threads[i].getResult();
        }
        // Flooring drops the fraction, so 412.7 becomes 412.
        return (int) Math.floor(largestHeight);
    }

    public void setSpaceEnterTimeout(final int spaceEnterTimeout) {
        this.spaceEnterTimeout = spaceEnterTimeout;
    }

    /**
     * The thread starts in its constructor but blocks on startLatch until released. finishLatch is
     * counted down in finally, so the waiting caller is released even when measuring throws. The
     * error is kept in a field. CountDownLatch makes result, written on this thread, visible to
     * the caller after await.
     */
    private class LayoutMeasureThread extends Thread {
        private CountDownLatch startLatch;
        private CountDownLatch finishLatch;
        private Layout layout;
        private int measureWidth;
        private int measureHeight;
        private double result;
        private Throwable error;

        public double getResult() {
            return result;
        }

        public LayoutMeasureThread(CountDownLatch startLatch, CountDownLatch finishLatch, Layout layout, int measureWidth, int measureHeight) {
            this.startLatch = startLatch;
            this.finishLatch = finishLatch;
            this.layout = layout;
            this.measureWidth = measureWidth;
            this.measureHeight = measureHeight;
            start();
        }

        @Override
        public void run() {
            try {
                startLatch.await();
                Log.d("KB", Thread.currentThread() + " for " + layout.getClass().getSimpleName() + " started");
                result = KeyboardView.this.getLayoutHeight(measureWidth, measureHeight, layout);
            } catch (Throwable e) {
                error = e;
            } finally {
                Log.d("KB", Thread.currentThread() + " for " + layout.getClass().getSimpleName() + " finished");
                signalFinished();
            }
        }

        private void signalFinished() {
            finishLatch.countDown();
        }
    }

    /**
     * Runs on the measuring thread. If the layout is not done, it is laid out with colorScheme at
     * the given size, and its height is returned.
     */
    private double getLayoutHeight(int width, int height, Layout layout) {
        double result;
        // no height cache is kept, so the layout is always measured
        Float cachedHeight = null;
        if(cachedHeight != null) {
            Log.d("KB", "getting height from cache");
            result = cachedHeight;
        }
        else {
            result = 0;
            if(!layout.isDone())
                layout.layout(colorScheme, width, height);

            result = layout.getHeight();
        }
        return result;
    }

    final LayoutSet getCurrentFactory() {
        return layoutFactories[layoutIndex];
    }

    public void setGestureDetector(IGestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        // From here on every gesture goes to this view's KeyboardGestureHandler.
        this.gestureDetector.setListener(gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value decides whether the event counts as consumed.
        return gestureDetector.handleEvent(event);
    }

    /**
     * Renders the current layout on the surface until stopThread, or until lockCanvas returns
     * null. The paints are shared with applyStyle, which runs on the UI thread.
     */
    class DrawThread extends Thread {

        private Paint bgPaint;
        private Paint textPaint;
        private Paint hlTextPaint;
        private Paint greenPaint;
        private Paint redPaint;

        private Canvas canvas;
        private SurfaceHolder surfaceHolder;
        private Picture picture;

        private AtomicBoolean stopped = new AtomicBoolean(false);
        private volatile boolean caching = true;
        private AtomicBoolean redrawNeeded = new AtomicBoolean(false);

        public DrawThread(final SurfaceHolder sHolder) {
            surfaceHolder = sHolder;
            initPaints();
        }

        private void initPaints() {
            bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL);

            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.BLACK);
            // This size is replaced for each row in drawKeys.
            textPaint.setTextSize(30);

            hlTextPaint = new Paint();
            hlTextPaint.setAntiAlias(true);

            greenPaint = new Paint();
            greenPaint.setAntiAlias(true);
            greenPaint.setColor(Color.GREEN);
            greenPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            redPaint = new Paint();
            redPaint.setAntiAlias(true);
            redPaint.setColor(Color.RED);
            redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        public void stopThread() {
            stopped.set(true);
        }

        final void forceRedraw() {
            Log.d("KB", "forceRedraw flag set");
            redrawNeeded.set(true);
        }

        private void drawKeys() {
            try {
                // The whole view is filled with the background, then one character is drawn per
                // key at its origin, in the text color chosen by its key code.
                canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);

                Point2 origin;
                Point2 tmpPoint;

                for (int y = 0; y < layout.getRowCount(); y++) {
                    textPaint.setTextSize(layout.getRowTextSize(y));

                    for (int x = 0; x < layout.getRowChars(y).length; x++) {
                        tmpPoint = new Point2(x, y);
                        origin = layout.getKeyOrigin(tmpPoint);

                        // The key code is used as the index into the text color array, so every
                        // code must be below its length.
                        textPaint.setColor(colorScheme.getTextColors()[layout.getKeyCode(tmpPoint)]);

                        canvas.drawText(layout.getRowChars(y), x, 1, origin.x, origin.y, textPaint);
                    }
                }

                // The selected key is drawn a second time, over its normal character, with the
                // highlight paint.
                if (charSelected.get()) {
                    hlTextPaint.setTextSize(layout.getRowTextSize(touchedKey.y));

                    origin = layout.getKeyOrigin(touchedKey);

                    canvas.drawText(layout.getRowChars(touchedKey.y), touchedKey.x, 1, origin.x, origin.y, hlTextPaint);
                }
            } catch (Throwable t) {
                // A drawing error is logged, and the frame is still posted by run.
                Log.e("KB", "draw() error", t);
            }
        }

        @Override
        public void run() {
            while (!stopped.get())
                try {
                    // lockCanvas returns null when the surface is not ready. The check below then
                    // leaves run, ending the thread, and finally has nothing to post.
                    canvas = surfaceHolder.lockCanvas(null);

                    // Holding the holder's lock keeps the frame's drawing in one block.
                    synchronized (surfaceHolder) {
                        if (canvas == null) return;

                        if (caching) {
                            // Cleared before recording, so a request made meanwhile gets its frame.
                            if (redrawNeeded.getAndSet(false) || picture == null) {
                                picture = new Picture();

                                Canvas tmpCanvas = canvas;
                                canvas = picture.beginRecording(getWidth(), getHeight());
                                this.drawKeys();
                                picture.endRecording();

                                // The recording is drawn onto the real canvas, and canvas is
                                // restored so that finally posts the locked surface canvas.
                                picture.draw(tmpCanvas);
                                canvas = tmpCanvas;
                            } else {
                                // With no redraw pending, the last recording is replayed. The loop
                                // does not wait between frames.
                                picture.draw(canvas);
                            }
                        } else {
                            Log.d("KB", "no caching, drawing");
                            drawKeys();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    // Posting in finally unlocks the surface even after an error.
                    if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
                }

            Log.d("KB", "exiting drawing thread");
        }

        public void applyStyle(TextStyle colorScheme) {
            // Paints are changed while the thread may be drawing. The forceRedraw below re-records
            // the picture with them.
            bgPaint.setColor(colorScheme.getBackgroundColor());
            textPaint.setTypeface(colorScheme.getTypeface());

            hlTextPaint.setColor(colorScheme.getHighlightColor());
            hlTextPaint.setTypeface(colorScheme.getTypeface());

            forceRedraw();
        }
    }

    /**
     * Key for measureCache. Every instance hashes to 0, and equality compares both specs.
     */
    private class CacheKey {
        int width;
        int height;

        public CacheKey(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if(o!=null) {
                CacheKey key = (CacheKey)o;
                result = key.width == this.width && key.height == this.height;
            }
            return result;
        }
    }
}
