// Stand-in for the usb-serial-for-android library (not served): the serial port of a USB device. The line
// leads to the board stand-in (standin.StandInBoard) attached at the device's name.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbManager;

import java.io.IOException;

import standin.StandInBoard;

public class UsbSerialPort {

	private final UsbSerialDriver driver;
	private StandInBoard line;

	UsbSerialPort(UsbSerialDriver driver) {
		this.driver = driver;
	}

	public void open(UsbManager usbManager) throws IOException {
		if (line != null) {
			throw new IOException("Already open");
		}
		driver.connection = usbManager.openDevice(driver.getDevice());
		if (driver.connection == null) {
			throw new IOException("Could not open device " + driver.getDevice().getDeviceName());
		}
		line = StandInBoard.at(driver.getDevice().getDeviceName());
		if (line == null) {
			close();
			throw new IOException("No device at " + driver.getDevice().getDeviceName());
		}
		line.setLineBaudRate(9600);
	}

	public void close() throws IOException {
		if (driver.connection != null) {
			driver.connection.close();
			driver.connection = null;
		}
		if (line != null) {
			line.setDtr(false);
			line = null;
		}
	}

	private StandInBoard line() throws IOException {
		if (line == null) {
			throw new IOException("Port not open");
		}
		return line;
	}

	/**
	 * The timeout is ignored here, unlike the library.
	 */
	public int write(byte[] src, int length, int timeout) throws IOException {
		line().write(src, 0, length);
		return length;
	}

	public int read(byte[] dest, int timeout) throws IOException {
		return line().read(dest, timeout);
	}

	public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
		line().setLineBaudRate(dataBits == 8 && stopBits == 1 && parity == 0 ? baudRate : -1);
	}

	public void setDTR(boolean value) throws IOException {
		line().setDtr(value);
	}

	/**
	 * The value is ignored and only an open port is checked, unlike the library, which drives the
	 * RTS line.
	 */
	public void setRTS(boolean value) throws IOException {
		line();
	}

	public boolean purgeHwBuffers(boolean purgeReadBuffers, boolean purgeWriteBuffers) throws IOException {
		if (purgeReadBuffers) {
			line().purge();
		}
		return true;
	}
}
