/*
 * Fixed values for an ATmega328 Mini; BaseMini pairs them with the STK500 protocol and a reset
 * delay of 450.
 */
package name.mivitec.android.uploader.board;

/**
 * BaseMini.init applies this baud rate.
 */
public class Mini_328 extends BaseMini {

    @Override
    public String getDisplayName() {
        return "Arduino Mini w/ ATmega328";
    }

    @Override
    public int getMaxSketchSize() {
        // 28672 bytes = 28 * 1024.
        return 28672;
    }

    /**
     * Six times the 19200 used by Mini_168.
     */
    @Override
    public int getBaudRate() {
        return 115200;
    }

}
