/*
 * Fixed values for an ATmega168 Mini; BaseMini pairs them with the STK500 protocol and a reset
 * delay of 450.
 */
package name.mivitec.android.uploader.board;

/**
 * BaseMini.init applies this baud rate.
 */
public class Mini_168 extends BaseMini {

    @Override
    public String getDisplayName() {
        return "Arduino Mini w/ ATmega168";
    }

    @Override
    public int getMaxSketchSize() {
        // 14336 bytes = 14 * 1024.
        return 14336;
    }

    /**
     * Mini_328 uses 115200 instead.
     */
    @Override
    public int getBaudRate() {
        return 19200;
    }

}
