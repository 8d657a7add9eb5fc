/*
 * Command 0x45 carrying a five-byte parameter array, all zero until a subclass replaces it;
 * success is the 0x14 0x10 pair.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class SetDeviceExtCommand extends BaseCommand {
    protected byte[] params = new byte[5];

    protected SetDeviceExtCommand() {
        super((byte) 0x45);
    }

    @Override
    protected byte[] getBody() {
        return params;
    }

    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
