/*
 * Turns callbacks from an Android GestureDetector into calls on the owning SwipeGestureDetector's
 * callback. Double taps pass straight through, and flings become a single swipe along the dominant
 * axis. Long presses set the owner's longPressed flag and are reported only when the event sits
 * exactly on the owner's recorded down point. The owner's thresholds and down coordinates are read
 * directly from its package-private fields, which handleEvent updates before it feeds the
 * detector.
 */
package name.mivitec.android.keyboard.gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeGestureDetector owner;

    GestureListener(SwipeGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // handleEvent returns the detector's result, so true here marks the down as consumed; a
        // view that declines the down receives no later events of that gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        owner.callback.onDoubleTap(event);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        Log.d("ANDROID_GESTURE_DETECTOR", "onLongPress");

        // Set before the position check, so the owner's MOVE handling starts forwarding moves even
        // when the long-press callback is skipped.
        owner.longPressed = true;

        if ((event.getX() == owner.downX) && (event.getY() == owner.downY)) {
            owner.callback.onLongPress(event);
        }
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, final float velocityX, final float velocityY) {
        Log.d("ANDROID_GESTURE_DETECTOR", "onFling: velocity_x=" + velocityX + ", velocity_y=" + velocityY);

        final float distanceX = Math.abs(event1.getX() - event2.getX());
        final float distanceY = Math.abs(event1.getY() - event2.getY());
        // A fling is rejected only when both axes are short. For example, dx=40 and dy=30 passes,
        // because 30 is at least minDistanceY of 25.
        if ((distanceX < owner.minDistanceX) && (distanceY < owner.minDistanceY)) {
            Log.d("ANDROID_GESTURE_DETECTOR", "fling is too short");
            return false;
        }

        if ((Math.abs(velocityX) < owner.minVelocity) && (Math.abs(velocityY) < owner.minVelocity)) {
            Log.d("ANDROID_GESTURE_DETECTOR", "fling is too slow");
            return false;
        }

        // The larger distance picks the axis, and a tie goes to the vertical branch; every swipe
        // is reported with a count of 1.
        if (distanceX > distanceY) {
            if (event2.getX() > event1.getX()) {
                owner.callback.onSwipeRight(1);
            } else {
                owner.callback.onSwipeLeft(1);
            }
        } else {
            if (event2.getY() > event1.getY()) {
                owner.callback.onSwipeDown(1);
            } else {
                owner.callback.onSwipeUp(1);
            }
        }

        return true;
    }

}
