package name.mivitec.android.helper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an input stream into a file through a buffered writer. The input is closed in every case,
 * even when the target can't be opened. One 1024-byte buffer belongs to each instance, so
 * concurrent calls on one instance would share it.
 */
public class StreamCopier {

	private byte[] buffer = new byte[1024];
	
	public void copyStream(InputStream in, File target) throws IOException {
		OutputStream out;
		try {
			out = new BufferedOutputStream(new FileOutputStream(target));
		} catch (IOException e) {
			in.close();
			throw e;
		}
		try {
			int numRead;
			while ((numRead = in.read(buffer, 0, buffer.length)) > 0) {
				out.write(buffer, 0, numRead);
			}
		}
		finally {
			in.close();
			out.close();
		}
	}
	
}
