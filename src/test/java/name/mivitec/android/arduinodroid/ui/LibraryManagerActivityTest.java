/*
 * Runs LibraryManagerActivity against a local HttpServer on a free port, which serves a gzipped
 * and a plain index plus library zips from the files map. A real DownloadService instance is
 * created and handed to bindService through Robolectric, and a system library EEPROM is placed
 * before each test. Background loading and installing are awaited with waitFor, which polls while
 * idling the main looper so results posted from worker threads reach the views. When slowRelease
 * is set, the server stalls each response after 10 bytes until the latch is released, which keeps
 * a download in progress. stop tears down the activity, the service and the server in that order.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import name.mivitec.android.arduinodroid.App;
import name.mivitec.android.arduinodroid.download.DownloadService;
import name.mivitec.android.arduinodroid2.R;

/**
 * The library manager against an index and library zips served from 127.0.0.1: Alpha in two
 * versions, Beta depending on Alpha, Gamma for another architecture only.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryManagerActivityTest {

	/**
	 * Alpha appears twice, as 1.2.0 and 1.10.0, and is expected to show as one row; Gamma is for
	 * samd only and is expected to be left out, so two of the four entries are listed. URL stands
	 * for the server base, which is only known once the server is bound.
	 */
	private static final String INDEX = "{\"libraries\": ["
			+ library("Alpha", "1.2.0", "Display", "Contributed", "*", "Shows things")
			+ "," + library("Gamma", "1.0.0", "Timing", "Contributed", "samd", "Other board")
			+ "," + library("Beta", "1.0.0", "Communication", "Recommended", "avr", "Talks to Alpha")
			+ "," + library("Alpha", "1.10.0", "Display", "Contributed", "*", "Shows things") + "]}";

	private HttpServer server;
	private String base;
	private Map<String, byte[]> files = new HashMap<String, byte[]>();
	private CountDownLatch slowRelease;
	private ServiceController<DownloadService> service;
	private ActivityController<?> controller;

	/**
	 * Builds the JSON by plain concatenation with no escaping, so the arguments must not contain
	 * quotes or backslashes. The url ends in "/name-version.zip", which matches the keys of files
	 * once URL is replaced.
	 */
	private static String library(String name, String version, String category, String type, String arch, String sentence) {
		return "{\"name\": \"" + name + "\", \"version\": \"" + version + "\", \"author\": \"Someone\", \"category\": \"" + category
				+ "\", \"types\": [\"" + type + "\"], \"architectures\": [\"" + arch + "\"], \"sentence\": \"" + sentence
				+ "\", \"url\": \"URL/" + name + "-" + version + ".zip\"}";
	}

	/**
	 * Each zip has one top folder, "name-version", holding src/name.h and library.properties; a
	 * depends line is written only when depends is non-null.
	 */
	private static byte[] zip(String name, String version, String depends) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(name + "-" + version + "/src/" + name + ".h"));
		zip.write("// header\n".getBytes(StandardCharsets.UTF_8));
		zip.putNextEntry(new ZipEntry(name + "-" + version + "/library.properties"));
		zip.write(("name=" + name + "\nversion=" + version + "\nauthor=Someone\narchitectures=*\nsentence=Zipped\n"
				+ (depends != null ? "depends=" + depends + "\n" : "")).getBytes(StandardCharsets.UTF_8));
		zip.close();
		return bytes.toByteArray();
	}

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port, so base must be read from the bound address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(gz);
		// The gzipped and plain index carry the same text; the fallback test removes only the .gz
		// entry.
		gzip.write(INDEX.replace("URL", base).getBytes(StandardCharsets.UTF_8));
		gzip.close();
		files.put("/library_index.json.gz", gz.toByteArray());
		files.put("/library_index.json", INDEX.replace("URL", base).getBytes(StandardCharsets.UTF_8));
		files.put("/Alpha-1.2.0.zip", zip("Alpha", "1.2.0", null));
		files.put("/Alpha-1.10.0.zip", zip("Alpha", "1.10.0", null));
		// Beta depends on Alpha, so installing Beta offers Alpha as well.
		files.put("/Beta-1.0.0.zip", zip("Beta", "1.0.0", "Alpha (>=1.0.0)"));
		server.createContext("/", this::handle);
		server.start();
		setIndexUrl(base + "/library_index.json.gz");

		// what Android does for bindService(BIND_AUTO_CREATE): the service is created and its binder handed on
		service = Robolectric.buildService(DownloadService.class).create();
		// From now on, binding to DownloadService yields this service's binder, just as a real
		// bind with auto-create would.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.get().onBind(null));

		// EEPROM sits in the system libraries folder; the installed list counts it, but its row
		// has no uninstall button.
		File eeprom = new File(App.get().getSystemLibrariesDir(), "EEPROM");
		eeprom.mkdirs();
		MainActivityTest.write(new File(eeprom, "library.properties"), "name=EEPROM\nversion=2.0\nauthor=Arduino\narchitectures=avr\n");
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		// Paths are matched exactly against the files keys; anything else gets 404 with length -1,
		// meaning no body.
		byte[] body = files.get(exchange.getRequestURI().getPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		try {
			// Sends 10 bytes, then waits up to 10 s for the latch before sending the rest, so the
			// client sees a download that is started but not finished.
			if (slowRelease != null) {
				out.write(body, 0, 10);
				out.flush();
				slowRelease.await(10, TimeUnit.SECONDS);
				out.write(body, 10, body.length - 10);
			} else {
				out.write(body);
			}
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	@After
	public void stop() {
		// controller is null when a test never opened the library manager.
		if (controller != null) {
			controller.destroy();
		}
		service.destroy();
		server.stop(0);
	}

	private static void setIndexUrl(String url) {
		// commit writes synchronously, so the URL is in place before an activity started
		// afterwards reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(LibraryManagerActivity.INDEX_URL_KEY, url).commit();
	}

	private LibraryManagerActivity open() {
		// setup takes the activity to resumed; it is kept in controller so stop destroys it.
		ActivityController<LibraryManagerActivity> c = Robolectric.buildActivity(LibraryManagerActivity.class).setup();
		controller = c;
		idle();
		return c.get();
	}

	private static void idle() {
		// Runs only tasks already due; the clock does not advance.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 s, idling the main looper each round so work posted
		// by background threads runs; the final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static AlertDialog alert() {
		// Null unless the latest dialog is an AppCompat AlertDialog that is still showing, so it
		// can serve as a wait condition.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private static RecyclerView list(Activity activity, int id) {
		RecyclerView list = (RecyclerView) activity.findViewById(id);
		// A RecyclerView only creates its rows once measured and laid out; a 480 by 4000 box is
		// tall enough to bind every row, and it is redone on each call so that changes show up.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	private static int count(Activity activity, int id) {
		RecyclerView.Adapter<?> adapter = list(activity, id).getAdapter();
		// -1 when no adapter is set yet, which keeps "no list" apart from an empty list; the
		// unreachable-server test depends on this.
		return adapter == null ? -1 : adapter.getItemCount();
	}

	/** The row whose first text starts with name. */
	private static ViewGroup row(Activity activity, int id, String name) {
		RecyclerView list = list(activity, id);
		// Only rows already laid out are searched; the match is by prefix, so "Alpha" also finds
		// "Alpha 1.10.0…", and null means no row matched.
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			if (((TextView) row.getChildAt(0)).getText().toString().startsWith(name)) {
				return row;
			}
		}
		return null;
	}

	private static Button button(ViewGroup row) {
		// The row's action button is always its last child.
		return (Button) row.getChildAt(row.getChildCount() - 1);
	}

	private LibraryManagerActivity openAvailable() throws InterruptedException {
		LibraryManagerActivity activity = open();
		((TabLayout) activity.findViewById(R.id.LibraryManager_tabs)).getTabAt(1).select();
		// Tab 1 is the available libraries; selecting it starts loading the index, which arrives
		// asynchronously.
		waitFor(() -> count(activity, R.id.LibraryManager_listAvailable) > 0);
		return activity;
	}

	@Test
	public void mainMenuOpensInstalledLibrariesAndUninstallReturnsOk() throws Exception {
		// A user library with a url, which the details dialog should show and open.
		File user = new File(App.get().getLibrariesDir(), "Beta");
		user.mkdirs();
		MainActivityTest.write(new File(user, "library.properties"), "name=Beta\nversion=1.0.0\nauthor=Someone\narchitectures=*\nurl=http://127.0.0.1/beta\n");
		File sketch = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		sketch.mkdirs();
		MainActivityTest.write(new File(sketch, "Blink.ino"), "void setup() {\n}\n");
		MainActivity main = MainActivityTest.start(sketch);
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(R.string.Menu_library_manager);
		main.onOptionsItemSelected(item);
		// Starts the library manager from the intent the main activity launched for a result, as
		// the app itself would.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		ActivityController<LibraryManagerActivity> c = Robolectric.buildActivity(LibraryManagerActivity.class, intent).setup();
		controller = c;
		idle();
		LibraryManagerActivity activity = c.get();

		// Counts whatever the system libraries folder holds, EEPROM included; the installed list
		// should show those plus Beta.
		int system = App.get().getSystemLibrariesDir().list().length;
		assertEquals(system + 1, count(activity, R.id.LibraryManager_listInstalled));
		assertEquals(View.GONE, button(row(activity, R.id.LibraryManager_listInstalled, "EEPROM")).getVisibility());
		ViewGroup beta = row(activity, R.id.LibraryManager_listInstalled, "Beta 1.0.0");
		// Clicking a row shows its details: the title names the library and version, and the
		// message carries its url.
		beta.performClick();
		assertEquals("Beta 1.0.0", ((TextView) alert().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		assertTrue(message(alert()).contains("http://127.0.0.1/beta"));
		// The neutral button opens the url as an ACTION_VIEW intent.
		click(alert(), DialogInterface.BUTTON_NEUTRAL);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/beta", browser.getDataString());

		// Uninstall asks first; confirming deletes the folder and the list shrinks back to the
		// system entries.
		button(beta).performClick();
		assertTrue(message(alert()).contains("Beta 1.0.0"));
		click(alert(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(user.exists());
		assertEquals(system, count(activity, R.id.LibraryManager_listInstalled));

		// Back after a change finishes the activity with RESULT_OK.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void availableTabShowsTheIndexForThisArchitectureAndFilters() throws Exception {
		LibraryManagerActivity activity = openAvailable();
		// Two rows: both Alpha versions share one row and Gamma's samd-only entry is left out.
		assertEquals(2, count(activity, R.id.LibraryManager_listAvailable));
		assertNotNull(row(activity, R.id.LibraryManager_listAvailable, "Alpha"));
		assertNotNull(row(activity, R.id.LibraryManager_listAvailable, "Beta"));

		Spinner types = (Spinner) activity.findViewById(R.id.LibraryManager_type);
		// Three types; position 2 is Recommended, which only Beta has, and position 0 is expected
		// to show all again.
		assertEquals(3, types.getCount());
		types.setSelection(2);
		idle();
		assertEquals("Recommended", types.getSelectedItem().toString());
		assertEquals(1, count(activity, R.id.LibraryManager_listAvailable));
		assertNotNull(row(activity, R.id.LibraryManager_listAvailable, "Beta"));
		types.setSelection(0);
		idle();

		Spinner topics = (Spinner) activity.findViewById(R.id.LibraryManager_topic);
		// Position 2 of the topics is Display, which only Alpha has.
		topics.setSelection(2);
		idle();
		assertEquals("Display", topics.getSelectedItem().toString());
		assertEquals(1, count(activity, R.id.LibraryManager_listAvailable));
		assertNotNull(row(activity, R.id.LibraryManager_listAvailable, "Alpha"));
		topics.setSelection(0);
		idle();

		((EditText) activity.findViewById(R.id.LibraryManager_search)).setText("TALKS");
		// The search matches Beta's sentence "Talks to Alpha" regardless of case; the count is
		// read straight after setText, so filtering is expected without idling.
		assertEquals(1, count(activity, R.id.LibraryManager_listAvailable));
		assertNotNull(row(activity, R.id.LibraryManager_listAvailable, "Beta"));
		((EditText) activity.findViewById(R.id.LibraryManager_search)).setText("");
		assertEquals(2, count(activity, R.id.LibraryManager_listAvailable));
	}

	@Test
	public void missingGzipIndexFallsBackToPlainJson() throws Exception {
		// The .gz request now gets 404, and the same two rows are expected from the plain JSON.
		files.remove("/library_index.json.gz");
		LibraryManagerActivity activity = openAvailable();
		assertEquals(2, count(activity, R.id.LibraryManager_listAvailable));
	}

	@Test
	public void unreachableServerShowsTheError() throws Exception {
		// Binding a ServerSocket to port 0 finds a free port; closing it leaves nothing listening
		// there, so connections are refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		setIndexUrl("http://127.0.0.1:" + port + "/library_index.json.gz");
		LibraryManagerActivity activity = open();
		((TabLayout) activity.findViewById(R.id.LibraryManager_tabs)).getTabAt(1).select();
		waitFor(() -> alert() != null);
		// The error names the plain .json URL, so it is shown only after the fallback from .gz has
		// also failed.
		assertTrue(message(alert()).contains("http://127.0.0.1:" + port + "/library_index.json to "));
		// No adapter was ever set, hence -1.
		assertEquals(-1, count(activity, R.id.LibraryManager_listAvailable));
	}

	@Test
	public void installsWithDependencyWarnsOnSameVersionAndReplacesAnother() throws Exception {
		LibraryManagerActivity activity = openAvailable();
		File alpha = new File(App.get().getLibrariesDir(), "Alpha");

		// Beta is installed first, and the dialog then offers its missing dependency, listed as "
		// - Alpha".
		button(row(activity, R.id.LibraryManager_listAvailable, "Beta")).performClick();
		waitFor(() -> alert() != null);
		assertTrue(message(alert()).contains(" - Alpha"));
		// Beta's files are already in place under "Beta" before its dependency is answered.
		assertTrue(new File(App.get().getLibrariesDir(), "Beta/src/Beta.h").isFile());
		click(alert(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> alpha.isDirectory());
		// Of 1.2.0 and 1.10.0, 1.10.0 is chosen, so versions are compared by their numbers and not
		// as text, where "1.10.0" sorts first.
		assertTrue(MainActivityTest.read(new File(alpha, "library.properties")).contains("version=1.10.0"));
		assertEquals(3, count(activity, R.id.LibraryManager_listInstalled));

		ViewGroup row = row(activity, R.id.LibraryManager_listAvailable, "Alpha");
		// The Alpha row now carries the installed mark, and installing the same version again only
		// shows an alreadyInstalled message.
		assertTrue(((TextView) row.getChildAt(0)).getText().toString().contains(activity.getString(R.string.LibraryManager_installedMark)));
		button(row).performClick();
		assertEquals(activity.getString(R.string.LibraryManager_alreadyInstalled, "Alpha", "1.10.0"), message(alert()));
		click(alert(), DialogInterface.BUTTON_POSITIVE);

		// The third child of the row is the version spinner; position 1 holds 1.2.0, the older
		// version.
		Spinner versions = (Spinner) row.getChildAt(2);
		assertEquals("1.2.0", versions.getItemAtPosition(1));
		versions.setSelection(1);
		idle();
		button(row).performClick();
		assertTrue(message(alert()).contains("1.2.0"));
		click(alert(), DialogInterface.BUTTON_POSITIVE);
		// Installing the other version replaces the Alpha folder, whose library.properties then
		// reads 1.2.0.
		waitFor(() -> alpha.isDirectory());
		assertTrue(MainActivityTest.read(new File(alpha, "library.properties")).contains("version=1.2.0"));
		// Any install leaves RESULT_OK for the caller.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void backWhileDownloadingCancelsIt() throws Exception {
		LibraryManagerActivity activity = openAvailable();
		// Set before the click so the Beta zip stalls after 10 bytes and the download stays open.
		slowRelease = new CountDownLatch(1);
		button(row(activity, R.id.LibraryManager_listAvailable, "Beta")).performClick();
		// Any showing dialog is accepted here, not only an AlertDialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

		// The download runs in DownloadService, which the activity starts.
		assertEquals(DownloadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		// Back during a download asks first; confirming cancels it and shows the cancelled toast.
		activity.onBackPressed();
		click(alert(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> activity.getString(R.string.LibraryManager_cancelled).equals(ShadowToast.getTextOfLatestToast()));
		// Released only after the cancel, so the server thread finishes its blocked write instead
		// of waiting the full 10 s.
		slowRelease.countDown();
		// The activity stays open, nothing is installed, and the result is RESULT_CANCELED.
		assertFalse(activity.isFinishing());
		assertFalse(new File(App.get().getLibrariesDir(), "Beta").exists());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
