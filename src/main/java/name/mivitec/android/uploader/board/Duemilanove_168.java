/*
 * Duemilanove with ATmega168: inherits everything but the display name and a 19200 baud rate.
 */
package name.mivitec.android.uploader.board;

public class Duemilanove_168 extends BaseDuemilanove {

    @Override
    public String getDisplayName() {
        return "Arduino Duemilanove w/ ATmega168";
    }

    @Override
    public int getBaudRate() {
        return 19200;
    }

}
