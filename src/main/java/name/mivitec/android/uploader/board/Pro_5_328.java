/*
 * Describes one board variant with a fixed name, a 30 * 1024 = 30720 sketch-size limit, 57600 baud
 * and a reset delay of 450. Its Stk500 protocol object is created lazily and then kept; anything
 * not overridden here comes from BasePro.
 */
package name.mivitec.android.uploader.board;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

public class Pro_5_328 extends BasePro {

    /**
     * Transient, so serialization drops it, and the next getProtocol call creates a fresh Stk500.
     */
    private transient Protocol protocol;

    @Override
    public String getDisplayName() {
        return "Arduino Pro or Pro Mini (5V, 16 MHz) w/ ATmega328";
    }

    @Override
    public int getMaxSketchSize() {
        return 30 * 1024;
    }

    @Override
    public int getBaudRate() {
        return 57600;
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
        return 450;
    }

    @Override
    public void init(SerialChannel serialChannel, boolean isReset) throws IOException {
        // Ignores isReset and only sets the channel to this board's baud rate.
        serialChannel.setBaudRate(getBaudRate());
    }
}
