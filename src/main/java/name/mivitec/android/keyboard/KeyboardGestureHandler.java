package name.mivitec.android.keyboard;

import android.os.Handler;
import android.view.MotionEvent;

import name.mivitec.android.keyboard.gesture.IGestureDetector;

/**
 * Turns gestures into layout switches and key events. Space and enter share one gesture: a second
 * one within spaceEnterTimeout ms types enter; otherwise commitSpaceRunnable fires after the
 * timeout.
 */
class KeyboardGestureHandler implements IGestureDetector.GestureCallback {

    final KeyboardView view;

    // delayed space / enter handling
    private Handler handler;

    private boolean spacePending;
    private Runnable commitSpaceRunnable;

    KeyboardGestureHandler(KeyboardView view) {
        this.view = view;

        this.handler = new Handler();
        this.spacePending = false;
        this.commitSpaceRunnable = new KeyboardRefresher(this);
    }

    @Override
    public void onTap(MotionEvent e) {
        // A pending space is committed first so it lands before the tapped character.
        if (spacePending) commitSpace();
        view.handleTouch(e);
    }

    @Override
    public void onMove(MotionEvent e) {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Wraps to 0 after the last set. Choice: symbolsMode gives the symbols layout, otherwise
        // upperCaseMode gives the shifted layout, else the lower layout.
        view.layoutIndex = (view.layoutIndex + 1) % view.layoutFactories.length;
        view.setLayout(view.symbolsMode
                ? view.getCurrentFactory().getSymbolsLayout()
                : view.upperCaseMode
                    ? view.getCurrentFactory().getShiftedLayout()
                    : view.getCurrentFactory().getLowerLayout());
    }

    final void commitSpace() {
        view.listener.typeSpace();
        cancelSpace();
    }

    @Override
    public void onSwipeRight(final int pointerCount) {
        if (spacePending) {
            cancelSpace();
            view.listener.typeEnter();
        } else {
            spacePending = true;
            handler.postDelayed(commitSpaceRunnable, view.spaceEnterTimeout);
        }
    }

    private void cancelSpace() {
        handler.removeCallbacks(commitSpaceRunnable);
        spacePending = false;
    }

    @Override
    public void onSwipeLeft(int pointerCount) {
        view.listener.backspace();
    }

    @Override
    public void onSwipeUp(int pointerCount) {
        if (view.symbolsMode) view.setLayout(view.upperCaseMode ? view.getCurrentFactory().getShiftedLayout() : view.getCurrentFactory().getLowerLayout());
        else view.setLayout(view.getCurrentFactory().getSymbolsLayout());
        // Flipped only after setLayout, so the branch above reads the old state.
        view.symbolsMode = !view.symbolsMode;
    }

    @Override
    public void onSwipeDown(int pointerCount) {
        if (view.upperCaseMode) view.setLayout(view.getCurrentFactory().getLowerLayout());
        else  view.setLayout(view.getCurrentFactory().getShiftedLayout());

        view.upperCaseMode = !view.upperCaseMode;
        view.drawThread.forceRedraw();
    }
}
