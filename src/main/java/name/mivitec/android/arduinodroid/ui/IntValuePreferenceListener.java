/*
 * Saves an int preference under its key through the settings activity. A set passes the
 * preference's value; a reset passes null.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.android.ui.preference.IntValuePreference;

class IntValuePreferenceListener implements IntValuePreference.Listener {

    private final SettingsActivity activity;

    IntValuePreferenceListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSet(final IntValuePreference preference) {
        activity.saveIntValue(preference.getKey(), preference.getValue());
    }

    @Override
    public void onValueReset(final IntValuePreference preference) {
        activity.saveIntValue(preference.getKey(), null);
    }
}
