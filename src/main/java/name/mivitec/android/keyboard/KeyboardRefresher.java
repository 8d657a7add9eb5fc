package name.mivitec.android.keyboard;

/**
 * Runnable wrapper so a long-press commit can be scheduled; each run calls commitLongPress on the
 * same handler.
 */
class KeyboardRefresher implements Runnable {

    final KeyboardGestureHandler target;

    KeyboardRefresher(KeyboardGestureHandler target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.commitLongPress();
    }

}
