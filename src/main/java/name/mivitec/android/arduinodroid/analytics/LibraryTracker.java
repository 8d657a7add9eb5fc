/*
 * Sends one analytics event for each library manager action (search, index download, install and
 * uninstall), each with a small parameter bundle built from the given text or library.
 */
package name.mivitec.android.arduinodroid.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import name.mivitec.android.arduinodroid.libraries.InstalledLibrary;
import name.mivitec.android.arduinodroid.library.dto.LibraryWithVersions;

/**
 * Logs the library manager's events to analytics.
 */
public class LibraryTracker {

	private FirebaseAnalytics analytics;

	public LibraryTracker(FirebaseAnalytics analytics) {
		this.analytics = analytics;
	}

	public void trackSearch(String text) {
		Bundle params = new Bundle();
		params.putString("search_term", text);
		analytics.logEvent("library_search", params);
	}

	public void trackIndexDownloaded() {
		// The bundle is empty, so this event carries no parameters.
		analytics.logEvent("library_index_downloaded", new Bundle());
	}

	public void trackInstall(LibraryWithVersions library, boolean dependency) {
		Bundle params = new Bundle();
		// Logs the name of the entry at getCurrentVersionIndex, so that index must be valid in
		// getLibraries().
		params.putString("name", library.getLibraries().get(library.getCurrentVersionIndex()).getName());
		params.putBoolean("dependency", dependency);
		analytics.logEvent("library_install", params);
	}

	public void trackUninstall(InstalledLibrary library) {
		Bundle params = new Bundle();
		params.putString("name", library.getName());
		analytics.logEvent("library_uninstall", params);
	}
}
