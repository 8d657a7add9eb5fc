/*
 * Tests the first start's install against a local InstallServer. makeParts builds a small tree per
 * part in a temp dir: an sdk with a shell script and a relative link to it, avrdude, a Wire
 * header, a Blink example and a smart-engine file. firstStart serves only the named parts, points
 * InstallService.LOCATION_KEY at the server, starts MainActivity, runs the install service it
 * started and waits for the outcome. One test serves all five parts and checks what lands in App's
 * folders; the other leaves out examples and checks the error dialog and what stays on disk.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import installserver.InstallServer;
import name.mivitec.android.arduinodroid.App;
import name.mivitec.android.arduinodroid.init.InstallService;
import name.mivitec.android.arduinodroid2.R;

@RunWith(RobolectricTestRunner.class)
public class FirstStartInstallTest {

	private File parts;
	private InstallServer server;

	@Before
	public void makeParts() throws Exception {
		parts = Files.createTempDirectory("parts").toFile();
		MainActivityTest.write(mkdirs(new File(parts, "sdk/bin/tool")), "#!/bin/sh\necho tool\n");
		// The link's target is the relative name "tool", resolved in the link's own folder, so
		// after install it resolves to the installed tool.
		Files.createSymbolicLink(new File(parts, "sdk/bin/tool-link").toPath(), new File("tool").toPath());
		MainActivityTest.write(mkdirs(new File(parts, "avrdude/bin/avrdude")), "#!/bin/sh\n");
		MainActivityTest.write(mkdirs(new File(parts, "libs/Wire/src/Wire.h")), "class TwoWire {};\n");
		MainActivityTest.write(mkdirs(new File(parts, "examples/Basics/Blink/Blink.ino")), "void setup() {}\nvoid loop() {}\n");
		MainActivityTest.write(mkdirs(new File(parts, "smart_engine/libclang_wrapper.so")), "elf\n");
	}

	/**
	 * Returns the file itself, so the call can be nested in write.
	 */
	private static File mkdirs(File file) {
		file.getParentFile().mkdirs();
		return file;
	}

	@After
	public void stopServer() {
		// server is set only in firstStart, so every test must call it.
		server.stop();
	}

	/** Starts the app with the server serving the named parts, and runs the install service it starts. */
	private MainActivity firstStart(String... names) throws Exception {
		Map<String, Map<String, File>> served = new LinkedHashMap<>();
		// Each named part is served from its folder under parts; a name left out is one the server
		// does not have.
		for (String name : names) served.put(name, InstallServer.folder(new File(parts, name)));
		server = new InstallServer(new File(parts, "cache"), served);
		// Port 0 lets the system pick a free port, which getPort then reports for the location
		// setting.
		server.start(0);
		App app = App.get();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(InstallService.LOCATION_KEY, "http://127.0.0.1:" + server.getPort() + "/").commit();

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		// The first service started must be InstallService.
		assertEquals(InstallService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(InstallService.class, started).create().startCommand(0, 1);
		// the service works on its own thread; its reports reach the dialog through the main looper
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// && binds tighter than ||, so the dialog test is one alternative as a whole.
			if (activity.initialized || dialog != null && !(dialog instanceof ProgressDialog)) break;
			Thread.sleep(25);
		}
		return activity;
	}

	@Test
	public void firstStartInstallsTheFivePartsThenOpensTheDefaultSketch() throws Exception {
		MainActivity activity = firstStart("sdk", "avrdude", "libs", "examples", "smart_engine");
		App app = App.get();

		assertTrue(activity.initialized);
		assertNotNull(activity.sketch);
		// The first dialog shown is the install's progress, and it must be closed by now.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertFalse(progress.isShowing());
		assertEquals(activity.getString(R.string.Init_finished), ShadowToast.getTextOfLatestToast());

		File tool = new File(app.getSdkDir(), "bin/tool");
		// Files under bin come out executable, while the Wire header does not.
		assertTrue(tool.canExecute());
		assertTrue(Files.isSymbolicLink(new File(app.getSdkDir(), "bin/tool-link").toPath()));
		// The installed link stays a link, and its canonical path is the tool's.
		assertEquals(tool.getCanonicalPath(), new File(app.getSdkDir(), "bin/tool-link").getCanonicalPath());
		assertTrue(new File(app.getAvrdudeDir(), "bin/avrdude").canExecute());
		assertFalse(new File(app.getSystemLibrariesDir(), "Wire/src/Wire.h").canExecute());
		assertTrue(new File(app.getExamplesDir(), "Basics/Blink/Blink.ino").isFile());
		assertTrue(new File(app.getSmartEngineDir(), "libclang_wrapper.so").isFile());
		// No sdk.zip is left behind in App's temp folder.
		assertFalse(new File(app.getTempDir(), "sdk.zip").exists());
		shadowOf(Looper.getMainLooper()).idle();
		// The examples menu lists the installed Blink example first.
		assertEquals("Blink", activity.optionsMenu.findItem(R.string.Menu_examples).getSubMenu().getItem(0).getTitle().toString());
	}

	@Test
	public void aPartTheServerDoesNotHaveShowsInitErrorAndClosesTheScreen() throws Exception {
		// examples is left out, so its fetch fails.
		MainActivity activity = firstStart("sdk", "avrdude", "libs", "smart_engine");
		App app = App.get();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.Init_error), shadowOf(dialog).getTitle().toString());
		// The dialog message carries the server's 404.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("404"));
		assertFalse(activity.initialized);
		// the parts before it stay, the failed one is left empty so that the next start fetches it
		assertTrue(new File(app.getSystemLibrariesDir(), "Wire/src/Wire.h").isFile());
		// The examples folder exists but holds nothing.
		assertEquals(0, app.getExamplesDir().list().length);

		// Confirming the error dialog finishes the screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
