/*
 * Nano with ATmega168 that overrides isDevice to false, so it is never picked from USB ids despite
 * BaseNano's pairs; it sets size 14336 and 19200 baud.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

public class Nano_168 extends BaseNano {


    @Override
    public String getDisplayName() {
        return "Arduino Nano w/ ATmega168";
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        return false;
    }

    @Override
    public int getMaxSketchSize() {
        return 14336;
    }

    @Override
    public int getBaudRate() {
        return 19200;
    }

}
