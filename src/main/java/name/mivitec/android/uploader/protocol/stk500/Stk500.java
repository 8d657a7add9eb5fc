/*
 * Speaks the STK500 protocol over a serial channel: execute writes a command, and awaitResponse
 * polls reads into a shared response buffer until the command recognizes success or an error, or
 * the timeout passes. connect syncs with three GetSync sends and awaits only the last. upload
 * configures the device, enters programming mode, writes the sketch as 128-byte flash pages, each
 * after a load-address command, and leaves programming mode, reporting to the listener when one is
 * set.
 */
package name.mivitec.android.uploader.protocol.stk500;

import java.io.IOException;

import name.mivitec.android.uploader.serial.SerialChannel;
import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.exception.CommandErrorException;
import name.mivitec.android.uploader.exception.CommandTimeoutException;
import name.mivitec.android.uploader.exception.SerialException;
import name.mivitec.android.uploader.exception.UploadException;
import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.listener.UploadProgressListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stk500 implements Protocol {
    private UploadProgressListener listener;
    private Logger logger = LoggerFactory.getLogger("Stk500");

    private final int maxReadSize = 256;
    private final int inputBufferSize = 256;
    private final int pageSize = 128;

    /**
     * readBuffer takes each read; responseBuffer collects one command's reply up to
     * responseLength, so a reply holds at most 256 bytes.
     */
    private byte[] readBuffer = new byte[inputBufferSize];
    private byte[] responseBuffer = new byte[inputBufferSize];
    private int responseLength = 0;
    private int lastReadCount = 0;

    /**
     * Both in milliseconds: sendDelay is the write timeout passed to each command, readDelay the
     * timeout of each read poll.
     */
    protected int sendDelay = 300;
    protected int readDelay = 300;

    /**
     * Checked only after each poll, so the wait can run past it: if every empty read takes its
     * full 300 ms, checks fall near 300, 600, 900 and 1200 ms and the timeout is thrown at about
     * 1.2 s.
     */
    protected int commandTimeout = 1000;

    public void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }

    public void connect(SerialChannel serial, IBoard userBoard) throws UploadException {
        performSync(serial, userBoard);
    }

    /**
     * Only the third GetSync is awaited, the first two each being followed by a purge; a timeout
     * here surfaces as CommandTimeoutException, which BoardProgrammer.detectDelay treats as an
     * unsuitable delay.
     */
    protected void performSync(SerialChannel serial, IBoard userBoard) throws UploadException {
        final Command getSyncCmd = new GetSyncCommand();

        sendCommand(serial, getSyncCmd);
        flush(serial);
        sendCommand(serial, getSyncCmd);
        flush(serial);
        execute(serial, getSyncCmd);
    }

    private void flush(SerialChannel port) throws SerialException {
        try {
            port.purge();
        } catch (IOException e) {
            throw new SerialException(e);
        }
    }

    protected void execute(SerialChannel serial, Command command) throws UploadException {
        sendCommand(serial, command);
        awaitResponse(serial, command);
    }

    private void awaitResponse(SerialChannel serial, Command command) throws UploadException {
        try {
            logger.debug("confirm command response");

            final long startTime = System.currentTimeMillis();

            // Reset for each command so bytes from an earlier reply cannot satisfy this one.
            responseLength = 0;
            while (true) {

                lastReadCount = serial.read(readBuffer, readDelay);
                if (lastReadCount > 0) {
                    // A full response buffer takes no more, and the command times out.
                    lastReadCount = Math.min(lastReadCount, responseBuffer.length - responseLength);
                    System.arraycopy(readBuffer, 0, responseBuffer, responseLength, lastReadCount);
                    responseLength += lastReadCount;
                    logger.debug("{} bytes received, {} bytes total", lastReadCount, responseLength);
                }

                logger.debug("checking command buffer");
                // The whole collected reply is rescanned after every poll, even an empty one, so
                // an OK pair split across two reads is still found; OK is tested before error.
                if (command.matchesOk(responseBuffer, 0, responseLength)) {

                    logger.debug("ok recognized");
                    break;

                } else if (command.matchesError(responseBuffer, 0, responseLength)) {

                    logger.debug("error recognized, throwing exception");
                    throw new CommandErrorException(command);

                } else {

                    final long duration = System.currentTimeMillis() - startTime;
                    if (duration > commandTimeout) {

                        logger.debug("timeout: {} waited, {} max, throwing exception", duration, commandTimeout);
                        throw new CommandTimeoutException(command, commandTimeout);
                    }
                }

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }

                onPoll();
            }
        } catch (IOException e) {
            throw new SerialException(e);
        }
    }

    private void sendCommand(SerialChannel serial, Command command) throws UploadException {
        logger.debug("sending command");

        try {
            // Write failures become SerialException.
            command.send(serial, sendDelay);
        } catch (IOException e) {
            throw new SerialException(e);
        }


        logger.debug("sent");
    }

    /**
     * Empty hook run after each poll round that ended without a result; subclasses may override
     * it.
     */
    protected void onPoll() {

    }

    /*
    Cmnd_STK_SET_DEVICE devicecode revision progtype parmode polling selftimed
lockbytes fusebytes flashpollval1 flashpollval2 eeprompollval1 eeprompollval2
pagesizehigh pagesizelow eepromsizehigh eepromsizelow flashsize4 flashsize3
flashsize2 flashsize1 Sync_CRC_EOP Sync_CRC_EOP
  Resp_STK_INSYNC Resp_STK_OK
  Resp_STK_NOSYNC
     */

    /*
   Cmnd_STK_SET_DEVICE_EXT pinnumber portname Sync_CRC_EOP Sync_CRC_EOP
  Resp_STK_INSYNC Resp_STK_OK
  Resp_STK_NOSYNC
   */

    /*
  Cmnd_STK_ENTER_PROGMODE Sync_CRC_EOP
  Resp_STK_INSYNC Resp_STK_OK
  Resp_STK_NODEVICE Resp_STK_INSYNC Resp_STK_NOSYNC
     */

    public void upload(SerialChannel

                               serial, IBoard userBoard, byte[] buffer) throws UploadException {
        logger.debug("upload started");

        if (listener != null) {
            listener.onUploadStarted();
        }

        logger.debug("sending Cmnd_STK_SET_DEVICE");
        // Device parameters, then extended parameters, then programming mode; an error or timeout
        // in any step ends the upload with an exception.
        execute(serial, new DefaultDeviceCommand());

        logger.debug("sending Cmnd_SET_DEVICE_EXT_default");
        execute(serial, new DefaultSetDeviceExtCommand());

        logger.debug("sending Cmnd_STK_ENTER_PROGMODE");
        execute(serial, new EnterProgModeCommand());

        // Ceiling division: 300 bytes give two full pages and a partial one, so 3; an empty sketch
        // gives 0 pages, and only the setup and leave commands go out.
        int numPages = buffer.length / pageSize;
        if (buffer.length % pageSize > 0) {
            numPages++; // to get count
        }

        logger.debug("{} pages", numPages);

        int written = 0;
        for (int i = 0; i < numPages; i++) {

            // Reported before each page, so the first call shows 0 bytes and part 0.
            if (listener != null) {
                logger.debug("progress bytes: {} of {}", written, buffer.length);
                listener.onUploadProgressBytes(written, buffer.length);
                listener.onUploadProgressParts(i, numPages);
            }

            final LoadAddressCommand loadAddressCommand = new LoadAddressCommand();
            // Flash addresses count 16-bit words, so byte offset 256 loads word address 128.
            loadAddressCommand.setAddress(written / 2);
            // todo: check address

            logger.debug("sending Cmnd_STK_LOAD_ADDRESS, address = {}", Integer.toHexString(written / 2));
            execute(serial, loadAddressCommand);

            // The last page may be short: 300 bytes go out as pages of 128, 128 and 44 bytes.
            int count = Math.min(buffer.length - written, pageSize);
            final ProgPageCommand progCommand = new ProgPageCommand(buffer, written, count);
            progCommand.setFlash(true);
            written += count;

            logger.debug("sending Cmnd_STK_PROG_PAGE, length = {}", count);
            execute(serial, progCommand);
        }

        logger.debug("sending Cmnd_STK_LEAVE_PROGMODE");
        execute(serial, new LeaveProgModeCommand());

        if (listener != null) {
            // The final report shows every byte and every page before the finish event.
            listener.onUploadProgressBytes(written, buffer.length);
            listener.onUploadProgressParts(numPages, numPages);
            listener.onUploadFinished();
        }

        logger.debug("upload finished");
    }
}
