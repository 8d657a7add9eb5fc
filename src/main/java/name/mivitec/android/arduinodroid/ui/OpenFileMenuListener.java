/*
 * Opens the file tied to a tapped menu item, handing the close-then-open work to confirmAndRun.
 * The open uses the activity's current open mode.
 */
package name.mivitec.android.arduinodroid.ui;

import android.view.MenuItem;

import java.io.File;

class OpenFileMenuListener implements MenuItem.OnMenuItemClickListener {

    final MainActivity activity;

    OpenFileMenuListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        activity.confirmAndRun(new Runnable() {
            @Override
            public void run() {
                activity.closeSketch();
                File file = activity.menuHelper.getFile(item);
                activity.openSketch(file.getPath(), activity.openMode);
            }
        });
        // Returning false leaves the click unconsumed, so other handling of the item can still
        // run.
        return false;
    }
}
