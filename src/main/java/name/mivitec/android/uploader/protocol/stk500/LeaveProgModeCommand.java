/*
 * Command 0x51 with no body, sent by Stk500 after the last page is written; success is the 0x14
 * 0x10 pair.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class LeaveProgModeCommand extends BaseCommand {

    protected LeaveProgModeCommand() {
        super((byte) 0x51);
    }

    @Override
    protected byte[] getBody() {
        return null;
    }

    @Override
    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
