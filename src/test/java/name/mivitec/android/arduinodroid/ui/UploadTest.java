/*
 * Exercises upload and reset-delay detection end to end from MainActivity, against a StandInBoard
 * registered under a USB device name that Robolectric's UsbManager reports. setUp writes a small
 * sketch and binds UploadService so the activity's bindService gets a live binder. Each test
 * attaches a board, starts the activity, picks a menu item and the first device of the USB dialog,
 * then polls the status text while idling the main looper. Tests that need another board save it
 * to Preferences before the activity starts.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.android.internal.view.menu.MenuItemImpl;

import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.uploader.UploadService;
import processing.app.Preferences;
import standin.StandInBoard;

/**
 * Jobs M2, M4, M5: the board menu, upload and reset-delay detection from the main screen, with a stand-in
 * board attached over USB.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	static final String DEVICE = "/dev/bus/usb/001/002";

	/**
	 * A fresh sketch folder per test, named like its .ino file.
	 */
	private File folder;

	@Before
	public void setUp() throws Exception {
		folder = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Blink.ino"), "void setup() {\n}\n\nvoid loop() {\n}\n");
		bindUploadService();
	}

	@After
	public void detach() {
		StandInBoard.detach(DEVICE);
	}

	/** What Android does on bindService: the declared service, created and bound. */
	static void bindUploadService() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric hands this binder to any bindService aimed at UploadService, so the activity
		// talks to a service instance created here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
				Robolectric.setupService(UploadService.class).onBind(null));
	}

	/** Plugs in a USB device with the board behind it. */
	static void attach(StandInBoard board, int vendorId, int productId) {
		attach(DEVICE, board, vendorId, productId);
	}

	static void attach(String name, StandInBoard board, int vendorId, int productId) {
		// A device with no configurations and serial "1"; the maker and product strings are only
		// labels.
		UsbDevice device = new UsbDevice.Builder(name, vendorId, productId, 2, 0, 0, "maker", "board", "1.0",
				new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String packageName) {
						return "1";
					}
				});
		UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
		// true grants permission, so no permission prompt appears before the devices dialog lists
		// the device.
		shadowOf(usb).addOrUpdateUsbDevice(device, true);
		StandInBoard.attach(name, board);
	}

	/** An Intel HEX file of data from address 0, 16 bytes a record. */
	static File hex(byte[] data) throws Exception {
		StringBuilder text = new StringBuilder();
		for (int a = 0; a < data.length; a += 16) {
			int n = Math.min(16, data.length - a);
			// Intel HEX checksum: the byte count, both address bytes and every data byte are
			// summed, and the record ends with the low byte of the negated sum; for 20 bytes the
			// second record has n = 4 and a = 16, so its sum starts at 4 + 0 + 16.
			int sum = n + (a >> 8) + (a & 0xff);
			// Record type 00 is data; the address takes four hex digits, so the data must stay
			// below 0x10000.
			text.append(String.format(":%02X%04X00", n, a));
			for (int i = 0; i < n; i++) {
				text.append(String.format("%02X", data[a + i] & 0xff));
				sum += data[a + i] & 0xff;
			}
			text.append(String.format("%02X\n", (-sum) & 0xff));
		}
		// The end-of-file record that closes every file.
		text.append(":00000001FF\n");
		File file = File.createTempFile("sketch", ".hex");
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
		return file;
	}

	static byte[] random(int size) {
		byte[] data = new byte[size];
		// Seeded with the size, so the same size always yields the same bytes;
		// proBoardIsProgrammedAtItsBaudRate recomputes its expected byte this way.
		new Random(size).nextBytes(data);
		return data;
	}

	static void waitFor(BooleanSupplier condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			// Fails once the deadline passes; each round idles the main looper so status updates
			// posted by the upload reach the view.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Menu item (upload or detect), then the first device of the USB devices dialog. */
	static void runOnDevice(MainActivity activity, int menuId) {
		assertTrue(MainActivityTest.menu(activity, menuId));
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.UsbDevicesDialog_devicesList);
		// Makes the ListView create its child views, so getChildAt(0) exists to be clicked.
		shadowOf(list).populateItems();
		assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String status(MainActivity activity) {
		return activity.status.getText().toString();
	}

	/**
	 * Attaches the board before starting the activity so the devices dialog lists it, then uploads
	 * the given bytes as a generated hex file.
	 */
	private MainActivity uploadWith(StandInBoard board, int vendorId, int productId, byte[] sketch) throws Exception {
		attach(board, vendorId, productId);
		MainActivity activity = MainActivityTest.start(folder);
		// Setting hexFile skips compiling; the upload sends whatever file this path names.
		activity.hexFile = hex(sketch).getPath();
		runOnDevice(activity, R.string.Menu_upload);
		// Ends on a finished status once the upload connection exists, or on any error status.
		waitFor(() -> activity.uploadConnection != null && status(activity).startsWith(activity.getString(R.string.Upload_finished))
				|| status(activity).startsWith(activity.getString(R.string.Upload_error)), 20000);
		return activity;
	}

	@Test
	public void uploadLeavesTheCompiledHexInTheFlash() throws Exception {
		StandInBoard uno = StandInBoard.uno();
		attach(uno, 0x2341, 0x0043);
		MainActivityTest.write(new File(folder, "Blink.ino"), "void setup() {\n  pinMode(13, OUTPUT);\n}\n\nvoid loop() {\n  digitalWrite(13, HIGH);\n}\n");
		MainActivity activity = MainActivityTest.start(folder);
		MainActivityTest.menu(activity, R.string.Menu_compile);
		// Compiling runs the real toolchain, hence the long timeout.
		waitFor(() -> activity.hexFile != null, 120000);

		runOnDevice(activity, R.string.Menu_upload);
		// The status must have left the started text and show either a finished or an error
		// result.
		waitFor(() -> !status(activity).equals(activity.getString(R.string.Upload_started))
				&& (status(activity).startsWith(activity.getString(R.string.Upload_finished))
				|| status(activity).startsWith(activity.getString(R.string.Upload_error))), 20000);

		assertEquals(activity.getString(R.string.Upload_finished), status(activity));
		File bin = File.createTempFile("sketch", ".bin");
		// avr-objcopy must be on the PATH; it turns the compiled hex into the raw bytes that
		// should now be in flash.
		assertEquals(0, new ProcessBuilder("avr-objcopy", "-I", "ihex", "-O", "binary", activity.hexFile, bin.getPath()).start().waitFor());
		byte[] sketch = Files.readAllBytes(bin.toPath());
		// Flash that is never written keeps 0xff, so the expected image is 32768 bytes of 0xff
		// with the sketch at the start, which also pins the flash size.
		byte[] expected = new byte[32768];
		Arrays.fill(expected, (byte) 0xff);
		System.arraycopy(sketch, 0, expected, 0, sketch.length);
		assertArrayEquals(expected, uno.getFlash());
	}

	@Test
	public void silentBoardTimesOut() throws Exception {
		// The test expects this board never to answer, so the upload ends in the command-timeout
		// error.
		MainActivity activity = uploadWith(new StandInBoard(115200, 32768, new byte[3], 0, 0), 0x2341, 0x0043, random(100));
		assertTrue(status(activity), status(activity).endsWith(activity.getString(R.string.Upload_error_command_timeout)));
	}

	@Test
	public void sketchTooBigIsRefused() throws Exception {
		StandInBoard uno = StandInBoard.uno();
		// The status must quote the refused size, and a first flash byte still at 0xff shows that
		// nothing was written.
		MainActivity activity = uploadWith(uno, 0x2341, 0x0043, random(32257));
		assertTrue(status(activity), status(activity).contains("32257"));
		assertEquals((byte) 0xff, uno.getFlash()[0]);
	}

	@Test
	public void errorReplyOfTheBoardIsShown() throws Exception {
		// an ATmega168 (16K) behind an FTDI chip, uploaded as a Duemilanove (FTDI, at most 30720 bytes)
		Preferences.init(new File(RuntimeEnvironment.getApplication().getFilesDir(), "preferences.txt"));
		// Preferences is loaded from the app's files directory, and the board is saved before the
		// activity starts so the upload uses it.
		Preferences.set("board", "diecimila:cpu=atmega168");
		Preferences.save();
		StandInBoard board = new StandInBoard(19200, 16384, new byte[]{0x1e, (byte) 0x94, 0x06}, 0, 5000);
		MainActivity activity = uploadWith(board, 0x0403, 0x6001, random(20000));
		assertTrue(status(activity), status(activity).endsWith(activity.getString(R.string.Upload_error_command_error)));
	}

	@Test
	public void proBoardIsProgrammedAtItsBaudRate() throws Exception {
		Preferences.init(new File(RuntimeEnvironment.getApplication().getFilesDir(), "preferences.txt"));
		Preferences.set("board", "pro:cpu=16MHzatmega328");
		Preferences.save();
		StandInBoard pro = new StandInBoard(57600, 32768, new byte[]{0x1e, (byte) 0x95, 0x0f}, 0, 5000);
		MainActivity activity = uploadWith(pro, 0x0403, 0x6001, random(200));
		assertEquals(activity.getString(R.string.Upload_finished), status(activity));
		// random(200) regenerates the same bytes, so the sketch's last byte must sit at flash
		// address 199.
		assertEquals(random(200)[199], pro.getFlash()[199]);
	}

	@Test
	public void detectDelaysFindsTheWindowAndAppliesIt() throws Exception {
		attach(StandInBoard.uno(), 0x2341, 0x0043);
		MainActivity activity = MainActivityTest.start(folder);
		runOnDevice(activity, R.string.DetectDelays_title);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 30000);

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's positive button applies the delay it found, and idling lets that take
		// effect before getUserDelay is read.
		shadowOf(Looper.getMainLooper()).idle();
		// the window opens 250 ms after the reset: 0 is too early
		assertEquals(Integer.valueOf(300), activity.getUserDelay());
	}

	@Test
	public void detectDelaysOnADeviceWithNoBoardEndsWithTheError() throws Exception {
		attach(StandInBoard.uno(), 0x2341, 0x0043);
		// The USB device stays listed, but no board answers behind it.
		StandInBoard.detach(DEVICE);
		MainActivity activity = MainActivityTest.start(folder);
		runOnDevice(activity, R.string.DetectDelays_title);
		waitFor(() -> status(activity).equals(activity.getString(R.string.DetectDelays_error))
				|| status(activity).equals(activity.getString(R.string.DetectDelays_finished)), 10000);
		// Lets anything posted after the final status land before checking that the dialog closed
		// and the progress bar is hidden.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(activity.getString(R.string.DetectDelays_error), status(activity));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
	}

	@Test
	public void boardMenuChoiceSurvivesRestart() throws Exception {
		MainActivity activity = MainActivityTest.start(folder);
		// Forces the options menu to be built, which fills boardMenu.
		shadowOf(activity).getOptionsMenu();
		assertTrue(activity.smartEngine.getState().getCmdLineArguments().contains("-DARDUINO_AVR_UNO"));
		MenuItem nano = item(activity, "Arduino Nano w/ ATmega328");
		((MenuItemImpl) nano).invoke();
		// Runs the work the board choice posted before the engine's arguments are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// the smart engine's next parse is for the chosen board
		assertTrue(activity.smartEngine.getState().getCmdLineArguments().contains("-DARDUINO_AVR_NANO"));
		activity.finish();

		// the app started again (its parts are in place already)
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(folder));
		// A new activity on the sketch folder must read the board back from Preferences and show
		// it checked and as the subtitle.
		MainActivity restarted = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("nano:cpu=atmega328old", Preferences.get("board"));
		assertTrue(item(restarted, "Arduino Nano w/ ATmega328").isChecked());
		assertEquals("Arduino Nano w/ ATmega328", restarted.getActionBar().getSubtitle());
	}

	private static MenuItem item(MainActivity activity, String title) {
		// The options menu must exist before boardMenu holds any items.
		shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < activity.boardMenu.size(); i++) {
			if (activity.boardMenu.getItem(i).getTitle().toString().equals(title)) {
				return activity.boardMenu.getItem(i);
			}
		}
		// Names the missing title in the failure message.
		throw new AssertionError(title);
	}
}
