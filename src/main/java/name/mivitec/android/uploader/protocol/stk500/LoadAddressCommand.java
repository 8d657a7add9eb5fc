/*
 * Command 0x55 whose two-byte body is the word address given to setAddress, sent by Stk500 before
 * each page.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class LoadAddressCommand extends BaseCommand {
    private byte[] address = new byte[2];

    protected LoadAddressCommand() {
        super((byte) 0x55);
    }

    public void setAddress(int wordAddress) {
        // Low byte first: address 0x0140 gives body bytes 0x40, 0x01.
        address[0] = lowByte(wordAddress);
        address[1] = highByte(wordAddress);
    }



    @Override
    protected byte[] getBody() {
        return address;
    }

    @Override
    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
