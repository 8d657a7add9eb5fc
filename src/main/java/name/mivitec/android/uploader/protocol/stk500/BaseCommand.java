/*
 * Base of the STK500 commands: send writes the one-byte code, then the body from getBody when it
 * is non-null, then the 0x20 end-of-packet byte, all with one timeout. Helpers split a 16-bit
 * value into bytes and scan a reply for the 0x14 0x10 success pair or for an error response.
 */
package name.mivitec.android.uploader.protocol.stk500;

import java.io.IOException;

import name.mivitec.android.uploader.serial.SerialChannel;

public abstract class BaseCommand implements Command {

    protected byte[] code = new byte[1];

    protected abstract byte[] getBody();

    private byte[] eop = {0x20};

    protected BaseCommand(byte code) {
        this.code[0] = code;
    }

    @Override
    public void send(SerialChannel port, int timeout) throws IOException {
        port.write(code, timeout);

        byte[] body = getBody();
        if (body != null) {
            port.write(body, timeout);
        }

        port.write(eop, timeout);
    }

    protected byte highByte(int value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    protected byte lowByte(int value) {
        return (byte) (value & 0xFF);
    }

    protected boolean containsOk(byte[] data, int offset, int count) {
        // count acts as the end index; a pair needs two bytes, so i stops at count - 2 and a reply
        // shorter than two bytes never matches.
        for (int i = offset; i <= count - 2; i++) {
            if (data[i] == 0x14 && data[i + 1] == 0x10) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resp_STK_NOSYNC (0x15) comes alone; Resp_STK_FAILED (0x11) follows Resp_STK_INSYNC (0x14).
     */
    public boolean containsError(byte[] data, int offset, int count) {
        for (int i = offset; i < count; i++) {
            if (data[i] == 0x15 || (i <= count - 2 && data[i] == 0x14 && data[i + 1] == 0x11)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean matchesError(byte[] data, int offset, int count) {
        return containsError(data, offset, count);
    }
}
