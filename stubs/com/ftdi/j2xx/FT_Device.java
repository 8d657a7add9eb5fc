// Stand-in for FTDI's D2XX library for Android (not served): an opened FTDI chip. Its serial line leads to the
// board stand-in (standin.StandInBoard) attached at the device's name.
package com.ftdi.j2xx;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import standin.StandInBoard;

public class FT_Device {

	private UsbDeviceConnection mUsbConnection;
	private final StandInBoard line;
	private int baudRate = 9600;
	private boolean uart = true;
	private boolean eightN1 = true;

	FT_Device(UsbDeviceConnection connection, UsbDevice device) {
		this.mUsbConnection = connection;
		this.line = StandInBoard.at(device.getDeviceName());
		applyLine();
	}

	private void applyLine() {
		if (line != null) {
			line.setLineBaudRate(uart && eightN1 ? baudRate : -1);
		}
	}

	public boolean isOpen() {
		return mUsbConnection != null;
	}

	public synchronized void close() {
		if (mUsbConnection != null) {
			mUsbConnection.close();
			mUsbConnection = null;
			clrDtr();
		}
	}

	public boolean resetDevice() {
		baudRate = 9600;
		applyLine();
		return isOpen();
	}

	public boolean setBitMode(byte mask, byte bitMode) {
		uart = bitMode == D2xxManager.FT_BITMODE_RESET;
		applyLine();
		return isOpen();
	}

	public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
		eightN1 = dataBits == D2xxManager.FT_DATA_BITS_8 && stopBits == D2xxManager.FT_STOP_BITS_1
				&& parity == D2xxManager.FT_PARITY_NONE;
		applyLine();
		return isOpen();
	}

	/**
	 * Only reports whether the device is open and ignores the setting, unlike D2XX, which sends it
	 * to the chip.
	 */
	public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
		return isOpen();
	}

	/**
	 * The latency is ignored here, while D2XX sets the chip's latency timer.
	 */
	public boolean setLatencyTimer(byte latency) {
		return isOpen();
	}

	public void restartInTask() {
	}

	public boolean setBaudRate(int baudRate) {
		this.baudRate = baudRate;
		applyLine();
		return isOpen();
	}

	public boolean setDtr() {
		return dtr(true);
	}

	public boolean clrDtr() {
		return dtr(false);
	}

	private boolean dtr(boolean active) {
		if (line == null) {
			return false;
		}
		line.setDtr(active);
		return true;
	}

	public boolean setRts() {
		return line != null;
	}

	public boolean clrRts() {
		return line != null;
	}

	public int write(byte[] data) {
		if (line == null || !isOpen()) {
			return -1;
		}
		line.write(data, 0, data.length);
		return data.length;
	}

	public int getQueueStatus() {
		return line == null ? 0 : line.available();
	}

	public int read(byte[] data, int length, long wait) {
		if (line == null || !isOpen()) {
			return -1;
		}
		byte[] received = new byte[Math.min(length, data.length)];
		int n = line.read(received, (int) wait);
		System.arraycopy(received, 0, data, 0, n);
		return n;
	}

	public boolean purge(byte flags) {
		if (line != null && (flags & 1) != 0) {
			line.purge();
		}
		return isOpen();
	}
}
