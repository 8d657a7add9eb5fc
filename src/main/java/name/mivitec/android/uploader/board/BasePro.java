/*
 * Base for Pro boards that matches vendor 0x0403 with product 0x6001 and reports isFtdi as false;
 * subclasses supply everything else.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

public abstract class BasePro implements IBoard {

    @Override
    public boolean isDevice(UsbDevice device) {
        return device.getVendorId() == 0x0403 && device.getProductId() == 0x6001;
    }

    @Override
    public boolean isFtdi() {
        return false;
    }
}
