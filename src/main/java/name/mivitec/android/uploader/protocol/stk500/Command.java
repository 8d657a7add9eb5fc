/*
 * A command writes itself to a serial channel within a timeout and recognizes success or failure
 * in received bytes.
 */
package name.mivitec.android.uploader.protocol.stk500;

import java.io.IOException;

import name.mivitec.android.uploader.serial.SerialChannel;

public
interface Command {

    public void send(SerialChannel serial, int timeout) throws IOException;
    public boolean matchesOk(byte [] data, int offset, int count);
    public boolean matchesError(byte [] data, int offset, int count);
}
