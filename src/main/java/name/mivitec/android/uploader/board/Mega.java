/*
 * Board profile for the Mega, with a 57600 baud rate, a reset delay of 50 and a cached Stk500.
 * isDevice checks only the product id. init purges the port without setting a baud rate.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

public class Mega implements IBoard {

    private transient Protocol protocol;

    @Override
    public String getDisplayName() {
        return "Arduino Mega";
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        // Any vendor matches here, as long as the product id is 0.
        return device.getProductId() == 0;
    }

    @Override
    public int getMaxSketchSize() {
        return 126976;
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
        return 50;
    }

    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        // Only purges; getBaudRate is not applied here.
        port.purge();
    }

    @Override
    public boolean isFtdi() {
        return true;
    }

}
