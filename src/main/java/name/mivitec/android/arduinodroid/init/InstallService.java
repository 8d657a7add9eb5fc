/*
 * Installs the missing parts one after another on the IntentService worker thread. For each absent
 * or empty part folder, it downloads the zip from the install location setting into the temp
 * folder, unpacks it into the folder and deletes the zip. Folders that already hold files are left
 * alone, so a rerun resumes with the first part still missing.
 */
package name.mivitec.android.arduinodroid.init;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import name.mivitec.android.arduinodroid.App;
import name.mivitec.android.arduinodroid.download.FileDownloader;
import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.helper.FileHelper;
import name.mivitec.android.helper.ZipExtractor;

/**
 * Fetches each part missing from the app's folders (sdk, avrdude, libs, examples, smart engine) as
 * <install location><part>.zip and unpacks it into its folder, reporting to the InstallResultReceiver
 * given as RECEIVER: 0 start, 1 message, 2 progress, 3 error (ERROR), 4 finish.
 */
public class InstallService extends IntentService {

	public static final String RECEIVER = "RECEIVER";

	/** The install location setting: the folder URL the part zips are fetched from. */
	public static final String LOCATION_KEY = "install_location";
	/** The code names no install location: the default is the stand-in install server on this machine. */
	public static final String DEFAULT_LOCATION = "http://127.0.0.1:8097/";

	/**
	 * PARTS, MESSAGES, EXECUTABLE and the order in getFolders must line up by index.
	 */
	private static final String[] PARTS = { "sdk", "avrdude", "libs", "examples", "smart_engine" };
	private static final int[][] MESSAGES = { { R.string.Init_download_sdk, R.string.Init_extract_sdk },
			{ R.string.Init_download_avrdude, R.string.Init_extract_avrdude },
			{ R.string.Init_download_libs, R.string.Init_extract_libs },
			{ R.string.Init_download_examples, R.string.Init_extract_examples },
			{ R.string.Init_download_smart_engine, R.string.Init_extract_smart_engine } };
	/** Parts holding programs or native libraries get execute bits. */
	private static final boolean[] EXECUTABLE = { true, true, false, false, true };

	private ResultReceiver receiver;
	/**
	 * The last percent sent, or -1 right after a message, so progress sends only when the value
	 * changes.
	 */
	private int lastProgress;

	public InstallService() {
		super("InstallService");
	}

	private static File[] getFolders(App app) {
		return new File[] { app.getSdkDir(), app.getAvrdudeDir(), app.getSystemLibrariesDir(), app.getExamplesDir(),
				app.getSmartEngineDir() };
	}

	/**
	 * An unreadable folder or one with no entries counts as missing; a single stray file makes it
	 * count as installed.
	 */
	private static boolean isMissing(File folder) {
		String[] names = folder.list();
		return names == null || names.length == 0;
	}

	/** True when no part's folder is missing or empty. */
	public static boolean isInstalled(App app) {
		for (File folder : getFolders(app)) {
			if (isMissing(folder)) return false;
		}
		return true;
	}

	public static void start(Context context, InstallResultReceiver receiver) {
		context.startService(new Intent(context, InstallService.class).putExtra(RECEIVER, receiver));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		receiver = intent.getParcelableExtra(RECEIVER);
		receiver.send(0, null);
		App app = App.get();
		// The location is joined straight to the part's file name, so it needs a trailing slash; a
		// location ending in "/parts/" gives ".../parts/sdk.zip".
		String location = PreferenceManager.getDefaultSharedPreferences(this).getString(LOCATION_KEY, DEFAULT_LOCATION);
		File[] folders = getFolders(app);
		File current = null;
		try {
			for (int i = 0; i < PARTS.length; i++) {
				if (!isMissing(folders[i])) continue;
				current = folders[i];
				current.mkdirs();
				app.getTempDir().mkdirs();
				File zip = new File(app.getTempDir(), PARTS[i] + ".zip");

				send(1, MESSAGES[i][0]);
				new FileDownloader().download(location + PARTS[i] + ".zip", zip, 10 * 1024,
						(downloaded, total) -> progress(total > 0 ? downloaded * 100 / total : 0));

				send(1, MESSAGES[i][1]);
				ZipExtractor extractor = new ZipExtractor();
				// The zip is read twice: once to sum its uncompressed size, then to extract it
				// with progress measured against that size.
				long size = extractor.getUncompressedSize(new FileInputStream(zip));
				try (InputStream in = new FileInputStream(zip)) {
					extractor.extract(in, current, true, EXECUTABLE[i],
							(processed, total) -> progress(total > 0 ? processed * 100L / total : 0), (int) size);
				}
				zip.delete();
				// Cleared once the part is complete, so a later failure does not delete it.
				current = null;
			}
			receiver.send(4, null);
		} catch (Throwable e) {
			// a part left half installed would count as installed at the next start
			if (current != null) new FileHelper().deleteRecursively(current, false);
			Bundle data = new Bundle();
			data.putSerializable("ERROR", e);
			receiver.send(3, data);
		}
	}

	private void send(int code, int message) {
		Bundle data = new Bundle();
		data.putString("MESSAGE", getString(message));
		receiver.send(code, data);
		// Resetting to -1 lets the following progress(0) through, so each new step starts the bar
		// at 0.
		lastProgress = -1;
		progress(0);
	}

	private void progress(long percent) {
		// Repeats are dropped: with a 10 KiB buffer on a large file many reads share one percent,
		// but each percent is sent only once.
		if (percent == lastProgress) return;
		lastProgress = (int) percent;
		Bundle data = new Bundle();
		data.putInt("PROGRESS", lastProgress);
		receiver.send(2, data);
	}
}
