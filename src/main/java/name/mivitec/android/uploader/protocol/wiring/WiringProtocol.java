/*
 * Protocol whose connect does nothing and whose upload reports onUploadStarted to the listener,
 * when one is set, before throwing UnsupportedException. The listener is the only state, and
 * setListener replaces it. Instances obtained from ManualBoard's static table are shared, so a
 * listener set there reaches every user of that instance.
 */
package name.mivitec.android.uploader.protocol.wiring;

import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.UnsupportedException;
import name.mivitec.android.uploader.exception.UploadException;
import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.listener.UploadProgressListener;
import name.mivitec.android.uploader.serial.SerialChannel;

public class WiringProtocol implements Protocol {

    private UploadProgressListener listener;

    public WiringProtocol() {
    }

    @Override
    public void connect(SerialChannel port, IBoard board) throws UploadException {
        //do nothing
    }

    @Override
    public void upload(SerialChannel port, IBoard board, byte[] sketch) throws UploadException {
        // The null check lets upload run even if setListener was never called; a set listener
        // still sees a start just before the exception.
        if (listener != null)
            listener.onUploadStarted();

        throw new UnsupportedException();
    }

    @Override
    public void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }

}
