// Stand-in for the usb-serial-for-android library (not served): finds the driver for a USB serial converter
// or a CDC board by its vendor id.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class UsbSerialProber {

	/** FTDI, Arduino (2341, 2a03), Silicon Labs CP210x, Prolific, WCH CH340. */
	private static final int[] VENDORS = {0x0403, 0x2341, 0x2a03, 0x10c4, 0x067b, 0x1a86};

	private static final UsbSerialProber defaultProber = new UsbSerialProber();

	public static UsbSerialProber getDefaultProber() {
		return defaultProber;
	}

	/** The driver for the device, or null when it is no serial device. */
	public UsbSerialDriver probeDevice(UsbDevice device) {
		// Vendor id alone decides here; the library's default prober also checks product ids.
		for (int vendor : VENDORS) {
			if (device.getVendorId() == vendor) {
				return new UsbSerialDriver(device);
			}
		}
		return null;
	}
}
