/*
 * Serial port interface used by boards and protocols. FtdiConnection implements it over the FTDI
 * D2xx library and UsbSerialConnection over a usb-serial driver. open must come before the I/O and
 * line-control calls, and getFileDescriptor returns a negative value when no descriptor is
 * available.
 */
package name.mivitec.android.uploader.serial;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

public interface SerialChannel {

    void open() throws IOException;

    void setBaudRate(final int baudRate) throws IOException;

    void setDtr(boolean active) throws IOException;

    void write(byte[] bytes, int timeout) throws IOException;

    int read(byte[] buffer, int timeout) throws IOException;

    void close() throws IOException;

    void setRts(boolean active) throws IOException;

    void purge() throws IOException;

    int getFileDescriptor();

    UsbDevice getDevice();

}
