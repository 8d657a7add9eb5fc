/*
 * Base for Nano variants that accepts either of two USB pairs under vendor 0x0403. It caches an
 * Stk500 protocol per instance. init always purges the port and then applies the subclass baud
 * rate, ignoring isReset.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseNano implements IBoard {

    private transient Protocol protocol;
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());

    /**
     * Static, so it needs no board instance; it is true only for vendor 0x0403 with product
     * 0x6001.
     */
    public static boolean isCommonFtdi(UsbDevice device) {
        //ftdi232r
        return device.getVendorId() == 0x0403 && device.getProductId() == 0x6001;
    }

    /**
     * Protected, so a subclass can reuse or override the second accepted pair.
     */
    protected boolean isMyNano3(UsbDevice device) {
        return device.getVendorId() == 0x0403 && device.getProductId() == 0x07d2;
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        logger.debug("check: vendorId={}, productId={}, expected vendorId={}, productId={}", device.getVendorId(), device.getProductId(), 0x0403, 0x6001);
        // Either pair matches, so a device with product 0x07d2 is also taken as a Nano unless a
        // subclass overrides this, as Nano_168 does.
        return isCommonFtdi(device) || isMyNano3(device);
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

    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        // The purge runs before the rate change, so both buffers are empty when the new rate takes
        // effect.
        port.purge();
        logger.debug("set baud rate {}", this.getBaudRate());
        port.setBaudRate(this.getBaudRate());
    }

    @Override
    public boolean isFtdi() {
        return true;
    }

}
