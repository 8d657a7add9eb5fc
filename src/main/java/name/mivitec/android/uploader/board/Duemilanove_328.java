/*
 * Duemilanove with ATmega328: inherits everything but the display name and a 57600 baud rate.
 */
package name.mivitec.android.uploader.board;

public class Duemilanove_328 extends BaseDuemilanove {

    @Override
    public String getDisplayName() {
        return "Arduino Duemilanove w/ ATmega328";
    }

    @Override
    public int getBaudRate() {
        return 57600;
    }

}
