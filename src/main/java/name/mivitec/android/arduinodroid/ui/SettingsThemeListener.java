/*
 * Connects the theme file preference to the settings screen. Choosing a file goes to
 * chooseThemeFile. Resetting clears the filename, applies a newly made default theme to the
 * preview and then calls onThemeReset.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.android.ui.editor.DefaultTheme;
import name.mivitec.android.ui.preference.FilenamePreference;

class SettingsThemeListener implements FilenamePreference.Listener {

    private final SettingsActivity activity;

    SettingsThemeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseFile() {
        activity.chooseThemeFile();
    }

    @Override
    public void onResetFile() {
        activity.themePreference.setFilename(null);
        DefaultTheme defaultTheme = new DefaultTheme();
        activity.applyTheme(activity.themePreview, defaultTheme);
        SettingsActivity.onThemeReset(activity);
    }
}
