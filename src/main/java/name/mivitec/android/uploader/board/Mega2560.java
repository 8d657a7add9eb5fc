/*
 * Board profile matched only by vendor 0x2341 with product 0x0010, at 115200 baud with a reset
 * delay of 350. It uses a cached WiringProtocol, whose upload notifies a set listener and then
 * throws UnsupportedException. init does nothing, so the port keeps its current rate and buffers.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.wiring.WiringProtocol;
import name.mivitec.android.uploader.serial.SerialChannel;

public class Mega2560 implements IBoard {

    private transient Protocol protocol;

    @Override
    public String getDisplayName() {
        return "Arduino Mega 2560 or Mega ADK";
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        return device.getVendorId() == 0x2341 && device.getProductId() == 0x0010;
    }

    @Override
    public int getMaxSketchSize() {
        return 258048;
    }

    @Override
    public int getBaudRate() {
        return 115200;
    }

    @Override
    public Protocol getProtocol() {
        if (protocol == null) {
            // Rebuilt after deserialization because the field is transient; each Mega2560 instance
            // gets its own WiringProtocol, so listeners are not shared.
            protocol = new WiringProtocol();
        }

        return protocol;
    }

    @Override
    public int getResetDelay() {
        return 350;
    }

    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        //empty
    }

    @Override
    public boolean isFtdi() {
        return false;
    }

}
