/*
 * Base for Uno-style boards with a fixed size limit, 115200 baud, a reset delay of 450 and a
 * cached Stk500. Subclasses must supply the display name and USB matching.
 */
package name.mivitec.android.uploader.board;

import java.io.IOException;

import name.mivitec.android.uploader.listener.Protocol;
import name.mivitec.android.uploader.protocol.stk500.Stk500;
import name.mivitec.android.uploader.serial.SerialChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseUno implements IBoard {

    private transient Protocol protocol;
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());

    @Override
    public int getMaxSketchSize() {
        return 32256;
    }

    @Override
    public int getBaudRate() {
        return 115200;
    }

    @Override
    public Protocol getProtocol() {
        if (protocol == null) {
            protocol = new Stk500();
        }

        return protocol;
    }

    @Override
    public int getResetDelay() {
        return 450;
    }

    @Override
    public void init(SerialChannel port, boolean isReset) throws IOException {
        logger.debug("board init, isReset = {}", isReset);
        port.purge();
        // After a reset the port is only purged and its baud rate is left unchanged; otherwise the
        // purge is followed by setting 115200.
        if (!isReset) {
            logger.debug("set baud rate {}", this.getBaudRate());
            port.setBaudRate(this.getBaudRate());
        }
    }

    @Override
    public boolean isFtdi() {
        return false;
    }

}
