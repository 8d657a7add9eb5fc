/*
 * Command 0x42 whose body is a twenty-byte device parameter array that subclasses may replace;
 * success is the 0x14 0x10 pair.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class SetDeviceCommand extends BaseCommand {

    protected byte[] params = new byte[20];

    protected SetDeviceCommand() {
        super((byte) 0x42);
    }

    @Override
    protected byte[] getBody() {
        return params;
    }

    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
