package name.mivitec.android.arduinodroid.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The settings screen (issue 4); here only the preferences the main screen's listeners read.
 */
public class SettingsActivity extends PreferenceActivity {

	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
