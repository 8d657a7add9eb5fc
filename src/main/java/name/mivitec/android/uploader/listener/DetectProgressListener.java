/*
 * Reports delay detection progress as the index of a tried delay and the total count.
 */
package name.mivitec.android.uploader.listener;

public
interface DetectProgressListener {
    public void onDetectProgress(int index, int size);
}
