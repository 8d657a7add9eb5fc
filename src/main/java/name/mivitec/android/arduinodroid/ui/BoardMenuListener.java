/*
 * Handles a tap on a board menu item by storing the item's board in the shared preferences and
 * saving them at once. It then refreshes every item of the board menu, the board views and the
 * menu items, and has the smart engine reparse its current file, but only while a sketch is open.
 */
package name.mivitec.android.arduinodroid.ui;

import android.view.MenuItem;

class BoardMenuListener implements MenuItem.OnMenuItemClickListener {

    final MainActivity activity;

    BoardMenuListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        processing.app.Preferences.set("board", activity.menuHelper.getBoard(item));

        processing.app.Preferences.save();
        for (int i = 0; i < activity.boardMenu.size(); i++) {
            activity.menuHelper.updateItem(activity.boardMenu.getItem(i));
        }

        activity.updateBoardViews();
        activity.updateMenuItems();

        if (activity.sketch != null) {
            activity.smartEngine.reparse(activity.smartEngine.getCurrentFile());
        }

        return true;
    }
}
