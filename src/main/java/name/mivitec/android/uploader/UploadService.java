/*
 * Accepts jobs through a Messenger and reports on them with numeric reply codes. RequestHandler
 * takes what 0 or 1, refuses a new job while busy and starts a thread that clears busy when it
 * ends. upload and detect open a serial channel for the board, drive a Programmer or
 * BoardProgrammer and close the channel at the end. Replies turns the programmer's progress into
 * replies, and any failure becomes an error reply carrying the Throwable.
 */
package name.mivitec.android.uploader;

import android.app.Service;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import java.io.IOException;

import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.NeedContinueException;
import name.mivitec.android.uploader.exception.SerialException;
import name.mivitec.android.uploader.exception.SketchTooBigException;
import name.mivitec.android.uploader.listener.DetectProgressListener;
import name.mivitec.android.uploader.listener.UploadProgressListener;
import name.mivitec.android.uploader.serial.FtdiConnection;
import name.mivitec.android.uploader.serial.SerialChannel;
import name.mivitec.android.uploader.serial.UsbSerialConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The service UploadServiceConnection binds to. Request 0 uploads a hex file (SKETCH_PATH, USB_DEVICE, BOARD,
 * UPLOADER_CLASS), request 1 detects the reset delay (USB_DEVICE, BOARD, DELAYS). One job runs at a time on a
 * worker thread; its status goes back to the request's replyTo with the codes ReplyHandler reads.
 */
public class UploadService extends Service {

    private Logger logger = LoggerFactory.getLogger("UploadService");

    /** ms the board gets to settle between two detect tries */
    private static final int PREPARE_DELAY = 100;

    /**
     * Volatile because the worker thread clears it; the check and the set both run on the
     * handler's thread, which handles one message at a time, so two jobs can't both start.
     */
    private volatile boolean busy;

    private final Messenger messenger = new Messenger(new RequestHandler());

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private class RequestHandler extends Handler {
        @Override
        public void handleMessage(Message request) {
            final Bundle data = request.getData();
            final Messenger replyTo = request.replyTo;
            // Other codes go to Handler's default handling and get no reply.
            if (request.what != 0 && request.what != 1) {
                super.handleMessage(request);
                return;
            }
            final boolean upload = request.what == 0;
            // The busy reply is 2 for an upload and 10 for a detect, and no job starts.
            if (busy) {
                reply(replyTo, upload ? 2 : 10, null);
                return;
            }
            // Set before the thread starts, so the next request is refused even if the thread
            // hasn't run yet.
            busy = true;
            new Thread(upload ? "upload" : "detect") {
                @Override
                public void run() {
                    try {
                        if (upload) {
                            upload(replyTo, data);
                        } else {
                            detect(replyTo, data);
                        }
                    } finally {
                        busy = false;
                    }
                }
            }.start();
        }
    }

    private void upload(final Messenger replyTo, Bundle data) {
        // Reply 0 goes out before any work, so the client hears of the start even when loading
        // fails at once.
        reply(replyTo, 0, null);
        SerialChannel serial = null;
        try {
            IBoard board = (IBoard) data.getSerializable("BOARD");
            Sketch sketch = new Sketch(data.getString("SKETCH_PATH"));
            sketch.loadHex();
            // Checked before USB is touched; e.g. 33000 bytes of hex data against a limit of 32256
            // throws SketchTooBigException, which becomes reply 3.
            if (sketch.getData().length > board.getMaxSketchSize()) {
                throw new SketchTooBigException(sketch.getData().length, board);
            }

            // The programmer comes as a serialized Class and is created through its no-argument
            // constructor.
            Programmer programmer = ((Class<? extends Programmer>) data.getSerializable("UPLOADER_CLASS")).newInstance();
            if (programmer instanceof ContextAware) {
                ((ContextAware) programmer).init(this);
            }

            serial = open((UsbDevice) data.getParcelable("USB_DEVICE"), board);
            programmer.initBoard(serial, board, false);
            if (programmer instanceof BoardProgrammer) {
                ((BoardProgrammer) programmer).connect(serial, board);
            }

            UploadProgressListener listener = new Replies(replyTo);
            try {
                programmer.upload(serial, board, sketch, listener);
            } catch (NeedContinueException e) {
                // finishUpload completes the job on the same channel, sketch and listener.
                programmer.finishUpload(serial, board, sketch, listener);
            }
        } catch (Throwable e) {
            logger.error("upload failed", e);
            // Any Throwable, casts and instantiation failures included, becomes reply 3 carrying
            // the error.
            reply(replyTo, 3, error(e));
        } finally {
            // The channel is closed on success and failure alike; close skips null when opening
            // never happened.
            close(serial);
        }
    }

    private void detect(final Messenger replyTo, Bundle data) {
        // Reply 9 starts a detection; each try is reported as reply 12 with its index and count.
        reply(replyTo, 9, null);
        SerialChannel serial = null;
        Bundle result = new Bundle();
        try {
            IBoard board = (IBoard) data.getSerializable("BOARD");
            serial = open((UsbDevice) data.getParcelable("USB_DEVICE"), board);
            Integer delay = new BoardProgrammer().detectDelay(serial, board, data.getIntArray("DELAYS"), PREPARE_DELAY,
                    new DetectProgressListener() {
                        @Override
                        public void onDetectProgress(int index, int size) {
                            reply(replyTo, 12, counts(index, size));
                        }
                    });
            // A null delay leaves DELAY out, so reply 13 carries an empty result.
            if (delay != null) {
                result.putInt("DELAY", delay);
            }
        } catch (Throwable e) {
            logger.error("delay detection failed", e);
            reply(replyTo, 11, error(e));
            // finally still closes the channel before this return.
            return;
        } finally {
            close(serial);
        }
        // the error reply ends a failed detect
        reply(replyTo, 13, result);
    }

    /**
     * FtdiConnection for FTDI boards, the usb-serial driver's port otherwise.
     */
    private SerialChannel open(UsbDevice device, IBoard board) throws SerialException {
        try {
            SerialChannel serial;
            // FTDI boards use FtdiConnection; others need a driver that the usb-serial prober
            // recognizes.
            if (board.isFtdi()) {
                serial = new FtdiConnection(this, device);
            } else {
                UsbSerialDriver driver = UsbSerialProber.getDefaultProber().probeDevice(device);
                if (driver == null) {
                    // An unknown device fails as an IOException here, so it is wrapped into
                    // SerialException like any other open failure.
                    throw new IOException("No serial driver for " + device.getDeviceName());
                }
                serial = new UsbSerialConnection((UsbManager) getSystemService(USB_SERVICE), driver);
            }
            serial.open();
            return serial;
        } catch (IOException e) {
            throw new SerialException(e);
        }
    }

    private void close(SerialChannel serial) {
        if (serial != null) {
            try {
                serial.close();
            } catch (IOException e) {
                // A failed close is only logged, so it doesn't replace the job's result.
                logger.debug("close failed", e);
            }
        }
    }

    private static Bundle error(Throwable e) {
        Bundle b = new Bundle();
        // The whole Throwable goes under ERROR; every Throwable is Serializable.
        b.putSerializable("ERROR", e);
        return b;
    }

    /**
     * Shared by byte, part and detection progress, all under WRITTEN and TOTAL.
     */
    private static Bundle counts(int written, int total) {
        Bundle b = new Bundle();
        b.putInt("WRITTEN", written);
        b.putInt("TOTAL", total);
        return b;
    }

    private static Bundle text(String message) {
        Bundle b = new Bundle();
        b.putString("MESSAGE", message);
        return b;
    }

    private void reply(Messenger replyTo, int what, Bundle data) {
        Message message = Message.obtain(null, what);
        if (data != null) {
            message.setData(data);
        }
        try {
            replyTo.send(message);
        } catch (RemoteException e) {
            // A client that is gone doesn't stop the job; its replies are dropped.
            logger.debug("client gone", e);
        }
    }

    /**
     * The programmer's progress as replies. The start was sent when the job was taken.
     */
    private class Replies implements UploadProgressListener {
        private final Messenger replyTo;

        Replies(Messenger replyTo) {
            this.replyTo = replyTo;
        }

        @Override
        public void onUploadStarted() {
        }

        @Override
        public void onUploadContinued() {
            // Progress replies are 1 continued, 4 bytes, 5 parts, 6 output line, 7 error line and
            // 8 finished.
            reply(replyTo, 1, null);
        }

        @Override
        public void onUploadFinished() {
            reply(replyTo, 8, null);
        }

        @Override
        public void onUploadProgressBytes(int written, int total) {
            reply(replyTo, 4, counts(written, total));
        }

        @Override
        public void onUploadProgressParts(int partsWritten, int partsTotal) {
            reply(replyTo, 5, counts(partsWritten, partsTotal));
        }

        @Override
        public void onOutMessage(String line) {
            reply(replyTo, 6, text(line));
        }

        @Override
        public void onErrorMessage(String line) {
            reply(replyTo, 7, text(line));
        }
    }
}
