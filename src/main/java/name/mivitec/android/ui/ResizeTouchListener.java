package name.mivitec.android.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Drags the separator. Touch coordinates are relative to the separator view, which moves as the
 * child resizes.
 */
class ResizeTouchListener implements View.OnTouchListener {

    final ResizableLinearLayout layout;

    ResizeTouchListener(ResizableLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.dragStart = (layout.getOrientation() == LinearLayout.HORIZONTAL) ? event.getX() : event.getY();
            layout.applyHighlightedSeparator();
            layout.invalidate();
            if (layout.listener != null) {
                layout.listener.onDragStart();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.applyDefaultSeparator();
            layout.invalidate();
            if (layout.listener != null) {
                layout.listener.onDragEnd();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Delta is measured from the down point in separator coordinates. It is truncated when
            // added to the int size, which stays at 0 or above: a negative size would be read as
            // MATCH_PARENT or WRAP_CONTENT.
            float delta = (((layout.getOrientation() == LinearLayout.HORIZONTAL) ? event.getX() : event.getY()) - layout.dragStart);
            if (layout.firstChildFixed) {
                // Dragging toward the end grows a sized first child and shrinks a sized second
                // child.
                layout.childSize += delta;
            } else {
                layout.childSize -= delta;
            }
            if (layout.childSize < 0) layout.childSize = 0;
            layout.applyChildSize();

            // запрашиваем повторную разметку после изменения размера
            layout.handler.removeCallbacks(layout.layoutRunnable);
            // With the removal above, at most one layout request stays pending however many moves
            // arrive.
            layout.handler.post(layout.layoutRunnable);
        }
        // Consuming every event keeps the move and up events coming to the separator.
        return true;
    }

}
