/*
 * Programming steps over a serial channel: initBoard prepares the board, upload writes a sketch
 * while reporting to a listener, and finishUpload takes the same arguments as upload.
 */
package name.mivitec.android.uploader;

import name.mivitec.android.uploader.serial.SerialChannel;
import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.UploadException;
import name.mivitec.android.uploader.listener.UploadProgressListener;

public interface Programmer {

    void initBoard(SerialChannel serial, IBoard userBoard, boolean isReset) throws UploadException;

    void upload(SerialChannel serial, IBoard userBoard, Sketch sketch, UploadProgressListener listener) throws UploadException;

    void finishUpload(SerialChannel serial, IBoard board, Sketch sketch, UploadProgressListener listener) throws UploadException;

}
