/*
 * Wraps an IOException from the serial link as the cause of an UploadException.
 */
package name.mivitec.android.uploader.exception;

import java.io.IOException;

public class SerialException extends UploadException {

	public SerialException(IOException e) {
		super(e);
	}
}
