/*
 * Serial channel over the first port of a usb-serial driver, opened through the Android
 * UsbManager. Every call forwards to that port, which stays null until open runs. setBaudRate also
 * fixes the framing. getFileDescriptor reads the descriptor from the driver's connection rather
 * than from the port.
 */
package name.mivitec.android.uploader.serial;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;

public class UsbSerialConnection implements SerialChannel {

    private UsbManager usbManager;
    private UsbSerialPort port;
    private UsbSerialDriver driver;

    public UsbSerialConnection(UsbManager usbManager, UsbSerialDriver driver) {
        this.usbManager = usbManager;
        this.driver = driver;
    }

    @Override
    public void open() throws IOException {
        // Always index 0, so only the first port of a multi-port driver is used; close, read,
        // write and the line calls need this to have run.
        port = driver.getPort(0);
        port.open(usbManager);
    }

    @Override
    public void close() throws IOException {
        port.close();
    }

    @Override
    public void write(byte[] buf, int timeout) throws IOException {
        // The full buffer length is sent together with the caller's timeout.
        port.write(buf, buf.length, timeout);
    }

    @Override
    public int read(byte[] buf, int timeout) throws IOException {
        return port.read(buf, timeout);
    }

    @Override
    public void setBaudRate(int baudRate) throws IOException {
        // Each call also sets 8 data bits, 1 stop bit and parity value 0, so setBaudRate(115200)
        // applies 115200 baud with that framing.
        port.setParameters(baudRate, 8, 1, 0);
    }

    @Override
    public void setDtr(boolean active) throws IOException {
        port.setDTR(active);
    }

    @Override
    public void setRts(boolean active) throws IOException {
        port.setRTS(active);
    }

    @Override
    public void purge() throws IOException {
        // Both flags are true, so the read and the write hardware buffers are cleared.
        port.purgeHwBuffers(true, true);
    }

    @Override
    public int getFileDescriptor() {
        // -2 is returned when the driver or its connection is null; FtdiConnection uses -1 for its
        // failure case.
        int fd = -2;
        if (driver != null && driver.getConnection() != null) {
            fd = driver.getConnection().getFileDescriptor();
        }
        return fd;
    }

    @Override
    public UsbDevice getDevice() {
        return driver.getDevice();
    }
}
