/*
 * Checked exception built only from a cause; Throwable makes the cause's toString its message.
 */
package name.mivitec.fs;

public class FileSystemException extends Exception {
	private static final long serialVersionUID = 1L;

	public FileSystemException(Throwable cause) {
		super(cause);
	}
}
