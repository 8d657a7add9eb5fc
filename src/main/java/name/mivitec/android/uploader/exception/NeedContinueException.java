/*
 * Carries no data; handlers tell it apart by its type alone.
 */
package name.mivitec.android.uploader.exception;

public class NeedContinueException extends UploadException {

}
