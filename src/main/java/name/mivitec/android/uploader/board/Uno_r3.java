/*
 * Matches a USB device either by product id 0x0043 from any vendor or by the exact pair vendor
 * 0x05C6 and product 0x03EA; other settings come from BaseUno.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

public class Uno_r3 extends BaseUno {

    @Override
    public String getDisplayName() {
        return "Arduino Uno r3";
    }

    protected boolean isMyUnor3(UsbDevice device) {
        return device.getVendorId() == 0x05C6 && device.getProductId() == 0x03EA;
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        // The product-id check always runs first and logs; the vendor pair is tested only when
        // that check fails.
        return isOfficialUnoR3(device) || isMyUnor3(device);
    }

    private boolean isOfficialUnoR3(UsbDevice device) {
        logger.debug("check: productId={}, expected productId={}",
                device.getProductId(), 0x0043);
        return device.getProductId() == 0x0043;
    }
}
