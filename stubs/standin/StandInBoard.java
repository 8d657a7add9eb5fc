// Stand-in for a board on USB: an AVR with an STK500v1 bootloader (what avrdude's "arduino" programmer and the
// project's Stk500 speak). It keeps the flash pages it is sent, hears only bytes sent at its baud rate and answers
// only inside a window after a reset (DTR going active), like a bootloader that hands over to the sketch.
// The USB serial driver stand-ins (com.hoho.android.usbserial.driver, com.ftdi.j2xx) reach it by the USB device
// name it is attached at; avrdude reaches it as a serial port through a pseudo-terminal (openTty).
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers STK500v1 commands from buffers instead of a chip. Flash is a plain array that starts as
 * all 0xff. A command runs only once its closing 0x20 arrives, either inside the listening window
 * after a reset or after an earlier good command.
 */
public class StandInBoard {

	private static final Map<String, StandInBoard> attached = new ConcurrentHashMap<>();

	public static void attach(String deviceName, StandInBoard board) {
		attached.put(deviceName, board);
	}

	public static void detach(String deviceName) {
		attached.remove(deviceName);
	}

	/** The board at a USB device name, or null. */
	public static StandInBoard at(String deviceName) {
		return attached.get(deviceName);
	}

	/** An ATmega328P board with optiboot at 115200 baud; it listens from 250 to 3000 ms after a reset. */
	public static StandInBoard uno() {
		return new StandInBoard(115200, 32768, new byte[]{0x1e, (byte) 0x95, 0x0f}, 250, 3000);
	}

	private final int baudRate;
	private final byte[] flash;
	private final byte[] signature;
	private final int windowStart;
	private final int windowEnd;

	private int lineBaudRate = 9600;
	private boolean dtr;
	private long resetAt = -1;
	private boolean inBootloader;
	private final ByteArrayOutputStream command = new ByteArrayOutputStream();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * @param windowStart ms after a reset from which the bootloader answers
	 * @param windowEnd ms after a reset at which it gives up and starts the sketch (no earlier than start: silent)
	 */
	public StandInBoard(int baudRate, int flashSize, byte[] signature, int windowStart, int windowEnd) {
		this.baudRate = baudRate;
		this.flash = new byte[flashSize];
		this.signature = signature;
		this.windowStart = windowStart;
		this.windowEnd = windowEnd;
		Arrays.fill(flash, (byte) 0xff);
	}

	public synchronized byte[] getFlash() {
		return flash.clone();
	}

	public synchronized void setLineBaudRate(int baud) {
		lineBaudRate = baud;
	}

	public synchronized void setDtr(boolean active) {
		if (active && !dtr) {
			reset();
		}
		dtr = active;
	}

	public synchronized void reset() {
		resetAt = System.currentTimeMillis();
		inBootloader = false;
		command.reset();
	}

	/** Drops what the host has not read yet. */
	public synchronized void purge() {
		output.reset();
	}

	/** Bytes from the host. */
	public synchronized void write(byte[] data, int offset, int length) {
		for (int i = offset; i < offset + length; i++) {
			// Bytes sent at a baud rate other than the board's are dropped here, along with any
			// partial command, whereas a real UART would take them in as garbled bytes.
			if (lineBaudRate != baudRate || !listening()) {
				command.reset();
				continue;
			}
			command.write(data[i]);
			receive();
		}
		notifyAll();
	}

	/** Waits up to timeout ms for bytes to the host; returns how many were copied into buffer. */
	public synchronized int read(byte[] buffer, int timeout) {
		long end = System.currentTimeMillis() + timeout;
		while (output.size() == 0 && System.currentTimeMillis() < end) {
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		byte[] pending = output.toByteArray();
		int n = Math.min(pending.length, buffer.length);
		System.arraycopy(pending, 0, buffer, 0, n);
		output.reset();
		output.write(pending, n, pending.length - n);
		return n;
	}

	public synchronized int available() {
		return output.size();
	}

	private boolean listening() {
		long since = System.currentTimeMillis() - resetAt;
		return inBootloader || (resetAt >= 0 && since >= windowStart && since < windowEnd);
	}

	/** Runs the command collected so far once it is complete (its length follows from its code). */
	private void receive() {
		byte[] c = command.toByteArray();
		int length;
		switch (c[0]) {
			case 0x41: length = 3; break;             // get parameter
			case 0x40: length = 4; break;             // set parameter
			case 0x42: length = 22; break;            // set device
			case 0x45: if (c.length < 2) return; length = (c[1] & 0xff) + 2; break; // set device ext
			case 0x55: length = 4; break;             // load address
			case 0x56: length = 6; break;             // universal
			case 0x64: case 0x74: if (c.length < 3) return; // program / read page
				length = c[0] == 0x64 ? (((c[1] & 0xff) << 8) | (c[2] & 0xff)) + 5 : 5; break;
			default: length = 2;
		}
		if (c.length < length) {
			return;
		}
		command.reset();
		if (c[length - 1] != 0x20) {
			output.write(0x15); // not in sync
			return;
		}
		inBootloader = true;
		byte[] reply = execute(c);
		if (reply == null) {
			output.write(new byte[]{0x14, 0x11}, 0, 2); // failed
			return;
		}
		output.write(0x14);
		output.write(reply, 0, reply.length);
		output.write(0x10);
	}

	private int address;

	private byte[] execute(byte[] c) {
		switch (c[0]) {
			case 0x41:
				return new byte[]{(byte) (c[1] == (byte) 0x81 ? 8 : c[1] == (byte) 0x82 ? 1 : 3)};
			case 0x55:
				address = ((c[1] & 0xff) | ((c[2] & 0xff) << 8)) * 2;
				return new byte[0];
			case 0x56:
				return new byte[]{0};
			case 0x64: {
				int n = c.length - 5;
				if (c[3] != 'F' || address + n > flash.length) {
					return null;
				}
				// Page data is copied straight into the array at the loaded address, without the
				// page alignment and page erase that a real AVR flash write goes through.
				System.arraycopy(c, 4, flash, address, n);
				return new byte[0];
			}
			case 0x74: {
				int n = ((c[1] & 0xff) << 8) | (c[2] & 0xff);
				if (c[3] != 'F' || address + n > flash.length) {
					return null;
				}
				return Arrays.copyOfRange(flash, address, address + n);
			}
			case 0x75:
				return signature.clone();
			case 0x51:
				// Leaving programming mode here starts the sketch at once, whereas optiboot first
				// lets its watchdog reset the chip.
				inBootloader = false;
				resetAt = -1; // the sketch starts
				return new byte[0];
			default:
				return new byte[0];
		}
	}

	/**
	 * Makes the board a serial port at link (a pseudo-terminal made by socat). Opening the port resets the board,
	 * as the DTR line a serial port raises on open does. Closing the result takes the port away.
	 */
	public Closeable openTty(final File link) {
		final boolean[] closed = {false};
		final Process[] current = {null};
		Thread thread = new Thread("tty " + link) {
			@Override
			public void run() {
				while (!closed[0]) {
					try {
						serve(link, current);
					} catch (IOException | InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return new Closeable() {
			@Override
			public void close() {
				closed[0] = true;
				if (current[0] != null) {
					current[0].destroy();
				}
			}
		};
	}

	/** One opening of the port: from the open to the close. */
	private void serve(File link, Process[] current) throws IOException, InterruptedException {
		Process socat = new ProcessBuilder("socat", "-d", "-d", "PTY,link=" + link.getPath() + ",rawer,wait-slave,pty-interval=0.01", "STDIO").start();
		current[0] = socat;
		final InputStream fromHost = socat.getInputStream();
		final OutputStream toHost = socat.getOutputStream();
		BufferedReader log = new BufferedReader(new InputStreamReader(socat.getErrorStream()));
		String line;
		while ((line = log.readLine()) != null && !line.contains("starting data transfer loop")) {
		}
		if (line == null) {
			socat.waitFor();
			Thread.sleep(100);
			return;
		}
		setLineBaudRate(baudRate);
		reset();
		Thread pump = new Thread("tty out") {
			@Override
			public void run() {
				byte[] buffer = new byte[256];
				try {
					while (socat.isAlive()) {
						int n = StandInBoard.this.read(buffer, 50);
						if (n > 0) {
							toHost.write(buffer, 0, n);
							toHost.flush();
						}
					}
				} catch (IOException e) {
					// port closed
				}
			}
		};
		pump.setDaemon(true);
		pump.start();
		byte[] buffer = new byte[256];
		int n;
		while ((n = fromHost.read(buffer)) > 0) {
			write(buffer, 0, n);
		}
		socat.destroy();
		socat.waitFor();
		pump.join();
	}
}
