/*
 * Listener for a download's start, its byte progress, and its end as a cancel, a success with the
 * request's tag, or a failure.
 */
package name.mivitec.android.arduinodroid.download;

import java.io.File;

/**
 * What DownloadServiceConnection reports on the main thread. tag is the object given to
 * startDownload.
 */
public interface DownloadCallback {

	void onDownloadStart();

	void onDownloadProgress(long downloaded, long total);

	void onDownloadCancel();

	void onDownloadSuccess(String url, File file, Object tag);

	void onDownloadFailed(String url, File file, DownloadException e);
}
