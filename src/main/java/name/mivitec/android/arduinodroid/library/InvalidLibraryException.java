/*
 * Checked exception that carries an int error code, read back through getCode; the ERROR_
 * constants name codes 0 to 3.
 */
package name.mivitec.android.arduinodroid.library;

public class InvalidLibraryException extends Exception {
    public static final int ERROR_NO_NAME = 0;
    public static final int ERROR_NO_VERSION = 1;
    public static final int ERROR_NO_AUTHOR = 2;
    public static final int ERROR_NO_ARCH = 3;

    private final int code;

    public int getCode() {
        return code;
    }

    /**
     * Any int is accepted here, not only the constants.
     */
    public InvalidLibraryException(int code) {
        this.code = code;
    }
}
