/*
 * Declares callbacks an uploader can report to: start, byte and part progress, continuation,
 * output and error messages, and finish.
 */
package name.mivitec.android.uploader.listener;

public interface UploadListener {

    void onUploadStarted();

    /**
     * Each progress callback passes a current count with its total, as int values.
     */
    void onUploadProgressBytes(int current, int total);

    void onUploadProgressParts(int current, int total);

    void onUploadContinued();

    void onOutMessage(String message);

    void onErrorMessage(String message);

    void onUploadFinished();
}
