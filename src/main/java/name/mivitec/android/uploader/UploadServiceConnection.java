/*
 * Client side of a Messenger link to an upload service: upload and detect requests become
 * Messages, what 0 for upload and 1 for detect, with parameters in a Bundle and a replyTo
 * messenger. While the service is unbound the latest request waits in fields and is sent from
 * onServiceConnected; storing an upload or a detect clears the other, so at most one waits.
 * Replies reach ReplyHandler, which maps numeric codes to UploadListener and DetectListener
 * callbacks.
 */
package name.mivitec.android.uploader;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.File;

import name.mivitec.android.uploader.board.IBoard;

public class UploadServiceConnection implements ServiceConnection {

    /**
     * Null until the service binds and again after it disconnects; isConnected tests only this.
     */
    private Messenger serviceMessenger;
    /**
     * Sent as replyTo with every request so the service's replies reach ReplyHandler; Handler's
     * no-argument constructor binds it to the constructing thread's Looper, so this object must be
     * created on a thread that has one.
     */
    private Messenger replyMessenger = new Messenger(new ReplyHandler());
    private UploadListener uploadListener;
    private DetectListener detectListener;

    /**
     * These five fields hold at most one pending request: a non-null sketchFile marks an upload
     * and non-null delays a detect.
     */
    private File sketchFile;
    private UsbDevice usbDevice;
    private IBoard board;
    private Class<? extends Programmer> uploaderClass;
    private int[] delays;

    public UploadServiceConnection(UploadListener uploadListener, DetectListener detectListener) {
        this.uploadListener = uploadListener;
        this.detectListener = detectListener;
    }

    public boolean isConnected() {
        return serviceMessenger != null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        serviceMessenger = new Messenger(binder);

        // A send that fails keeps its request stored, so it is tried again on the next connect.
        if (sketchFile != null) {
            sendUpload(sketchFile, usbDevice, board, uploaderClass);
        }

        if (delays != null) {
            sendDetect(usbDevice, board, delays);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceMessenger = null;
    }

    /**
     * @return false in case of RemoteException
     */
    protected boolean sendUpload(File sketchFile, UsbDevice usb, IBoard board, Class<? extends Programmer> uploaderClass) {
        // What 0 marks an upload request; the sketch travels as an absolute path, the board and
        // uploader class as Serializable values.
        Message message = Message.obtain(null, 0);
        Bundle data = new Bundle();
        data.putString("SKETCH_PATH", sketchFile.getAbsolutePath());
        data.putParcelable("USB_DEVICE", usb);
        data.putSerializable("BOARD", board);
        data.putSerializable("UPLOADER_CLASS", uploaderClass);
        message.setData(data);
        message.replyTo = replyMessenger;

        try {
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            return false;
        }

        // Cleared only after a successful send, so a sent request is not resent on a later
        // connect.
        storePendingUpload(null, null, null, null);

        return true;
    }

    /**
     * Returns true when the request was sent or stored for later, and false only when sending to a
     * bound service failed.
     */
    public boolean upload(File sketchFile, UsbDevice usb, IBoard board, Class<? extends Programmer> uploaderClass) {
        boolean result = false;

        if (isConnected()) {
            result = sendUpload(sketchFile, usb, board, uploaderClass);
        } else {
            // store pending params to send immediately on connect
            storePendingUpload(sketchFile, usb, board, uploaderClass);
            result = true;
        }

        return result;
    }

    /**
     * Gives the caller no result; a failed send leaves the request stored for the next connect.
     */
    public void detect(UsbDevice usb, IBoard userBoard, int[] delays) {
        if (isConnected()) {
            sendDetect(usb, userBoard, delays);
        } else {
            storePendingDetect(usb, userBoard, delays);
        }
    }

    private void storePendingDetect(UsbDevice usb, IBoard userBoard, int[] delays) {
        // Clearing sketchFile drops any pending upload; uploaderClass stays set, but
        // onServiceConnected ignores it without a sketchFile.
        this.sketchFile = null;
        this.usbDevice = usb;
        this.board = userBoard;
        this.delays = delays;
    }

    private void sendDetect(UsbDevice usb, IBoard userBoard, int[] delays) {
        // What 1 marks a detect request, with the candidate delays as an int array.
        Message message = Message.obtain(null, 1);
        Bundle data = new Bundle();
        data.putParcelable("USB_DEVICE", usb);
        data.putSerializable("BOARD", userBoard);
        data.putIntArray("DELAYS", delays);
        message.setData(data);
        message.replyTo = replyMessenger;

        try {
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            return;
        }

        storePendingDetect(null, null, null);
    }

    private void storePendingUpload(File sketchFile, UsbDevice usb, IBoard board, Class<? extends Programmer> uploaderClass) {
        // Clearing delays drops any pending detect, as storePendingDetect drops a pending upload.
        this.delays = null;
        this.sketchFile = sketchFile;
        this.usbDevice = usb;
        this.board = board;
        this.uploaderClass = uploaderClass;
    }

    private class ReplyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Codes 0 to 8 go to the upload listener and 9 to 13 to the detect listener. Any
            // other code falls through to the default handler.
            switch (message.what) {
                case 0:
                    uploadListener.onUploadStarted();
                    break;
                case 1:
                    uploadListener.onUploadContinued();
                    break;
                case 2:
                    uploadListener.onUploadBusy();
                    break;
                case 3:
                    // ERROR carries the failure as a Serializable Throwable.
                    Throwable e = (Throwable) message.getData().getSerializable("ERROR");
                    uploadListener.onUploadError(e);
                    break;
                case 4:
                    int written = message.getData().getInt("WRITTEN");
                    int total = message.getData().getInt("TOTAL");
                    uploadListener.onUploadProgressBytes(written, total);
                    break;
                case 5:
                    int partsWritten = message.getData().getInt("WRITTEN");
                    int partsTotal = message.getData().getInt("TOTAL");
                    uploadListener.onUploadProgressParts(partsWritten, partsTotal);
                    break;
                case 6:
                    String out = message.getData().getString("MESSAGE");
                    uploadListener.onOutMessage(out);
                    break;
                case 7:
                    String error = message.getData().getString("MESSAGE");
                    uploadListener.onErrorMessage(error);
                    break;
                case 8:
                    uploadListener.onUploadFinished();
                    break;
                case 9:
                    detectListener.onDetectStarted();
                    break;
                case 13:
                    // A missing DELAY key means no delay was found and yields null, since getInt
                    // alone would return 0.
                    Integer delay = message.getData().containsKey("DELAY") ? message.getData().getInt("DELAY") : null;
                    detectListener.onDetectFinished(delay);
                    break;
                case 10:
                    detectListener.onDetectBusy();
                    break;
                case 11:
                    Throwable exc = (Throwable) message.getData().getSerializable("ERROR");
                    detectListener.onDetectError(exc);
                    break;
                case 12:
                    // Detect progress reuses the WRITTEN and TOTAL keys for the tried index and
                    // the candidate count.
                    int index = message.getData().getInt("WRITTEN");
                    int size = message.getData().getInt("TOTAL");
                    detectListener.onDetectProgress(index, size);
                    break;
                default:
                    super.handleMessage(message);
            }
        }
    }
}
