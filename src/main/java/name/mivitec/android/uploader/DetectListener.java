/*
 * Extends detect progress with busy, error, started and finished events; UploadServiceConnection
 * passes finished a null delay when the service sent none.
 */
package name.mivitec.android.uploader;

import name.mivitec.android.uploader.listener.DetectProgressListener;

public
interface DetectListener extends DetectProgressListener {

    public abstract void onDetectBusy();

    public abstract void onDetectError(Throwable error);

    public abstract void onDetectStarted();

    public abstract void onDetectFinished(Integer delay);

}
