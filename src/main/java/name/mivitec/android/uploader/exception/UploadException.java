/*
 * Base of the uploader's checked exceptions; it can be built empty or around a cause.
 */
package name.mivitec.android.uploader.exception;

import java.io.Serializable;

public class UploadException extends Exception implements Serializable {

	public UploadException() {
	}
	
	public UploadException(Throwable t) {
		super(t);
	}

}
