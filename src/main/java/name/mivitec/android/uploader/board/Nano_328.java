/*
 * Nano with ATmega328 that keeps BaseNano's USB matching and sets size 30720 and 57600 baud.
 */
package name.mivitec.android.uploader.board;

public class Nano_328 extends BaseNano {

    @Override
    public String getDisplayName() {
        return "Arduino Nano w/ ATmega328";
    }

    @Override
    public int getMaxSketchSize() {
        return 30720;
    }

    @Override
    public int getBaudRate() {
        return 57600;
    }

}
