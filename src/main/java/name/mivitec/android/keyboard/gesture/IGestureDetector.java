/*
 * Contract for a touch gesture detector: a view passes each MotionEvent to handleEvent, and the
 * detector reports taps, moves, long presses and counted swipes to the callback given to
 * setListener.
 */
package name.mivitec.android.keyboard.gesture;

import android.view.MotionEvent;

/**
 * Turns a view's touch events into gestures, reported to a GestureCallback.
 */
public interface IGestureDetector {

    boolean handleEvent(MotionEvent event);

    void setListener(GestureCallback listener);

    /**
     * Swipes report how many they were.
     */
    interface GestureCallback {

        void onTap(MotionEvent event);

        void onMove(MotionEvent event);

        void onDoubleTap(MotionEvent event);

        void onLongPress(MotionEvent event);

        void onSwipeLeft(int count);

        void onSwipeRight(int count);

        void onSwipeUp(int count);

        void onSwipeDown(int count);
    }
}
