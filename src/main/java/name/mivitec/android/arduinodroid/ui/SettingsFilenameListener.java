/*
 * Connects a filename preference's choose and reset buttons to the settings screen: choosing is
 * handed to chooseFile, while resetting clears the stored filename before SettingsActivity is told
 * of the reset.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.android.ui.preference.FilenamePreference;

class SettingsFilenameListener implements FilenamePreference.Listener {

    private final SettingsActivity activity;

    SettingsFilenameListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseFile() {
        activity.chooseFile();
    }

    @Override
    public void onResetFile() {
        // Reset clears the chosen file first, then notifies the settings screen.
        activity.filenamePreference.setFilename(null);
        SettingsActivity.onFilenameReset(activity);
    }
}
