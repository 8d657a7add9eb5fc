/*
 * Wraps another board and passes every call straight through to it, except for the reset delay.
 * When the user has set a reset delay, it replaces the board's own value. Setting it back to null
 * restores the wrapped board's value, so the override can be switched on and off at any time.
 */
package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.serial.SerialChannel;

public class UserDelaysBoardWrapper implements IBoard {

    public Integer getUserResetDelay() {
        return userResetDelay;
    }

    public void setUserResetDelay(Integer userResetDelay) {
        this.userResetDelay = userResetDelay;
    }

    /**
     * Null means no override; any non-null value, including zero, takes precedence over the
     * wrapped board.
     */
    private Integer userResetDelay;

    /**
     * Set only by the constructor and never replaced afterwards.
     */
    private IBoard board;

    public UserDelaysBoardWrapper(IBoard board) {
        this.board = board;
    }

    @Override
    public String getDisplayName() {
        return board.getDisplayName();
    }

    @Override
    public boolean isDevice(UsbDevice device) {
        return board.isDevice(device);
    }

    @Override
    public int getMaxSketchSize() {
        return board.getMaxSketchSize();
    }

    @Override
    public int getBaudRate() {
        return board.getBaudRate();
    }

    @Override
    public Protocol getProtocol() {
        return board.getProtocol();
    }

    @Override
    public int getResetDelay() {
        // Example: wrapping a Pro_5_328 (450) with a user value of 800 returns 800; after
        // setUserResetDelay(null) it returns 450.
        return userResetDelay != null ? userResetDelay : board.getResetDelay();
    }

    @Override
    public void init(SerialChannel serialChannel, boolean isReset) throws IOException {
        board.init(serialChannel, isReset);
    }

    @Override
    public boolean isFtdi() {
        return board.isFtdi();
    }
}
