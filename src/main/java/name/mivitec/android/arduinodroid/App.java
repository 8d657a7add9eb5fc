/*
 * Keeps the running application in a static field, creates the sketch, library, system library,
 * examples and temp folders on every start, and lazily builds one shared SketchCompiler from the
 * sdk, library and temp folders. When the Arduino folder preference is set, sketches and user
 * libraries go there. Everything else lives under the app's private files or cache folder.
 */
package name.mivitec.android.arduinodroid;

import android.app.Application;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Arrays;

import name.mivitec.android.arduinodroid.compile.SketchCompiler;
import name.mivitec.android.arduinodroid2.R;

/**
 * The application: makes the app's folders at start and gives them to the rest of the app.
 */
public class App extends Application {

	/**
	 * Set in onCreate, so get() returns null until the application object has been created.
	 */
	private static App instance;
	private SketchCompiler compiler;

	public static App get() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// This runs on every start and mkdirs leaves existing folders alone; the sketches and
		// libraries paths follow the Arduino folder setting as it is at this moment.
		for (File dir : new File[] { getSketchesDir(), getLibrariesDir(), getSystemLibrariesDir(), getExamplesDir(), getTempDir() }) {
			dir.mkdirs();
		}
	}

	/** The one compiler of every main screen, so that one compilation runs at a time. */
	public SketchCompiler getCompiler() {
		// The library folders are read once, when the compiler is first built, so a later change
		// of the Arduino folder reaches the compiler only through setLibraryDirs.
		if (compiler == null) {
			compiler = new SketchCompiler(getSdkDir(), Arrays.asList(getLibrariesDir(), getSystemLibrariesDir()),
					new File(getTempDir(), "build"));
		}
		return compiler;
	}

	/** The Arduino folder the settings name, null while none is set. */
	private File getArduinoFolder() {
		String folder = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.Settings_arduino_folder_key), null);
		return folder == null ? null : new File(folder);
	}

	/** Where new sketches are made: the Arduino folder when one is set. */
	public File getSketchesDir() {
		File arduino = getArduinoFolder();
		return arduino != null ? arduino : new File(getFilesDir(), "sketches");
	}

	/** Libraries the user installs with the library manager: the Arduino folder's libraries when one is set. */
	public File getLibrariesDir() {
		File arduino = getArduinoFolder();
		return new File(arduino != null ? arduino : getFilesDir(), "libraries");
	}

	/** Libraries that come with the installed libs part. */
	public File getSystemLibrariesDir() {
		return new File(getFilesDir(), "libs");
	}

	public File getExamplesDir() {
		return new File(getFilesDir(), "examples");
	}

	public File getTempDir() {
		return new File(getCacheDir(), "tmp");
	}

	// the folders of the parts the first start installs (libs and examples are above)
	public File getSdkDir() {
		return new File(getFilesDir(), "sdk");
	}

	public File getAvrdudeDir() {
		return new File(getFilesDir(), "avrdude");
	}

	public File getSmartEngineDir() {
		return new File(getFilesDir(), "smartengine");
	}
}
