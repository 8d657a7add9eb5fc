/*
 * Wraps an Android GestureDetector and adds its own tracking of down position, taps and long-press
 * moves for a keyboard view. Each event first updates this state and is then always passed to the
 * detector, whose GestureListener reads downX, downY and the thresholds and sets longPressed.
 */
package name.mivitec.android.keyboard.gesture;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeGestureDetector implements IGestureDetector {

    /**
     * Must be set through setListener before events arrive, because taps, moves and swipes call it
     * without a null check.
     */
    GestureCallback callback;

    /**
     * Compared with absolute fling velocity and with per-axis absolute distances in
     * GestureListener.onFling.
     */
    float minVelocity = 100;
    float minDistanceX = 50;
    float minDistanceY = 25;

    float downX;
    float downY;

    private GestureDetector.OnGestureListener gestureListener;
    private GestureDetector detector;
    private boolean touching = false;
    boolean longPressed = false;

    public SwipeGestureDetector(Context context) {
        gestureListener = new GestureListener(this);
        detector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean handleEvent(MotionEvent event) {
        // getAction() is not masked, so secondary-pointer down and up actions match no case and
        // only reach the detector.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                longPressed = false;

                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                longPressed = false;

                // A tap requires exactly the same float coordinates as the down event, so any
                // movement between down and up suppresses it.
                if ((event.getX() == downX) && (event.getY() == downY)) {
                    callback.onTap(event);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Long press is also detected here by elapsed time, independently of the
                    // detector, so moves are forwarded once the timeout passes even if onLongPress
                    // has not fired.
                    if (!longPressed && (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout())) {
                        longPressed = true;
                    }
                    if (longPressed) {
                        Log.d("ANDROID_GESTURE_DETECTOR", "onMove");
                        callback.onMove(event);
                    }
                }

                break;
        }
        return detector.onTouchEvent(event);
    }

    @Override
    public void setListener(GestureCallback listener) {
        callback = listener;
    }

}
