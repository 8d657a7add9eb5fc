// Stand-in for the usb-serial-for-android library (not served): a USB serial device with one port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public class UsbSerialDriver {

	private final UsbDevice device;
	private final UsbSerialPort port;
	UsbDeviceConnection connection;

	public UsbSerialDriver(UsbDevice device) {
		this.device = device;
		this.port = new UsbSerialPort(this);
	}

	public UsbDevice getDevice() {
		return device;
	}

	public UsbSerialPort getPort(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("one port");
		}
		return port;
	}

	/** The open connection, or null. */
	public UsbDeviceConnection getConnection() {
		return connection;
	}
}
