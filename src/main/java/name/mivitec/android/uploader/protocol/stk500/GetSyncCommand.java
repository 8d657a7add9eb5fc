/*
 * Command 0x30 with no body that Stk500 uses to sync; success is the 0x14 0x10 reply pair.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class GetSyncCommand extends BaseCommand {
    public GetSyncCommand() {
        super((byte) 0x30);
    }

    protected byte[] getBody() {
        return null;
    }

    @Override
    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
