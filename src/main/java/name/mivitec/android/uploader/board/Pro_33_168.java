/*
 * Pro board with ATmega168 at 3.3 V that adds to BasePro a cached Stk500, size 14336, 19200 baud
 * and a reset delay of 350. Its init ignores isReset and does not purge the port.
 */
package name.mivitec.android.uploader.board;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

public class Pro_33_168 extends BasePro {


    /**
     * Transient, so the Stk500 is created again on the first getProtocol call after
     * deserialization.
     */
    private transient Protocol protocol;

    @Override
    public String getDisplayName() {
        return "Arduino Pro or Pro Mini (3.3V, 8 MHz) w/ ATmega168";
    }

    @Override
    public int getMaxSketchSize() {
        return 14336;
    }

    @Override
    public int getBaudRate() {
        return 19200;
    }

    @Override
    public Protocol getProtocol() {
        if (protocol == null) {
            protocol = new Stk500();
        }

        return protocol;
    }

    @Override
    public int getResetDelay() {
        return 350;
    }

    /**
     * Applies this baud rate.
     */
    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        port.setBaudRate(getBaudRate());
    }

}
