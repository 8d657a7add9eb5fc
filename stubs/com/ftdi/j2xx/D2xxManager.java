// Stand-in for FTDI's D2XX library for Android (not served): finds and opens FTDI USB serial chips.
package com.ftdi.j2xx;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class D2xxManager {

	public static final byte FT_BITMODE_RESET = 0;
	public static final byte FT_DATA_BITS_8 = 8;
	public static final byte FT_STOP_BITS_1 = 0;
	public static final byte FT_PARITY_NONE = 0;
	public static final short FT_FLOW_NONE = 0;

	public static class D2xxException extends IOException {
		public D2xxException(String message) {
			super(message);
		}
	}

	private static D2xxManager instance;

	private final Set<String> added = new HashSet<>();

	public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
		if (context == null) {
			throw new D2xxException("No context");
		}
		if (instance == null) {
			instance = new D2xxManager();
		}
		return instance;
	}

	public boolean isFtDevice(UsbDevice device) {
		return device.getVendorId() == 0x0403;
	}

	/** Returns the number of devices added (0 or 1). */
	public synchronized int addUsbDevice(UsbDevice device) {
		return isFtDevice(device) && added.add(device.getDeviceName()) ? 1 : 0;
	}

	/** The opened device, or null when it was not added or can't be opened. */
	public synchronized FT_Device openByUsbDevice(Context context, UsbDevice device) {
		if (!added.contains(device.getDeviceName())) {
			return null;
		}
		UsbDeviceConnection connection = ((UsbManager) context.getSystemService(Context.USB_SERVICE)).openDevice(device);
		if (connection == null) {
			return null;
		}
		return new FT_Device(connection, device);
	}
}
