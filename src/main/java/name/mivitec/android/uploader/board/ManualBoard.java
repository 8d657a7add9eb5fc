/*
 * Board built at construction from the preference map returned by
 * processing.app.Base.getBoardPreferences(). The name, size, speed and protocol keys are required;
 * the UART mode is optional. The protocol name is looked up in a static table shared by all
 * instances. isDevice never matches, the reset delay is 0 and init does nothing. isFtdi depends
 * only on the optional UART mode.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.avr109.Avr109Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.protocol.wiring.WiringProtocol;
import name.mivitec.android.uploader.serial.SerialChannel;

public class ManualBoard implements IBoard {

    /**
     * Static, so every ManualBoard naming the same protocol gets the very same object, including
     * any listener set on it.
     */
    private static Map<String, Protocol> protocols = new HashMap<String, Protocol>();
    static {
        protocols.put("arduino", new Stk500());
        protocols.put("wiring", new WiringProtocol());
        protocols.put("avr109", new Avr109Protocol());
    }

    public static final int UART_CDC = 0;
    public static final int UART_FTDI = 1;
    public static final int UART_SILABS = 2;

    private String displayName;
    private int maxSize;
    private int baudRate;
    /**
     * Boxed so that a missing upload.uart_mode key leaves it null, which isFtdi treats as not
     * FTDI.
     */
    private Integer uartMode;
    private String strProtocol;

    private transient Protocol protocol;

    public ManualBoard() {
        // A missing required key makes trim throw NullPointerException, and a non-numeric size or
        // speed throws NumberFormatException.
        Map<String, String> boardPreferences = processing.app.Base.getBoardPreferences();
        displayName = boardPreferences.get("name").trim();
        maxSize = Integer.parseInt(boardPreferences.get("upload.maximum_size").trim());
        baudRate = Integer.parseInt(boardPreferences.get("upload.speed").trim());
        if (boardPreferences.containsKey("upload.uart_mode")) {
            uartMode = Integer.parseInt(boardPreferences.get("upload.uart_mode").trim());
        }
        // Lowercased, so a value such as " Arduino " still finds the "arduino" entry.
        strProtocol = boardPreferences.get("upload.protocol").trim().toLowerCase();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        return false;
    }

    @Override
    public int getMaxSketchSize() {
        return maxSize;
    }

    @Override
    public int getBaudRate() {
        return baudRate;
    }

    @Override
    public Protocol getProtocol() {
        if (protocol == null) {
            // An unknown protocol name yields null, so the field stays null and the lookup repeats
            // on every call.
            protocol = detectProtocol();
        }

        return protocol;
    }

    private Protocol detectProtocol() {
        return protocols.get(strProtocol);
    }

    @Override
    public int getResetDelay() {
        return 0;
    }

    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
    }

    public static Integer detectUart(UsbDevice device) {
        // Only the vendor is checked: 0x0403 gives UART_FTDI (1), 0x10c4 gives UART_SILABS (2),
        // and any other vendor gives UART_CDC (0).
        return device.getVendorId() == 0x0403 ? UART_FTDI :
                device.getVendorId() == 0x10c4 ? UART_SILABS : UART_CDC;
    }

    @Override
    public boolean isFtdi() {
        // True only when upload.uart_mode parsed to 1.
        return uartMode != null && uartMode.equals(UART_FTDI);
    }

}
