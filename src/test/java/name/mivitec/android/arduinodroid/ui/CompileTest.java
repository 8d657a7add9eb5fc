/*
 * Compiles real sketches through MainActivity under Robolectric and checks status, console,
 * progress bar and hex file. launch creates a sketch folder in a temp dir from name and content
 * pairs and starts the activity on it through MainActivityTest. awaitCompiled polls the main
 * looper until the status reads compilation finished or error, and run executes a host tool and
 * fails on a nonzero exit. The tests cover a compile that outlives Settings, recreation and Back,
 * a library from a chosen Arduino folder, compiler errors, saving before compiling, and a compile
 * asked for while the first install is pending.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import name.mivitec.android.arduinodroid.init.InstalledParts;
import name.mivitec.android.arduinodroid2.R;

@RunWith(RobolectricTestRunner.class)
public class CompileTest {

	private static MainActivity open(String name, String... files) throws Exception {
		return launch(name, files).get();
	}

	private static ActivityController<MainActivity> launch(String name, String... files) throws Exception {
		File folder = new File(Files.createTempDirectory("sketches").toFile(), name);
		folder.mkdirs();
		// Arguments alternate file name and content, as in ("Blink.ino", "void setup..."); an odd
		// count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < files.length; i += 2) MainActivityTest.write(new File(folder, files[i]), files[i + 1]);
		return MainActivityTest.launch(folder);
	}

	/** Waits until the compilation the menu started has finished or failed. */
	private static void awaitCompiled(MainActivity activity) throws Exception {
		String finished = activity.getString(R.string.compilation_finished), failed = activity.getString(R.string.compilation_error);
		// 1200 rounds of 50 ms is about one minute. On timeout it returns silently, and the
		// caller's status assertion then fails.
		for (int i = 0; i < 1200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			String status = activity.status.getText().toString();
			// Equality, not a prefix match, so only the exact finished or error text ends the
			// wait.
			if (status.equals(finished) || status.equals(failed)) return;
			Thread.sleep(50);
		}
	}

	private static String run(String... command) throws Exception {
		// stderr is merged into stdout, so a failing exit code shows the whole output in the
		// assertion message. The stream is read to its end before waitFor, so the process cannot
		// stall on a full pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(out);
		}
		assertEquals(out.toString(), 0, process.waitFor());
		return out.toString();
	}

	@Test
	public void blinkForAnUnoGivesAHexThatObjdumpReads() throws Exception {
		// setup() calls a function of the second .ino file, defined after it: joined, with prototypes; a long table.cpp keeps it compiling while screens come and go
		StringBuilder table = new StringBuilder();
		// Loop bounds run from 2 to 8 through i % 7 + 2; f10, for example, loops 5 times.
		for (int i = 0; i < 3000; i++) table.append("long f" + i + "(long x) { for (int i = 0; i < " + (i % 7 + 2) + "; i++) x = x * 31 + i; return x; }\n");
		ActivityController<MainActivity> controller = launch("Blink", "Blink.ino", "void setup() {\n  pinMode(13, OUTPUT);\n}\n\nvoid loop() {\n  blink(500);\n}\n",
				"led.ino", "void blink(int ms) {\n  digitalWrite(13, HIGH);\n  delay(ms);\n  digitalWrite(13, LOW);\n  delay(ms);\n}\n", "table.cpp", table.toString());
		MainActivity activity = controller.get();

		MainActivityTest.menu(activity, R.string.Menu_compile);
		// back from the settings while it runs, the running compilation is still the one
		MainActivityTest.menu(activity, R.string.Menu_settings);
		// Ends Settings with RESULT_CANCELED, as Back would.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		MainActivityTest.menu(activity, R.string.Menu_compile);
		shadowOf(Looper.getMainLooper()).idle();
		// The same screen refuses a second compile while the first runs.
		assertEquals(activity.getString(R.string.compilation_busy), ShadowToast.getTextOfLatestToast());
		// on the screen created again while it runs, too, which shows it and gets its hex; once it has ended, a compile runs there
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		// The new instance shows the running compilation's status and progress.
		assertEquals(activity.getString(R.string.compilation_started), activity.status.getText().toString());
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		// a second main screen, opened from outside meanwhile, leaves it to the screen it reports to
		MainActivity knock = open("Knock", "Knock.ino", "void setup() {\n}\n\nvoid loop() {\n}\n");
		// An empty status shows that the running compile does not report to this screen.
		assertEquals("", knock.status.getText().toString());
		// left with Back, it goes on for no screen: one on another sketch leaves it, one on the same sketch takes it over
		File blink = activity.sketch.getFolder();
		// Back destroys the Blink screen while its compile goes on.
		controller.pause().stop().destroy();
		MainActivity knockAgain = MainActivityTest.launch(knock.sketch.getFolder()).get();
		// A screen on another sketch stays empty. The new screen on the Blink folder takes the
		// compile over and refuses another.
		assertEquals("", knockAgain.status.getText().toString());
		controller = MainActivityTest.launch(blink);
		activity = controller.get();
		assertEquals(activity.getString(R.string.compilation_started), activity.status.getText().toString());
		// Reset so that the busy check cannot pass on the toast from before.
		ShadowToast.reset();
		MainActivityTest.menu(activity, R.string.Menu_compile);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.compilation_busy), ShadowToast.getTextOfLatestToast());
		awaitCompiled(activity);
		assertEquals(activity.getString(R.string.compilation_finished), activity.status.getText().toString());
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
		assertTrue(activity.hexFile.endsWith("Blink.ino.hex"));
		// Only the screen the compile reports to receives the hex; both Knock screens have none.
		assertNull(knock.hexFile);
		assertNull(knockAgain.hexFile);
		// the screen created again once more keeps the hex for Upload
		controller.recreate();
		activity = controller.get();
		assertTrue(activity.hexFile.endsWith("Blink.ino.hex"));
		// Clearing the status keeps awaitCompiled from returning on the earlier finished text, so
		// this compile must set it again.
		activity.showStatus("");
		MainActivityTest.menu(activity, R.string.Menu_compile);
		awaitCompiled(activity);

		assertEquals(activity.getString(R.string.compilation_finished), activity.status.getText().toString());
		assertTrue(activity.hexFile.endsWith("Blink.ino.hex"));
		// avr-objdump must be on the host's PATH. -m avr5 names the architecture and -D
		// disassembles every section of the hex, so "jmp" proves it holds code.
		String dump = run("avr-objdump", "-m", "avr5", "-D", activity.hexFile);
		assertTrue(dump, dump.contains("jmp"));
		// The console echoes the compiler command lines.
		assertTrue(activity.console.getText().toString().contains("avr-g++"));
	}

	@Test
	public void aLibraryOfTheArduinoFolderAndTheWireLibraryItIncludesAreFound() throws Exception {
		ActivityController<MainActivity> controller = launch("Bus", "Bus.ino", "#include <Morse.h>\n\nvoid setup() {\n  morse();\n}\n\nvoid loop() {\n}\n");
		MainActivity activity = controller.get();
		// A fresh temp folder with libraries/Morse, whose header includes Wire.h from the system
		// libraries.
		File arduino = Files.createTempDirectory("Arduino").toFile();
		File morse = new File(arduino, "libraries/Morse");
		morse.mkdirs();
		MainActivityTest.write(new File(morse, "Morse.h"), "#include <Wire.h>\nvoid morse();\n");
		MainActivityTest.write(new File(morse, "Morse.cpp"), "#include \"Morse.h\"\nvoid morse() {\n  Wire.begin();\n}\n");

		SettingsActivity settings = SettingsActivityTest.openSettings(activity).get();
		// Choosing the folder through the file button's result stores it as the Arduino folder
		// setting.
		SettingsActivityTest.row(settings, R.string.Settings_arduino_folder_key).findViewById(R.id.FilenamePreference_chooseFile).performClick();
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(arduino)));
		// Delivers Settings' result to the main screen as if Settings had been closed.
		shadowOf(activity).receiveResult(new Intent(activity, SettingsActivity.class), Activity.RESULT_CANCELED, null);
		MainActivityTest.menu(activity, R.string.Menu_compile);
		awaitCompiled(activity);

		assertEquals(activity.getString(R.string.compilation_finished), activity.status.getText().toString());
		String console = activity.console.getText().toString();
		// The console names both the folder's Morse.cpp and the system Wire.cpp.
		assertTrue(console.contains(new File(morse, "Morse.cpp").getPath()));
		assertTrue(console.contains("libs/Wire/src/Wire.cpp"));

		// back to the default folder while the main screen is created again: its compile no longer finds Morse
		SettingsActivityTest.row(settings, R.string.Settings_arduino_folder_key).findViewById(R.id.FilenamePreference_defaultButton).performClick();
		controller.recreate();
		activity = controller.get();
		shadowOf(activity).receiveResult(new Intent(activity, SettingsActivity.class), Activity.RESULT_CANCELED, null);
		MainActivityTest.menu(activity, R.string.Menu_compile);
		awaitCompiled(activity);
		assertTrue(activity.console.getText().toString().contains("Morse.h: No such file or directory"));
	}

	@Test
	public void aSyntaxErrorShowsTheCompilersMessageInTheConsole() throws Exception {
		MainActivity activity = open("Broken", "Broken.ino", "void setup() {\n  int x = ;\n}\n\nvoid loop() {\n}\n");

		MainActivityTest.menu(activity, R.string.Menu_compile);
		awaitCompiled(activity);

		assertEquals(activity.getString(R.string.compilation_error), activity.status.getText().toString());
		assertNull(activity.hexFile);
		String console = activity.console.getText().toString();
		String error = "Broken.ino:2:11: error: expected primary-expression before";
		assertTrue(console, console.contains(error));
		// The first and last index being equal means the error line appears exactly once.
		assertEquals(console.indexOf(error), console.lastIndexOf(error));
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
	}

	@Test
	public void aModifiedSketchIsSavedBeforeItIsCompiled() throws Exception {
		MainActivity activity = open("Edited", "Edited.ino", "void setup() {\n}\n\nvoid loop() {\n}\n");
		// The unsaved edit is what makes Compile ask for confirmation first.
		activity.editor.getText().insert(0, "int x = ;\n");

		MainActivityTest.menu(activity, R.string.Menu_compile);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.modified_compile_confirmation), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitCompiled(activity);

		assertTrue(activity.console.getText().toString().contains("Edited.ino:1:9: error"));
	}

	@Test
	public void aCompileAskedForDuringInitRunsAfterItAndTheSmartEngineParses() throws Exception {
		File folder = new File(Files.createTempDirectory("sketches").toFile(), "Early");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Early.ino"), "void setup() {\n}\n\nvoid loop() {\n}\n");
		// the first start: the parts are missing, so the install starts
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(folder))).setup().get();
		assertFalse(activity.initialized);

		MainActivityTest.menu(activity, R.string.Menu_compile);
		shadowOf(Looper.getMainLooper()).idle();
		// The compile is held back: the action is pending and no status is shown.
		assertTrue(activity.actionPending);
		assertEquals("", activity.status.getText().toString());

		InstalledParts.layOut(); // what the install leaves
		// Drives the init dialog's start and finish by hand, in place of the install service, and
		// the finish runs the pending compile.
		InitDialogListener init = new InitDialogListener(activity);
		init.onStart();
		init.onFinished();
		awaitCompiled(activity);
		assertEquals(activity.getString(R.string.compilation_finished), activity.status.getText().toString());
		assertFalse(activity.actionPending);
		// After the compile, the smart engine's current file is the sketch's current code.
		assertEquals(activity.sketch.getCurrentCode(), activity.smartEngine.getCurrentFile());
	}
}
