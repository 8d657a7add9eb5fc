/*
 * Streams an HTTP response body into a file through a buffer sized by the caller, reporting the
 * running byte count after each write. The connection is kept in a volatile field so that cancel()
 * on another thread can set the flag and disconnect it; the read loop then treats the resulting
 * read failure as a stop, not an error.
 */
package name.mivitec.android.arduinodroid.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into a file over HTTP(S). cancel() may be called from another thread: it
 * closes the connection, the download stops and the partial file is deleted.
 */
public class FileDownloader {

	private volatile boolean cancelled = false;
	private volatile HttpURLConnection connection;

	public void cancel() {
		cancelled = true;
		if (connection != null) {
			connection.disconnect();
		}
	}

	/**
	 * Returns true when the whole body is written, false when cancelled. A status other than 200
	 * throws IOException.
	 */
	public boolean download(String url, File file, int bufferSize, ProgressListener listener) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// getResponseCode sends the request; any status other than 200 throws before the file
			// is created.
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
			}
			long total = connection.getContentLengthLong();
			long downloaded = 0;
			byte[] buffer = new byte[bufferSize];
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				int read;
				// The flag is checked before each read, so a cancel between reads ends the loop
				// without an exception.
				while (!cancelled && (read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					downloaded += read;
					listener.onProgress(downloaded, total);
				}
			} catch (IOException e) {
				// A read failure after a cancel comes from the disconnect, so it is swallowed and
				// the cancel branch below deletes the partial file.
				if (!cancelled) {
					throw e;
				}
			} finally {
				in.close();
				out.close();
			}
			if (cancelled) {
				file.delete();
				return false;
			}
			return true;
		} finally {
			connection.disconnect();
		}
	}
}
