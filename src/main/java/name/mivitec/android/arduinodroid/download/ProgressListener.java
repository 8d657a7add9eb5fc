/*
 * Receives the bytes written so far and the expected total after each chunk.
 */
package name.mivitec.android.arduinodroid.download;

public interface ProgressListener {

	/**
	 * total is -1 when the server sends no length.
	 */
	void onProgress(long downloaded, long total);
}
