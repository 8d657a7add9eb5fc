/*
 * Base for Mini boards whose isDevice never matches, so no USB device is recognised as one of
 * them. It caches one Stk500 per instance, and init ignores isReset. Subclasses must still supply
 * the name, size limit and baud rate.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

public abstract class BaseMini implements IBoard {

    private transient Protocol protocol;

    @Override
    public Protocol getProtocol() {
        // The field is transient, so it is rebuilt here after deserialization.
        if (protocol == null) {
            protocol = new Stk500();
        }

        return protocol;
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        return false;
    }

    @Override
    public int getResetDelay() {
        return 450;
    }

    /**
     * Sets the subclass baud rate; nothing is purged.
     */
    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        port.setBaudRate(getBaudRate());
    }

    @Override
    public boolean isFtdi() {
        return true;
    }
}
