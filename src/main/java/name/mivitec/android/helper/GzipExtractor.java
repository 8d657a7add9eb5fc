/*
 * Unpacks a gzip file into another file, with StreamCopier doing the copy.
 */
package name.mivitec.android.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipExtractor {

	/**
	 * Unpacks the gzip file in to the file out; a file that is not gzip throws IOException.
	 */
	public void extract(File in, File out) throws IOException {
		FileInputStream fileIn = new FileInputStream(in);
		GZIPInputStream gzipIn;
		try {
			gzipIn = new GZIPInputStream(fileIn);
		} catch (IOException e) {
			// The GZIPInputStream constructor reads the header, so a file that is not gzip fails
			// here; the file stream is closed before rethrowing.
			fileIn.close();
			throw e;
		}
		new StreamCopier().copyStream(gzipIn, out);
	}
}
