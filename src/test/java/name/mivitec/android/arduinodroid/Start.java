/*
 * Runs the app's launcher activity under Robolectric and reports what its first screen shows. The
 * activity is found through the manifest, and a local InstallServer is started on
 * InstallService.DEFAULT_LOCATION's port before setup. After setup the main looper is drained, the
 * first service the app started is run until the init dialog is gone, and the server is stopped.
 * Background work then gets a few seconds before the window is drawn into a PNG and its title,
 * tabs, status and editor lines are printed.
 */
package name.mivitec.android.arduinodroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import installserver.InstallServer;
import name.mivitec.android.arduinodroid.init.InstallService;

import name.mivitec.android.arduinodroid2.R;

/**
 * The start: plays the phone's part. Resolves the launcher intent through the manifest, starts the
 * activity with the sketch folder given as -Dsketch (none: the app's own choice), runs the looper,
 * saves a screenshot to target/start.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match, so a manifest without a launcher activity makes this throw
		// IndexOutOfBoundsException.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
		String sketch = System.getProperty("sketch");
		if (sketch != null && !sketch.isEmpty()) {
			// A relative -Dsketch path is made absolute before it becomes the VIEW intent's file
			// URI.
			intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(new File(sketch).getAbsoluteFile()));
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		// Started before setup so that it is already listening when runStartedServices runs the
		// service the activity asks for.
		InstallServer server = startInstallServer();
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs what setup posted, so a service start requested there is recorded before
		// runStartedServices looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		runStartedServices();
		server.stop();
		// the app's workers (the smart engine's parse) post their results to the looper
		for (int i = 0; i < 40; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View root = activity.getWindow().getDecorView();
		// Measure and layout use the window's current size exactly, so the bitmap below matches
		// the drawn tree. With GraphicsMode NATIVE, draw paints real pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist.
		File shot = new File("target/start.png");
		try (OutputStream out = new FileOutputStream(shot)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		System.out.println("title:  " + activity.getTitle());
		ActionBar bar = activity.getActionBar();
		StringBuilder tabs = new StringBuilder();
		for (int i = 0; bar != null && i < bar.getTabCount(); i++) {
			// The selected tab is bracketed: tabs A and B with B selected print "A [B] ". A null
			// action bar prints nothing.
			tabs.append(i == bar.getSelectedNavigationIndex() ? "[" + bar.getTabAt(i).getText() + "] " : bar.getTabAt(i).getText() + " ");
		}
		System.out.println("tabs:   " + tabs);
		System.out.println("status: " + ((TextView) activity.findViewById(R.id.Main_status)).getText());
		String[] lines = ((TextView) activity.findViewById(R.id.Main_editor)).getText().toString().split("\n");
		System.out.println("editor:");
		// Lines are numbered from 1, and at most the first 12 are printed.
		for (int i = 0; i < Math.min(lines.length, 12); i++) {
			System.out.println("  " + (i + 1) + "  " + lines[i]);
		}
		System.out.println("screenshot: " + shot.getAbsolutePath());
	}

	/** The stand-in on the install location's default port, with the smart engine's folder once it is built. */
	private static InstallServer startInstallServer() throws Exception {
		File cache = new File("target/install-server");
		// The smart engine is added only when a smartengine folder is on the test class path.
		// URL.getFile turns it into a path, which names a real folder only for a directory entry.
		Map<String, Map<String, File>> parts = InstallServer.debianParts(cache);
		URL smartEngine = Start.class.getClassLoader().getResource("smartengine");
		if (smartEngine != null) {
			parts.put("smart_engine", InstallServer.folder(new File(smartEngine.getFile())));
		}
		InstallServer server = new InstallServer(cache, parts);
		// If DEFAULT_LOCATION carries no explicit port, getPort returns -1.
		server.start(new URL(InstallService.DEFAULT_LOCATION).getPort());
		return server;
	}

	/** The phone's part: runs the services the app started, with the looper, until the init dialog has closed. */
	@SuppressWarnings("unchecked")
	private static void runStartedServices() throws Exception {
		// Only the first started service is run. When the app started none, the method returns at
		// once.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (service == null) {
			return;
		}
		// startCommand gets flags 0 and start id 1.
		Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
				.create().startCommand(0, 1);
		boolean shown = false;
		// Up to 6000 rounds of 50 ms, about five minutes. A showing ProgressDialog sets shown, and
		// the loop leaves at the first round without one once shown is set or any other dialog is
		// the latest. With no dialog at all it waits to the end.
		for (int i = 0; i < 6000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				shown = true;
			} else if (shown || dialog != null) {
				break;
			}
			Thread.sleep(50);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A still-showing AlertDialog's title and message go to the output, so a failed init is
		// visible in the run's log.
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
		}
	}
}
