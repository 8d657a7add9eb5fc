/*
 * Receives upload events: start, continue, finish, progress as bytes and as parts, and output and
 * error message lines.
 */
package name.mivitec.android.uploader.listener;

public interface UploadProgressListener {

    void onUploadStarted();

    void onUploadFinished();

    void onUploadProgressBytes(int written, int total);

    void onUploadProgressParts(int partsWritten, int partsTotal);

    void onUploadContinued();

    void onOutMessage(String line);

    void onErrorMessage(String line);

}
