/*
 * Arranges exactly two children around an inserted ImageView separator. One child gets the pixel
 * size childSize, which ResizeTouchListener changes as the separator is dragged, and the other
 * fills the rest. Children arrive through the overridden addView methods: the first child's params
 * decide which child is fixed, and adding the second child triggers layoutChildren. The touch
 * listener shares childSize, firstChildFixed and dragStart, calls applyChildSize, and posts
 * LayoutRequester on handler.
 */
package name.mivitec.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Два дочерних элемента с перетаскиваемым разделителем между ними: один элемент имеет размер, который меняется
 * перетаскиванием разделителя, второй занимает оставшееся пространство
 */
public class ResizableLinearLayout extends LinearLayout {

    /**
     * Taken from the default bitmap and used both as the separator's thickness in layoutChildren
     * and as the size of bitmaps from createSeparatorDrawable.
     */
    private int separatorWidth;
    private int separatorHeight;
    private ImageView separatorView;
    private View firstChild;
    private BitmapDrawable defaultSeparator;
    private BitmapDrawable highlightedSeparator;
    private View secondChild;
    /**
     * Size along the orientation axis for the fixed child. When copied from a child's params it
     * can also be a negative MATCH_PARENT or WRAP_CONTENT constant.
     */
    int childSize;
    boolean firstChildFixed;
    /**
     * Down coordinate in the separator's own coordinates along the orientation axis, used by the
     * touch listener as the origin of each move delta.
     */
    float dragStart;
    private OnTouchListener touchListener = new ResizeTouchListener(this);

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    Handler handler = new Handler();
    Runnable layoutRunnable = new LayoutRequester(this);

    /**
     * Слушатель событий перемещения разделителя
     */
    ResizeListener listener;

    public void setListener(ResizeListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the reference. A non-null firstChild makes the next addView take the
     * second-child branch of addChildInternal.
     */
    public void setChild1(View view) {
        this.firstChild = view;
    }

    public void setChild2(View view) {
        this.secondChild = view;
    }

    private void createSeparator() {
        separatorView = new ImageView(getContext());
        separatorView.setOnTouchListener(touchListener);
    }

    /**
     * Replaces the fixed child's params each call, with childSize along the orientation axis and
     * MATCH_PARENT across it.
     */
    final void applyChildSize() {
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            ViewGroup.LayoutParams layoutParams = new LayoutParams(childSize, LayoutParams.MATCH_PARENT);
            (firstChildFixed ? firstChild : secondChild).setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, childSize);
            (firstChildFixed ? firstChild : secondChild).setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the views in the order first, separator, second. In the non-fixed branch the first
     * child gets size 0 with weight 1, so it takes whatever space the separator and the sized
     * second child leave.
     */
    private void layoutChildren() {
        if (firstChildFixed) {
            super.addView(firstChild);
            applyChildSize();
            super.addView(separatorView, (getOrientation() == LinearLayout.HORIZONTAL) ? (new LayoutParams(separatorWidth, LayoutParams.MATCH_PARENT))
                    : (new LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight)));
            super.addView(secondChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            super.addView(firstChild, (getOrientation() == LinearLayout.HORIZONTAL) ? (new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                    : (new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)));
            super.addView(separatorView, (getOrientation() == LinearLayout.HORIZONTAL) ? (new LayoutParams(separatorWidth, LayoutParams.MATCH_PARENT))
                    : (new LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight)));
            // Added with its own params first; applyChildSize then overwrites them with childSize.
            super.addView(secondChild);
            applyChildSize();
        }
    }

    /**
     * Both bitmaps must match in size, otherwise this throws; the dimensions are recorded from the
     * default bitmap before the check.
     */
    public void setSeparator(BitmapDrawable defaultSeparator, BitmapDrawable highlightedSeparator) {
        separatorWidth = defaultSeparator.getBitmap().getWidth();
        separatorHeight = defaultSeparator.getBitmap().getHeight();

        if ((highlightedSeparator.getBitmap().getWidth() != separatorWidth) || (highlightedSeparator.getBitmap().getHeight() != separatorHeight)) {
            throw new RuntimeException("Default and highlighted separator drawables should have equals dimensions");
        }

        this.defaultSeparator = defaultSeparator;
        setRepeatTiling(this.defaultSeparator);

        this.highlightedSeparator = highlightedSeparator;
        setRepeatTiling(this.highlightedSeparator);

        applyDefaultSeparator();
    }

    /**
     * The separator view spans the whole cross axis, so the bitmap is tiled to fill it rather than
     * stretched.
     */
    private void setRepeatTiling(BitmapDrawable bitmapDrawable) {
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
    }

    final void applyDefaultSeparator() {
        separatorView.setBackgroundDrawable(defaultSeparator);
        invalidate();
    }

    final void applyHighlightedSeparator() {
        separatorView.setBackgroundDrawable(highlightedSeparator);
        invalidate();
    }

    public ResizableLinearLayout(Context context) {
        super(context);
        createSeparator();
    }

    /**
     * createSeparator must run before readAttributes, because setSeparator ends by setting the
     * background on separatorView.
     */
    public ResizableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        createSeparator();
        readAttributes(attributeSet);
    }

    public void setSeparatorVisible(boolean visible) {
        // GONE, unlike INVISIBLE, takes the separator out of the layout so it occupies no space.
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Example: in a horizontal layout, a first child with width 200 and height MATCH_PARENT
     * becomes fixed with childSize 200. If the first child is MATCH_PARENT on both axes, the
     * second child's width becomes childSize instead. A non-match value on either axis marks the
     * first child fixed. A third child throws.
     */
    private void addChildInternal(View view, ViewGroup.LayoutParams layoutParams) {
        if (firstChild == null) {
            firstChild = view;
            if ((layoutParams.width != LayoutParams.MATCH_PARENT) || (layoutParams.height != LayoutParams.MATCH_PARENT)) {
                firstChildFixed = true;
                childSize = (getOrientation() == LinearLayout.HORIZONTAL) ? layoutParams.width : layoutParams.height;
            } else {
                firstChildFixed = false;
            }
        } else if (secondChild == null) {
            secondChild = view;

            if (!firstChildFixed) {
                childSize = (getOrientation() == LinearLayout.HORIZONTAL) ? layoutParams.width : layoutParams.height;
            }

            layoutChildren();
        } else {
            throw new RuntimeException("ResizableLinearLayout can have only 2 children");
        }
    }

    @Override
    public void addView(View child) {
        // Falls back to default params when the child has none, so the width and height checks in
        // addChildInternal always have values.
        addChildInternal(child, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addChildInternal(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        addChildInternal(child, new ViewGroup.LayoutParams(width, height));
    }

    private void readAttributes(AttributeSet attrs) {
        // The array is recycled in finally, even when a cast or setSeparator throws.
        final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ResizableLinearLayout, 0, 0);
        try {
            setSeparator((BitmapDrawable) array.getDrawable(R.styleable.ResizableLinearLayout_bmpDefault), (BitmapDrawable) array.getDrawable(R.styleable.ResizableLinearLayout_bmpHighlighted));
        } finally {
            array.recycle();
        }
    }

    /**
     * @return размеры совпадают с размерами картинки
     */
    public BitmapDrawable createSeparatorDrawable(int color) {
        // Example: for width 10 and height 40, xHalf is 5, so it fills the square (0,0)-(5,5) and
        // the rectangle (5,5)-(10,40). The result is only returned, not applied to the separator.
        Bitmap bitmap = Bitmap.createBitmap(separatorWidth, separatorHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        int xHalf = separatorWidth / 2;
        canvas.drawRect(0, 0, xHalf, xHalf, paint);
        canvas.drawRect(xHalf, xHalf, separatorWidth, separatorHeight, paint);

        return new BitmapDrawable(bitmap);
    }

    /**
     * onDragStart fires on the separator's down event; onDragEnd fires on its up or cancel.
     */
    public interface ResizeListener {
        void onDragStart();

        void onDragEnd();
    }

}
