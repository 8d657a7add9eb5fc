/*
 * Board profile matched by vendor 0x2341 with product 0x8037, at 57600 baud with a reset delay of
 * 350. It uses a cached Avr109Protocol. init does nothing and isFtdi is false.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.avr109.Avr109Protocol;
import name.mivitec.android.uploader.serial.SerialChannel;

public class Micro implements IBoard {

    private transient Protocol protocol;

    @Override
    public String getDisplayName() {
        return "Arduino Micro";
    }

    /**
     * Static, so the USB pair can be tested without a Micro instance; isDevice delegates to it.
     */
    public static boolean isCommonMicro(UsbDevice device) {
        return device.getVendorId() == 0x2341 && device.getProductId() == 0x8037;
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        return isCommonMicro(device);
    }

    @Override
    public int getMaxSketchSize() {
        return 28672;
    }

    @Override
    public int getBaudRate() {
        return 57600;
    }

    @Override
    public Protocol getProtocol() {
        if (protocol == null) {
            // Built again after deserialization because the field is transient; Avr109Protocol
            // throws UnsupportedException from connect and upload.
            protocol = new Avr109Protocol();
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
