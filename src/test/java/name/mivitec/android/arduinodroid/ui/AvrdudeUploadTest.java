/*
 * Each test writes a one-file Blink sketch into a temporary folder and stores AvrdudeUploader as
 * the uploader setting in the default shared preferences. upload then opens a pseudo-terminal for
 * a StandInBoard and registers it under the tty path. It runs the Upload menu on MainActivity with
 * a random hex and waits for a finished or error status. tearDown closes the port and detaches the
 * path. port is set only inside upload, so every test must call it once.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.Closeable;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import name.mivitec.android.arduinodroid2.R;
import standin.StandInBoard;

/**
 * Upload through Debian's avrdude (the avrdude uploader chosen in Settings) to a stand-in Uno that
 * is a serial port (pseudo-terminal) on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AvrdudeUploadTest {

	private File folder;
	private File tty;
	private Closeable port;

	@Before
	public void setUp() throws Exception {
		// The folder and its .ino file share the name Blink.
		folder = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Blink.ino"), "void setup() {\n}\n\nvoid loop() {\n}\n");
		// Only a path inside a fresh temp folder; nothing is created there until openTty in
		// upload.
		tty = new File(Files.createTempDirectory("dev").toFile(), "ttyACM0");
		UploadTest.bindUploadService();

		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(app.getString(R.string.Settings_uploader_key), "processing.app.AvrdudeUploader").commit();
	}

	@After
	public void tearDown() throws Exception {
		port.close();
		StandInBoard.detach(tty.getPath());
	}

	private MainActivity upload(StandInBoard board, byte[] sketch) throws Exception {
		port = board.openTty(tty);
		// Registers the tty path for this board with the two ids passed after it.
		UploadTest.attach(tty.getPath(), board, 0x2341, 0x0043);
		MainActivity activity = MainActivityTest.start(folder);
		// The random bytes are written as a hex file, and the activity uploads that file instead
		// of compiling.
		activity.hexFile = UploadTest.hex(sketch).getPath();
		UploadTest.runOnDevice(activity, R.string.Menu_upload);
		// Waits up to 60000 ms. startsWith allows an error status that carries more text, which
		// the second test checks with endsWith.
		UploadTest.waitFor(() -> UploadTest.status(activity).startsWith(activity.getString(R.string.Upload_finished))
				|| UploadTest.status(activity).startsWith(activity.getString(R.string.Upload_error)), 60000);
		return activity;
	}

	@Test
	public void uploadsThroughAvrdude() throws Exception {
		StandInBoard uno = StandInBoard.uno();
		byte[] sketch = UploadTest.random(1000);
		MainActivity activity = upload(uno, sketch);

		assertEquals(activity.getString(R.string.Upload_finished), UploadTest.status(activity));
		// The whole 32768-byte flash is compared: the 1000 sketch bytes at address 0, then 0xff in
		// every byte after them.
		byte[] expected = new byte[32768];
		Arrays.fill(expected, (byte) 0xff);
		System.arraycopy(sketch, 0, expected, 0, sketch.length);
		assertArrayEquals(expected, uno.getFlash());
		assertTrue(activity.console.getText().toString().contains("1000 bytes of flash verified"));
	}

	@Test
	public void silentBoardIsAProblemUploadingToBoard() throws Exception {
		// A board built with these arguments, given 100 random bytes; the console must show
		// avrdude's not-responding message and the status must end with the problem text.
		MainActivity activity = upload(new StandInBoard(115200, 32768, new byte[3], 0, 0), UploadTest.random(100));

		String console = activity.console.getText().toString();
		assertTrue(console, console.contains("programmer is not responding"));
		assertTrue(UploadTest.status(activity), UploadTest.status(activity).endsWith("Problem uploading to board"));
	}
}
