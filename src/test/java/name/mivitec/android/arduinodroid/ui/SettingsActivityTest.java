/*
 * Drives SettingsActivity under Robolectric: a main-screen menu item starts it for a result,
 * preference rows are inflated and their buttons clicked, and the main editor is checked once a
 * result comes back. openSettings and row are shared helpers, and each dialog click is followed by
 * idling the main looper so posted work runs before the asserts.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.ui.editor.CodeEditText;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Uses the intent that the menu click recorded, so the settings screen gets the same extras
	 * the app passes; the assert fails if the menu item isn't handled.
	 */
	static ActivityController<SettingsActivity> openSettings(MainActivity main) {
		assertTrue(MainActivityTest.menu(main, R.string.Menu_settings));
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
	}

	/**
	 * key is a string resource holding the preference key, and the row is inflated fresh on each
	 * call, so its buttons reach that preference's own listeners.
	 */
	static View row(SettingsActivity settings, int key) {
		Preference preference = settings.findPreference(settings.getString(key));
		return preference.getView(null, settings.getListView());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the editor draws the number of its first line. */
	private static boolean drawsLineNumbers(CodeEditText editor) {
		// Robolectric's canvas records each drawText call, so its text history shows whether a "1"
		// was drawn for the first line.
		Canvas canvas = new Canvas();
		editor.draw(canvas);
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			if (shadowOf(canvas).getDrawnTextEvent(i).text.equals("1")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void menuOpensSettingsAndLibraryManagerAndTheEditorTakesTheSettingsOnReturn() throws Exception {
		File folder = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Blink.ino"), "void setup() {\n}\n");
		MainActivity main = MainActivityTest.start(folder);
		// Line numbers start switched on, which the check after unchecking the box depends on.
		assertTrue(drawsLineNumbers(main.editor));

		assertTrue(MainActivityTest.menu(main, R.string.Menu_library_manager));
		assertEquals("name.mivitec.android.arduinodroid.ui.LibraryManagerActivity",
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The line-number box is unchecked next, a setting the editor must pick up only after the
		// result arrives.
		SettingsActivity settings = openSettings(main).get();
		((CheckBoxPreference) settings.findPreference(settings.getString(R.string.Settings_ln_key))).setChecked(false);
		row(settings, R.string.Settings_theme_key).findViewById(R.id.FilenamePreference_chooseFile).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // darcula.adt
		// Lets the theme picked in the dialog load before the preview's background is read.
		idle();
		assertEquals(Color.parseColor("#2B2B2B"), settings.themePreview.getTheme().getBackgroundColor());
		settings.finish();

		// The result code is RESULT_CANCELED, yet the editor is expected to take the new theme and
		// drop line numbers, so applying settings does not hinge on RESULT_OK.
		shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals(Color.parseColor("#2B2B2B"), main.editor.getTheme().getBackgroundColor());
		assertFalse(drawsLineNumbers(main.editor));

		settings = openSettings(main).get();
		// The default button puts the theme back, seen first in the preview and, after the next
		// result, in the editor.
		row(settings, R.string.Settings_theme_key).findViewById(R.id.FilenamePreference_defaultButton).performClick();
		assertEquals(Color.BLACK, settings.themePreview.getTheme().getBackgroundColor());
		shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals(Color.BLACK, main.editor.getTheme().getBackgroundColor());
	}

	@Test
	public void anIntValueOutOfRangeIsRefusedAValidOneSavedAndResetRemovesIt() throws Exception {
		// Built with no intent, since this check needs only the settings screen and its
		// preferences.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SharedPreferences preferences = SettingsActivity.getPreferences(settings);
		String key = settings.getString(R.string.Settings_after_key);
		View row = row(settings, R.string.Settings_after_key);

		row.findViewById(R.id.IntValuePreference_typeValueButton).performClick();
		// 10001 lies outside the allowed range, so the dialog refuses it with a toast and the key
		// stays absent.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("10001");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Type a number from 0 to 10,000", ShadowToast.getTextOfLatestToast());
		assertFalse(preferences.contains(key));

		row.findViewById(R.id.IntValuePreference_typeValueButton).performClick();
		// A value within range is saved as an int under the preference key.
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("4");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(4, preferences.getInt(key, 0));

		// Reset removes the key rather than writing a default value.
		row.findViewById(R.id.IntValuePreference_resetButton).performClick();
		assertFalse(preferences.contains(key));
	}
}
