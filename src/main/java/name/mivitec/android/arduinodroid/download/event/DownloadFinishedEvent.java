/*
 * Holds a finished download's url, its file and the caller's tag, the same values
 * onDownloadSuccess receives.
 */
package name.mivitec.android.arduinodroid.download.event;

import java.io.File;

public class DownloadFinishedEvent {

	private String url;
	private File file;
	private Object tag;

	public DownloadFinishedEvent(String url, File file, Object tag) {
		this.url = url;
		this.file = file;
		this.tag = tag;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public Object getTag() {
		return tag;
	}
}
