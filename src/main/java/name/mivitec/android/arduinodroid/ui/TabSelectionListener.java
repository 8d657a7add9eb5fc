/*
 * Keeps the editor in step with the action bar tabs. Selecting a tab selects the code at the tab's
 * position. Leaving a tab stores the editor's selection start as that code's cursor position.
 */
package name.mivitec.android.arduinodroid.ui;

import android.app.ActionBar;
import android.app.FragmentTransaction;

class TabSelectionListener implements ActionBar.TabListener {

    private final MainActivity activity;

    TabSelectionListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        activity.selectCode(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction fragmentTransaction) {
        // Bounds check: with 3 codes, a tab at position 3 is skipped, as is any tab when no sketch
        // is open.
        if(activity.sketch != null && activity.sketch.getCodeCount() > tab.getPosition()) {
            activity.sketch.getCode(tab.getPosition()).setCursorPosition(activity.editor.getSelectionStart());
        }
    }

    @Override
    public void onTabReselected(final ActionBar.Tab tab, final FragmentTransaction fragmentTransaction) {
        // nothing to do
    }
}
