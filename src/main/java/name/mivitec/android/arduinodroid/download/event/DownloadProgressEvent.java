/*
 * Holds one progress report: the bytes downloaded so far and the expected total, both set once.
 */
package name.mivitec.android.arduinodroid.download.event;

public class DownloadProgressEvent {

	private long downloaded;
	private long total;

	public DownloadProgressEvent(long downloaded, long total) {
		this.downloaded = downloaded;
		this.total = total;
	}

	public long getDownloaded() {
		return downloaded;
	}

	public long getTotal() {
		return total;
	}
}
