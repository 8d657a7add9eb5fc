package name.mivitec.android.keyboard;

/**
 * Runnable wrapper so a pending space can be committed later; each run calls commitSpace on the
 * same handler.
 */
class KeyboardRefresher implements Runnable {

    final KeyboardGestureHandler target;

    KeyboardRefresher(KeyboardGestureHandler target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.commitSpace();
    }

}
