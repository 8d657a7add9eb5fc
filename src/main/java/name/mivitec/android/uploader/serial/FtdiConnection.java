/*
 * Serial channel over the FTDI D2xx library for one Android UsbDevice. open lazily fetches the
 * manager and checks that the device is FTDI. It then registers and opens the device and
 * configures it: reset, bit mode reset, 8 data bits, 1 stop bit, no parity, no flow control,
 * latency 16 and DTR raised. Finally it purges both buffers. Every I/O and line-control call goes
 * through the FT_Device that open stores, and library failures become IOException.
 */
package name.mivitec.android.uploader.serial;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Wrapper for Ftdi lib
 */
public class FtdiConnection implements SerialChannel {

    private Context context;

    /**
     * Fetched once from D2xxManager.getInstance and reused on later open calls.
     */
    private D2xxManager manager;
    /**
     * Null until open succeeds; write, read, setBaudRate, setDtr, setRts and purge dereference it
     * directly, so they need a successful open first.
     */
    private FT_Device device;
    private UsbDevice usbDevice;

    public FtdiConnection(Context context, UsbDevice usbDevice) {
        this.context = context;
        this.usbDevice = usbDevice;
    }

    private void initManager() throws D2xxManager.D2xxException {
        if (manager == null) {
            manager = D2xxManager.getInstance(context);
        }
    }

    @Override
    public void open() throws IOException {
        try {
            initManager();

            // This IOException is caught below and wrapped again, so callers see it as the cause
            // of another IOException.
            if (!manager.isFtDevice(usbDevice))
                throw new IOException("Not FTDI device");

            manager.addUsbDevice(usbDevice);
            device = manager.openByUsbDevice(context, usbDevice);
            configureDevice();
            // The purge runs after configuration, so the channel starts with empty buffers.
            purge();

        } catch (Throwable e) {
            // Catching Throwable turns any library exception or error into an IOException that
            // keeps the original as its cause.
            throw new IOException(e);
        }
    }

    private void configureDevice() throws IOException {
        // The open call may yield a null or closed device; this check turns either case into an
        // IOException before any setting is applied.
        if (device == null || !device.isOpen())
            throw new IOException("Failed to open usbDevice");

        device.resetDevice();
        device.setBitMode((byte) 0, D2xxManager.FT_BITMODE_RESET);
        device.setDataCharacteristics(D2xxManager.FT_DATA_BITS_8, D2xxManager.FT_STOP_BITS_1, D2xxManager.FT_PARITY_NONE);
        device.setFlowControl(D2xxManager.FT_FLOW_NONE, (byte) 0, (byte) 0);
        device.setLatencyTimer((byte) 16);
        device.restartInTask();

        // DTR stays active after open until setDtr(false) clears it.
        setDtr(true);
    }

    @Override
    public void close() throws IOException {
        // Does nothing if open never produced a device or it is already closed; the field is kept,
        // and a later open replaces it.
        if (device != null && device.isOpen())
            device.close();
    }

    @Override
    public void write(byte[] buf, int timeout) throws IOException {
        // The timeout is ignored and the whole buffer goes to the library in one call.
        device.write(buf);
    }

    @Override
    public int read(byte[] buf, int timeout) throws IOException {
        int size = device.getQueueStatus();
        // With nothing queued this returns 0 at once instead of waiting for the timeout, so
        // callers must poll. Example: 300 bytes queued and a 256-byte buffer read 256 bytes, and
        // 44 stay queued.
        if (size <= 0)
            return 0;

        // Reads the queued bytes, at most as many as buf holds; the rest stay queued.
        return device.read(buf, Math.min(size, buf.length), timeout);
    }

    @Override
    public void setBaudRate(final int baudRate) throws IOException {
        // FT_Device reports success as a boolean; false is turned into an IOException here, as in
        // setDtr and setRts.
        if (!device.setBaudRate(baudRate))
            throw new IOException("Failed to change baud rate");
    }

    @Override
    public void setDtr(boolean active) throws IOException {
        boolean ok = active ? device.setDtr() : device.clrDtr();
        if (!ok)
            throw new IOException("Failed to change Dtr");
    }

    @Override
    public void setRts(boolean active) throws IOException {
        boolean ok = active ? device.setRts() : device.clrRts();
        if (!ok)
            throw new IOException("Failed to change Rts");

    }

    @Override
    public void purge() throws IOException {
        // purge both receive and transmit buffers
        device.purge((byte) (1 | 2));
    }

    @Override
    public int getFileDescriptor() {
        // -1 means failure: any exception is swallowed and this value is returned, including a
        // missing field, a null device or a null connection.
        int fd = -1;
        try {
            // Reads FT_Device's private field mUsbConnection by reflection; if that field is
            // absent, getDeclaredField throws and -1 is returned.
            Field field = device.getClass().getDeclaredField("mUsbConnection");
            field.setAccessible(true);
            UsbDeviceConnection conn = (UsbDeviceConnection) field.get(device);
            fd = conn.getFileDescriptor();
        } catch (Exception e) {
            //can't get mUsbConnection
        }
        return fd;
    }

    @Override
    public UsbDevice getDevice() {
        return usbDevice;
    }
}
