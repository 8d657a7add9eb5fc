/*
 * Shared base for Duemilanove variants: subclasses give only the display name and baud rate. This
 * class fixes the rest: USB matching on one FTDI vendor and product pair, the sketch size limit,
 * the reset delay and a cached Stk500 protocol. init always purges the port and then applies the
 * subclass baud rate, whatever isReset says.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseDuemilanove implements IBoard {

    private transient Protocol protocol;
    /**
     * Named after the concrete subclass, so a Duemilanove_328 logs under "Duemilanove_328".
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());

    @Override
    public boolean isDevice(UsbDevice device) {
        //ftdi232r
        logger.debug("check: vendorId={}, productId={}, expected vendorId={}, productId={}", device.getVendorId(), device.getProductId(), 0x0403, 0x6001);

        return device.getVendorId() == 0x0403 && device.getProductId() == 0x6001;
    }

    @Override
    public int getMaxSketchSize() {
        return 30720;
    }

    @Override
    public Protocol getProtocol() {
        if (protocol == null) {
            // The field is transient, so it is null again after deserialization and a fresh Stk500
            // is built here on the next call.
            protocol = new Stk500();
        }

        return protocol;
    }

    @Override
    public int getResetDelay() {
        return 350;
    }

    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        port.purge();
        logger.debug("set baud rate {}", this.getBaudRate());
        port.setBaudRate(this.getBaudRate());
    }

    @Override
    public boolean isFtdi() {
        return true;
    }

}
