/*
 * Checked exception for download failures, built from a message or a wrapped cause.
 */
package name.mivitec.android.arduinodroid.download;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(Throwable ex) {
        super(ex);
    }

}
