package name.mivitec.android.keyboard;

class UnselectRunnable implements Runnable {

    final KeyboardView view;

    UnselectRunnable(KeyboardView view) {
        this.view = view;
    }

    /**
     * Ends the tap highlight after highlightTimeout. Needs a running draw thread.
     */
    public void run() {
        view.charSelected.set(false);
        view.drawThread.forceRedraw();
    }

}
