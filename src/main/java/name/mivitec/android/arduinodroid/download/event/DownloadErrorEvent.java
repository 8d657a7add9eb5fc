/*
 * Holds a failed download's url, its target file and the DownloadException, the same values
 * onDownloadFailed receives; all three are set once in the constructor.
 */
package name.mivitec.android.arduinodroid.download.event;

import java.io.File;

import name.mivitec.android.arduinodroid.download.DownloadException;

public class DownloadErrorEvent {

	private String url;
	private File file;
	private DownloadException error;

	public DownloadErrorEvent(String url, File file, DownloadException error) {
		this.url = url;
		this.file = file;
		this.error = error;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public DownloadException getError() {
		return error;
	}
}
