/*
 * Command 0x50 with no body, sent by Stk500 after device setup; success is the 0x14 0x10 reply
 * pair.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class EnterProgModeCommand extends BaseCommand {
    protected EnterProgModeCommand() {
        super((byte) 0x50);
    }

    protected byte[] getBody() {
        return null;
    }

    @Override
    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
