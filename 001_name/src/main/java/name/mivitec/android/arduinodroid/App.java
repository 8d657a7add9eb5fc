package name.mivitec.android.arduinodroid;

import android.app.Application;

import java.io.File;

/**
 * The application: makes the app's folders at start and gives them to the rest of the app.
 */
public class App extends Application {

	private static App instance;

	public static App get() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		for (File dir : new File[] { getSketchesDir(), getLibrariesDir(), getSystemLibrariesDir(), getExamplesDir(), getTempDir() }) {
			dir.mkdirs();
		}
	}

	public File getSketchesDir() {
		return new File(getFilesDir(), "sketches");
	}

	/** Libraries the user installs with the library manager. */
	public File getLibrariesDir() {
		return new File(getFilesDir(), "libraries");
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
