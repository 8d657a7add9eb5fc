/*
 * Checks that MainActivity opens a sketch folder given in a VIEW intent, with one tab per file,
 * and that it edits, saves, adds and renames files through the "type_text" dialog. It also covers
 * switching to another sketch, and keeping or dropping state when the configuration changes or the
 * activity is recreated. Each test gets a fresh folder Blink holding Blink.ino and led.h. The
 * static helpers write, read, start and launch are shared with the other tests in this package,
 * which build their sketches the same way.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.DialogFragment;

import name.mivitec.android.arduinodroid.init.InstalledParts;
import name.mivitec.android.arduinodroid2.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private File folder;

	@Before
	public void makeSketch() throws Exception {
		// Temporary parent, so sibling sketches such as Other can be made next to Blink and later
		// deleted with it.
		folder = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		folder.mkdirs();
		write(new File(folder, "Blink.ino"), "void setup() {\n}\n\nvoid loop() {\n}\n");
		write(new File(folder, "led.h"), "#define LED 13\n");
	}

	/**
	 * Replaces any earlier content, writing the text as UTF-8.
	 */
	static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static MainActivity start(File sketchFolder) throws Exception {
		return launch(sketchFolder).get();
	}

	/**
	 * InstalledParts.layOut runs before every launch. The explicit class name uses the app's
	 * package, and idling after setup lets work posted during start-up finish before the caller
	 * looks.
	 */
	static ActivityController<MainActivity> launch(File sketchFolder) throws Exception {
		InstalledParts.layOut();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(sketchFolder));
		intent.setClassName("name.mivitec.android.arduinodroid2", MainActivity.class.getName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static boolean menu(MainActivity activity, int id) {
		// Menu items are identified by their string resource ids; the return value is whether the
		// activity handled the item.
		return activity.onOptionsItemSelected(new RoboMenuItem(id));
	}

	static void typeInDialog(MainActivity activity, String text) {
		// Idling first lets the committed dialog fragment attach before it is looked up by tag;
		// idling afterwards lets the OK action's posted work run.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("type_text");
		((EditText) fragment.getDialog().findViewById(R.id.TypeTextDialog_input)).setText(text);
		((Button) fragment.getDialog().findViewById(R.id.TypeTextDialog_ok)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editsSwitchesTabsSavesAddsAndRenamesFiles() throws Exception {
		MainActivity activity = start(folder);
		ActionBar bar = activity.getActionBar();
		assertEquals("Blink", activity.getTitle().toString());
		assertEquals(2, bar.getTabCount());
		assertEquals("Blink.ino", bar.getTabAt(0).getText());
		assertEquals("led.h", bar.getTabAt(1).getText());

		// Offset 16 lies just past "void setup() {\n}\n", so the new line starts at the blank
		// line; only its presence is checked.
		activity.editor.getText().insert(16, "  pinMode(13, OUTPUT);\n");
		// The caret at 20 must survive switching to led.h and back, so each tab keeps its own
		// selection.
		activity.editor.setSelection(20);
		bar.selectTab(bar.getTabAt(1));
		assertEquals("#define LED 13\n", activity.editor.getText().toString());
		bar.selectTab(bar.getTabAt(0));
		assertTrue(activity.editor.getText().toString().contains("pinMode(13, OUTPUT);"));
		assertEquals(20, activity.editor.getSelectionStart());

		// Saving writes the edited text to disk and clears the modified flag.
		assertTrue(menu(activity, R.string.Menu_save));
		assertTrue(read(new File(folder, "Blink.ino")).contains("pinMode(13, OUTPUT);"));
		assertFalse(activity.sketch.isModified());

		// A new file becomes a third tab and is selected; renaming replaces the file on disk and
		// the tab title.
		menu(activity, R.string.Menu_new);
		typeInDialog(activity, "util.cpp");
		assertTrue(new File(folder, "util.cpp").isFile());
		assertEquals(3, bar.getTabCount());
		assertEquals("util.cpp", bar.getSelectedTab().getText());

		menu(activity, R.string.Menu_rename);
		typeInDialog(activity, "helpers.cpp");
		assertTrue(new File(folder, "helpers.cpp").isFile());
		assertFalse(new File(folder, "util.cpp").exists());
		assertEquals("helpers.cpp", bar.getSelectedTab().getText());
	}

	@Test
	public void asksBeforeAModifiedSketchMakesWayForAnother() throws Exception {
		// A second sketch beside Blink, opened through the same listener the recent menu uses.
		File other = new File(folder.getParentFile(), "Other");
		other.mkdirs();
		write(new File(other, "Other.ino"), "// other\n");
		MainActivity activity = start(folder);
		// The unsaved change is what makes opening another sketch ask first; until the answer,
		// Blink stays open.
		activity.editor.append("// changed\n");

		MenuItem item = new RoboMenuItem();
		item.setIntent(new Intent().putExtra("FILE", other.getPath()));
		new OpenFileMenuListener(activity).onMenuItemClick(item);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("Blink", activity.sketch.getName());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Other", activity.sketch.getName());
		assertEquals("// other\n", activity.editor.getText().toString());
		assertEquals(1, activity.getActionBar().getTabCount());
		// The recent submenu lists the latest sketch first: Other, then Blink.
		SubMenu recent = activity.optionsMenu.findItem(R.string.Menu_recent).getSubMenu();
		assertEquals("Other", recent.getItem(0).getTitle().toString());
		assertEquals("Blink", recent.getItem(1).getTitle().toString());

		// a sketch deleted since, with the folder that held it: the open one closes and the title names none
		for (File file : new File[] { new File(folder, "Blink.ino"), new File(folder, "led.h"), folder, new File(other, "Other.ino"),
				other, folder.getParentFile() }) {
			// Files go before their folders, since File.delete only removes empty directories.
			file.delete();
		}
		// Opening the now-missing Blink fails with a toast, and the title falls back to the app
		// name.
		new OpenFileMenuListener(activity).onMenuItemClick(recent.getItem(1));
		assertEquals(activity.getString(R.string.open_sketch_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
	}

	@Test
	public void theScreenCreatedAgainKeepsTheSketch() throws Exception {
		ActivityController<MainActivity> controller = launch(folder);
		MainActivity activity = controller.get();
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
		activity.editor.append("#define BUTTON 2\n");
		// A landscape configuration with width and height swapped.
		Configuration rotated = new Configuration(activity.getResources().getConfiguration());
		rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
		rotated.screenWidthDp = activity.getResources().getConfiguration().screenHeightDp;
		rotated.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
		controller.configurationChange(rotated);
		shadowOf(Looper.getMainLooper()).idle();
		// The same instance survives, so the activity handles this change without being recreated.
		assertSame(activity, controller.get());
		assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
		assertEquals("#define LED 13\n#define BUTTON 2\n", activity.editor.getText().toString());

		// a new file, asked for while the screen is created again: the dialog keeps its message;
		// shown last, it comes back between the others: each file gets back its own text, the shown one its caret
		menu(activity, R.string.Menu_new);
		// recreate builds a new activity instance; the dialog fragment comes back with the
		// new-file message.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		// The restored fragment is found again under the same "type_text" tag.
		DialogFragment asked = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("type_text");
		assertEquals(activity.getString(R.string.type_new_file_message),
				((TextView) asked.getDialog().findViewById(R.id.TypeTextDialog_message)).getText().toString());
		typeInDialog(activity, "alarm.h");
		activity.editor.append("#define ALARM 4\n");
		activity.editor.requestFocus();
		activity.editor.setSelection(0);
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		assertEquals("Blink", activity.sketch.getName());
		assertEquals(3, activity.getActionBar().getTabCount());
		assertEquals("alarm.h", activity.getActionBar().getSelectedTab().getText());
		assertEquals("#define ALARM 4\n", activity.editor.getText().toString());
		assertEquals(0, activity.editor.getSelectionStart());
		// led.h is at index 2 now that alarm.h sits between it and the main file; each restored
		// file keeps its unsaved text.
		assertEquals("#define LED 13\n#define BUTTON 2\n", activity.sketch.getCode(2).getProgram());
		assertEquals("void setup() {\n}\n\nvoid loop() {\n}\n", activity.sketch.getCode(0).getProgram());
		menu(activity, R.string.Menu_save);
		assertEquals("#define ALARM 4\n", read(new File(folder, "alarm.h")));
		assertEquals("#define LED 13\n#define BUTTON 2\n", read(new File(folder, "led.h")));

		// the file shown, edited, is deleted meanwhile: the main file is shown, its text its own
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(2));
		// Editing led.h and then deleting it on disk: after recreation its tab is gone, the main
		// file is shown with its caret at 0, and nothing counts as modified.
		activity.editor.append("// gone\n");
		activity.editor.requestFocus();
		new File(folder, "led.h").delete();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		assertEquals(2, activity.getActionBar().getTabCount());
		assertEquals(0, activity.getActionBar().getSelectedNavigationIndex());
		assertEquals("void setup() {\n}\n\nvoid loop() {\n}\n", activity.editor.getText().toString());
		assertEquals(0, activity.editor.getSelectionStart());
		assertFalse(activity.sketch.isModified());

		File other = new File(folder.getParentFile(), "Other");
		other.mkdirs();
		write(new File(other, "Other.ino"), "// other\n");
		MenuItem item = new RoboMenuItem();
		item.setIntent(new Intent().putExtra("FILE", other.getPath()));
		// Other opens without asking because the sketch shown is not modified, and it survives the
		// recreation below.
		new OpenFileMenuListener(controller.get()).onMenuItemClick(item);
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Other", controller.get().sketch.getName());
		assertEquals("// other\n", controller.get().sketch.getCode(0).getProgram());

		// with no sketch open, none opens and no file is written
		item.setIntent(new Intent().putExtra("FILE", new File(folder.getParentFile(), "gone/Gone").getPath()));
		// The path does not exist, so opening fails; after recreation no sketch is open and
		// neither file on disk was rewritten.
		new OpenFileMenuListener(controller.get()).onMenuItemClick(item);
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(controller.get().sketch);
		assertEquals("void setup() {\n}\n\nvoid loop() {\n}\n", read(new File(folder, "Blink.ino")));
		assertEquals("// other\n", read(new File(other, "Other.ino")));
	}

	@Test
	public void newAndRenameDoNothingWhenTheSketchFailedToOpen() throws Exception {
		// A plain file stands where a folder would need to be, so the sketch folder under it can
		// never be opened.
		File blocker = new File(folder.getParentFile(), "file");
		write(blocker, "");
		MainActivity activity = start(new File(blocker, "Sketch"));
		assertEquals(activity.getString(R.string.open_sketch_failed), ShadowToast.getTextOfLatestToast());

		// Both items still count as handled even though no sketch is open.
		assertTrue(menu(activity, R.string.Menu_new));
		assertTrue(menu(activity, R.string.Menu_rename));
		shadowOf(Looper.getMainLooper()).idle();
		// No "type_text" dialog was added, so neither item asked for a name.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("type_text"));
	}
}
