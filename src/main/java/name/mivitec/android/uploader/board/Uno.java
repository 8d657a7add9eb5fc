/*
 * Matches a USB device by product id 0x0001 alone, ignoring the vendor id, and overrides the name
 * and reset delay; other settings come from BaseUno.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

public class Uno extends BaseUno {

    @Override
    public String getDisplayName() {
        return "Arduino Uno";
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        logger.debug("check: productId={}, expected productId={}",
                device.getProductId(), 0x0001);
        return device.getProductId() == 0x0001;
    }

    @Override
    public int getResetDelay() {
        return 950;
    }
}
