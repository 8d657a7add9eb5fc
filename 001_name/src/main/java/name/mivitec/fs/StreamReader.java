package name.mivitec.fs;

import java.io.IOException;
import java.io.InputStream;

public class StreamReader {
	/**
	 * maxSize is only the chunk size, and reading continues to end of stream. 25000 bytes with a
	 * 10240 buffer take three reads. Each chunk is decoded with the platform charset.
	 */
	public static String readStream(InputStream in, int maxSize) throws IOException {
		StringBuilder sb = new StringBuilder();		
		byte[] buf = new byte[maxSize];
		while (true) {
			int len = in.read(buf);
			// read returns -1 at end of stream and 0 only for an empty buffer, so a maxSize of 0
			// yields "".
			if (len <=0) {
				break;
			}
			sb.append(new String(buf, 0, len));
		}
		return sb.toString();
	}
}
