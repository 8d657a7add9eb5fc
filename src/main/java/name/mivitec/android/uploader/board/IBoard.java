package name.mivitec.android.uploader.board;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.io.Serializable;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.serial.SerialChannel;

/**
 * Boards are Serializable. Implementations keep their Protocol transient and recreate it lazily in
 * getProtocol.
 */
public interface IBoard extends Serializable {

    String getDisplayName();

    boolean isDevice(UsbDevice device);

    int getMaxSketchSize();

    int getBaudRate();

    Protocol getProtocol();

    /**
     * Used to wait before uploading after reset
     */
    int getResetDelay();

    /**
     * For some boards it's important to perform some additional actions before uploading sketch
     */
    void init(SerialChannel port, boolean isReset) throws IOException;

    boolean isFtdi();

}
