/*
 * Protocol whose connect and upload both throw UnsupportedException at once, without touching the
 * port, board or sketch. setListener discards its argument, so no progress callbacks ever come
 * from this class.
 */
package name.mivitec.android.uploader.protocol.avr109;

import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.UnsupportedException;
import name.mivitec.android.uploader.exception.UploadException;
import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.listener.UploadProgressListener;
import name.mivitec.android.uploader.serial.SerialChannel;

public class Avr109Protocol implements Protocol {

    @Override
    public void connect(SerialChannel port, IBoard board) throws UploadException {
        throw new UnsupportedException();
    }

    @Override
    public void upload(SerialChannel port, IBoard board, byte[] sketch) throws UploadException {
       throw new UnsupportedException();
    }

    @Override
    public void setListener(UploadProgressListener listener) {
    }

}
