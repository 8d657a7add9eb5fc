/*
 * Wire protocol of a board; Stk500 implements it. BoardProgrammer calls connect after resetting
 * the board and sets the listener before each upload of sketch bytes.
 */
package name.mivitec.android.uploader.listener;

import name.mivitec.android.uploader.serial.SerialChannel;
import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.UploadException;

public
interface Protocol {

    public void setListener(UploadProgressListener listener);

    public void connect(SerialChannel serial, IBoard userBoard) throws UploadException;

    public void upload(SerialChannel serial, IBoard userBoard, byte[] sketch) throws UploadException;
}
