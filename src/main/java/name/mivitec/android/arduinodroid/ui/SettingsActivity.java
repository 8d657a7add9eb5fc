/*
 * Shows the settings preferences beneath a preview editor that uses the main editor's highlighting
 * rules and the current theme. onCreate attaches listeners to the theme, Arduino-folder and
 * int-value preferences and fills them from the default SharedPreferences. The chooser, picker,
 * reset and save methods below then write to that same store directly. loadTheme is static and
 * falls back to DefaultTheme, so it needs only a Context.
 */
package name.mivitec.android.arduinodroid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.helper.StreamCopier;
import name.mivitec.android.ui.editor.CodeEditText;
import name.mivitec.android.ui.editor.DefaultTheme;
import name.mivitec.android.ui.editor.RegexHighlighter;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.android.ui.editor.ThemeLoader;
import name.mivitec.android.ui.preference.FilenamePreference;
import name.mivitec.android.ui.preference.IntValuePreference;

/**
 * The settings screen: the preferences of res/xml/settings under a preview of the editor's theme.
 * The theme file, the Arduino folder and the int values are saved here, through their listeners.
 */
public class SettingsActivity extends PreferenceActivity {

	private static final int REQUEST_ARDUINO_FOLDER = 1;
	/**
	 * Raw resources that chooseThemeFile copies into the themes folder; each file name is the
	 * resource entry name with _adt turned into .adt, e.g. darcula_adt becomes darcula.adt.
	 */
	private static final int[] THEMES = { R.raw.default_adt, R.raw.darcula_adt, R.raw.solarized_adt, R.raw.xcode_adt };
	/**
	 * Keys whose IntValuePreference onCreate looks up, gives the shared IntValuePreferenceListener
	 * and fills from the saved value; each must name an IntValuePreference in res/xml/settings or
	 * the cast fails.
	 */
	private static final int[] INT_VALUE_KEYS = { R.string.Settings_after_key };

	/**
	 * Set in onCreate; onActivityResult and onFilenameReset read its key, so they rely on onCreate
	 * having run.
	 */
	FilenamePreference filenamePreference;
	FilenamePreference themePreference;
	CodeEditText themePreview;

	/**
	 * Every key here is read and written through this one default store.
	 */
	static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		addPreferencesFromResource(R.xml.settings);
		SharedPreferences preferences = getPreferences(this);

		themePreview = (CodeEditText) findViewById(R.id.Settings_source);
		RegexHighlighter highlighter = new RegexHighlighter();
		// The preview uses the same rules as the main editor, so it shows the theme on the same
		// kind of highlighting.
		highlighter.setRules(MainActivity.EDITOR_RULES);
		themePreview.setHighlighter(highlighter);
		applyTheme(themePreview, loadTheme(this));

		themePreference = (FilenamePreference) findPreference(getString(R.string.Settings_theme_key));
		themePreference.setListener(new SettingsThemeListener(this));
		themePreference.setFilename(preferences.getString(getString(R.string.Settings_theme_key), null));

		filenamePreference = (FilenamePreference) findPreference(getString(R.string.Settings_arduino_folder_key));
		filenamePreference.setListener(new SettingsFilenameListener(this));
		filenamePreference.setFilename(preferences.getString(getString(R.string.Settings_arduino_folder_key), null));

		IntValuePreferenceListener intValueListener = new IntValuePreferenceListener(this);
		for (int key : INT_VALUE_KEYS) {
			IntValuePreference preference = (IntValuePreference) findPreference(getString(key));
			preference.setListener(intValueListener);
			// With no saved value the preference keeps its own default instead of taking 0.
			if (preferences.contains(preference.getKey())) {
				preference.setValue(preferences.getInt(preference.getKey(), 0));
			}
		}
	}

	/**
	 * The theme the settings name; the default theme when none is named or the file can't be loaded.
	 */
	static Theme loadTheme(Context context) {
		String filename = getPreferences(context).getString(context.getString(R.string.Settings_theme_key), null);
		if (filename == null) {
			return new DefaultTheme();
		}
		// A file that is named but missing shows Theme_file_absent and falls back, while its name
		// stays saved.
		if (!new File(filename).isFile()) {
			Toast.makeText(context, R.string.Theme_file_absent, Toast.LENGTH_LONG).show();
			return new DefaultTheme();
		}
		// Any exception from ThemeLoader is logged and answered with DefaultTheme, so callers
		// always get a usable Theme.
		try {
			return new ThemeLoader().load(new File(filename));
		} catch (Exception e) {
			MainActivity.logger.error("theme " + filename, e);
			Toast.makeText(context, R.string.Theme_failed_load, Toast.LENGTH_LONG).show();
			return new DefaultTheme();
		}
	}

	void applyTheme(CodeEditText view, Theme theme) {
		view.setTheme(theme);
	}

	/** Offers the theme files of the themes folder, where the built-in themes are copied first. */
	void chooseThemeFile() {
		File folder = new File(getFilesDir(), "themes");
		folder.mkdirs();
		try {
			for (int id : THEMES) {
				File file = new File(folder, getResources().getResourceEntryName(id).replace("_adt", ".adt"));
				// Existing files are not overwritten, so an edited copy keeps its changes.
				if (!file.exists()) {
					new StreamCopier().copyStream(getResources().openRawResource(id), file);
				}
			}
		} catch (IOException e) {
			// A failed copy only shows a toast; the files already in the folder are still offered.
			MainActivity.logger.error("extract themes", e);
			Toast.makeText(this, R.string.Theme_failed_extract, Toast.LENGTH_LONG).show();
		}
		// Every file in the folder is offered, sorted by name, so theme files placed there appear
		// alongside the built-in ones.
		final File[] files = folder.listFiles();
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		new AlertDialog.Builder(this).setTitle(R.string.Settings_theme_dialog_title)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onThemeChosen(files[which]);
					}
				}).show();
	}

	/** Loads the chosen theme file, shows it in the preview and saves its name. */
	void onThemeChosen(File file) {
		Theme theme;
		try {
			theme = new ThemeLoader().load(file);
		} catch (Exception e) {
			MainActivity.logger.error("theme " + file, e);
			Toast.makeText(this, R.string.Theme_failed_load, Toast.LENGTH_LONG).show();
			return;
		}
		// The name is saved only after the file has loaded, so a broken file leaves the previous
		// setting in place.
		themePreference.setFilename(file.getPath());
		getPreferences(this).edit().putString(themePreference.getKey(), file.getPath()).apply();
		applyTheme(themePreview, theme);
	}

	/**
	 * Removes only the saved key, after which loadTheme returns DefaultTheme.
	 */
	static void onThemeReset(SettingsActivity activity) {
		getPreferences(activity).edit().remove(activity.themePreference.getKey()).apply();
	}

	/** Asks the system for the Arduino folder; onActivityResult saves it. */
	void chooseFile() {
		// The tree uri the picker returns comes back to onActivityResult under
		// REQUEST_ARDUINO_FOLDER.
		startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
				getString(R.string.Settings_hardware_folder_dialog_title)), REQUEST_ARDUINO_FOLDER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or a missing result leaves the saved folder unchanged.
		if (requestCode == REQUEST_ARDUINO_FOLDER && resultCode == Activity.RESULT_OK && data != null) {
			String path = toPath(data.getData());
			filenamePreference.setFilename(path);
			getPreferences(this).edit().putString(filenamePreference.getKey(), path).apply();
		}
	}

	/** A file uri's path, or the path of a storage volume's folder that a document tree uri names. */
	private static String toPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// The tree document id is split at its first colon into volume and relative path; e.g.
		// primary:Arduino/libs gives primary and Arduino/libs.
		String[] volumeAndPath = DocumentsContract.getTreeDocumentId(uri).split(":", 2);
		// primary maps to external storage; any other volume id is looked up under /storage, e.g.
		// ABCD-1234 gives /storage/ABCD-1234.
		File volume = "primary".equals(volumeAndPath[0]) ? Environment.getExternalStorageDirectory()
				: new File("/storage", volumeAndPath[0]);
		// An id with no colon names the volume root itself.
		return new File(volume, volumeAndPath.length > 1 ? volumeAndPath[1] : "").getPath();
	}

	static void onFilenameReset(SettingsActivity activity) {
		getPreferences(activity).edit().remove(activity.filenamePreference.getKey()).apply();
	}

	/** Saves the value under key; null removes it. */
	void saveIntValue(String key, Integer value) {
		// Removing the key lets a later onCreate find no value, so the preference keeps its own
		// default.
		if (value == null) {
			getPreferences(this).edit().remove(key).apply();
		} else {
			getPreferences(this).edit().putInt(key, value).apply();
		}
	}
}
