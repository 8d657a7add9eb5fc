/*
 * Builds the installed state in App's folders without running the install. debianParts lists the
 * parts' files under the app cache's "parts" folder. For sdk, avrdude, libs and examples, link
 * creates a symbolic link to each file at its relative path inside the matching App folder.
 */
package name.mivitec.android.arduinodroid.init;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import installserver.InstallServer;
import name.mivitec.android.arduinodroid.App;

/**
 * For tests that start MainActivity on an installed app: lays out the parts in App's folders as the
 * install from the stand-in server leaves them, with links to this machine's files instead of copies
 * (the smart engine's folder from the class path's smartengine folder when it is built).
 */
public class InstalledParts {

	public static void layOut() throws IOException {
		App app = App.get();
		Map<String, Map<String, File>> parts = InstallServer.debianParts(new File(app.getCacheDir(), "parts"));
		link(parts.get("sdk"), app.getSdkDir());
		link(parts.get("avrdude"), app.getAvrdudeDir());
		link(parts.get("libs"), app.getSystemLibrariesDir());
		link(parts.get("examples"), app.getExamplesDir());
		URL smartEngine = InstalledParts.class.getClassLoader().getResource("smartengine");
		if (smartEngine != null) {
			// Without a built smart engine, the folder gets only an empty "not-built" file.
			link(InstallServer.folder(new File(smartEngine.getFile())), app.getSmartEngineDir());
		} else {
			app.getSmartEngineDir().mkdirs();
			new File(app.getSmartEngineDir(), "not-built").createNewFile();
		}
	}

	private static void link(Map<String, File> part, File folder) throws IOException {
		for (Map.Entry<String, File> e : part.entrySet()) {
			File link = new File(folder, e.getKey());
			// Relative paths can be nested, so the link's parent folders are created first.
			link.getParentFile().mkdirs();
			// Existing entries are left as they are, so layOut can run again for the same app
			// without createSymbolicLink failing on an existing path.
			if (!link.exists()) {
				Files.createSymbolicLink(link.toPath(), e.getValue().toPath());
			}
		}
	}
}
