/*
 * Adds busy and error callbacks to UploadProgressListener's progress callbacks.
 */
package name.mivitec.android.uploader;

import name.mivitec.android.uploader.listener.UploadProgressListener;

/**
 * Upload callbacks, driven by UploadServiceConnection reply codes 0 to 8.
 */
public
interface UploadListener extends UploadProgressListener {

    public abstract void onUploadBusy();

    public abstract void onUploadError(Throwable error);

}
