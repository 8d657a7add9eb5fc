/*
 * Drives a board over a serial channel. connect pulses DTR and RTS, waits the board's reset delay,
 * reinitializes the board and then lets the board's protocol sync with it. upload gives that
 * protocol the listener and then the sketch bytes. detectDelay wraps the board, sets each
 * candidate reset delay on the wrapper and calls connect until an attempt does not time out.
 */
package name.mivitec.android.uploader;

import java.io.IOException;

import name.mivitec.android.uploader.serial.SerialChannel;
import name.mivitec.android.uploader.board.IBoard;
import name.mivitec.android.uploader.board.UserDelaysBoardWrapper;
import name.mivitec.android.uploader.exception.CommandTimeoutException;
import name.mivitec.android.uploader.exception.SerialException;
import name.mivitec.android.uploader.exception.UploadException;
import name.mivitec.android.uploader.listener.DetectProgressListener;
import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.listener.UploadProgressListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoardProgrammer implements Programmer {
    private Logger logger = LoggerFactory.getLogger("JavaSketchUploader");

    @Override
    public void initBoard(SerialChannel port, IBoard userBoard, boolean isReset) throws UploadException {
        try {
            // Any IOException from the board's init is rethrown as UploadException, so callers
            // handle one exception type.
            userBoard.init(port, isReset);
        } catch (IOException e) {
            throw new UploadException(e);
        }
    }

    private Sync lock = new Sync();

    /**
     * Sleeps for ms milliseconds; an interrupt only ends the wait early and is not passed on.
     */
    private void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns the first entry of delays whose connect succeeds, or null when every try times out
     * or delays is empty; other exceptions from connect leave the method. With delays {100, 500},
     * a timeout at 100 reports progress (0, 2), reinitializes with reset, sleeps prepareDelay ms
     * and then tries 500.
     */
    public Integer detectDelay(SerialChannel port, IBoard userBoard, int[] delays, int prepareDelay, DetectProgressListener listener) throws IOException, UploadException {
        Integer result = null;

        // Each try sets its delay on this wrapper, and the wrapper rather than userBoard is what
        // connect receives.
        UserDelaysBoardWrapper boardWrapper = new UserDelaysBoardWrapper(userBoard);

        logger.debug("Started detecting delay");
        initBoard(port, userBoard, false);

        for (int i = 0; i < delays.length; i++) {
            int currentDelay = delays[i];
            try {
                boardWrapper.setUserResetDelay(currentDelay);

                logger.info("Trying delay: {}", currentDelay);
                connect(port, boardWrapper);
            } catch (CommandTimeoutException e) {

                logger.debug("Not suitable delay");
                listener.onDetectProgress(i, delays.length);
                initBoard(port, userBoard, true);
                delay(prepareDelay);

                continue;
            }

            logger.debug("Found suitable delay: {}", currentDelay);
            result = currentDelay;

            break;
        }

        if (result == null) {
            logger.debug("No suitable delay found");
        }

        return result;
    }

    /**
     * Resets the board before the protocol handshake; an IOException from the reset becomes
     * SerialException, while errors from protocol.connect, timeouts included, pass through
     * unchanged.
     */
    public void connect(SerialChannel port, IBoard usedBoard) throws UploadException {
        try {
            resetBoard(port, usedBoard);
        } catch (IOException e) {
            throw new SerialException(e);
        }

        final Protocol protocol = usedBoard.getProtocol();
        protocol.connect(port, usedBoard);
    }

    @Override
    public void upload(SerialChannel port, IBoard userBoard, Sketch sketch, UploadProgressListener listener) throws UploadException {
        final Protocol protocol = userBoard.getProtocol();
        // Set before upload because Stk500 reports start, progress and finish through it while
        // uploading.
        protocol.setListener(listener);
        protocol.upload(port, userBoard, sketch.getData());
    }

    @Override
    public void finishUpload(SerialChannel serial, IBoard board, Sketch sketch, UploadProgressListener listener) throws UploadException {

    }


    private void setResetLines(SerialChannel port, IBoard board, boolean high) throws IOException {
        logger.debug("set DTR/RTS = {}", high);
        port.setDtr(high);
        port.setRts(high);

        logger.debug("sleeping {} ms", 50);
        delay(50);
    }

    /**
     * Two pulses of DTR and RTS high then low, each level held 50 ms, take about 200 ms; the
     * board's reset delay, an init with reset and a further 10 ms pause follow.
     */
    private void resetBoard(SerialChannel port, IBoard board) throws IOException, UploadException {
        for (int i = 0; i < 2; i++) {
            logger.debug("reset #{}", i);
            setResetLines(port, board, true);
            setResetLines(port, board, false);
        }

        logger.debug("sleeping {} ms", board.getResetDelay());
        delay(board.getResetDelay());

        logger.debug("init board");
        initBoard(port, board, true);
        delay(10);
    }

}
