/*
 * Command 0x64 that programs one page; its body is the 16-bit length high byte first, a
 * memory-type byte, then a copy of the page data.
 */
package name.mivitec.android.uploader.protocol.stk500;

public
class ProgPageCommand extends BaseCommand {

    private byte [] data;

    public
    ProgPageCommand(byte[] buffer, int offset, int length) {
        super((byte) 0x64);

        // Three header bytes come before the data, so length 128 gives header 0x00 0x80 and a
        // 131-byte body.
        data = new byte[length + 3];
        data[0] = highByte(length);
        data[1] = lowByte(length);

        System.arraycopy(buffer, offset, data, 3, length);
    }

    /*
  Cmnd_STK_PROG_PAGE memtype data Sync_CRC_EOP Sync_CRC_EOP
  Resp_STK_INSYNC Resp_STK_OK
  Resp_STK_NOSYNC Resp_STK_FAILED
     */

    public void setFlash(boolean flash) {
        // 'F' selects flash and 'E' EEPROM; until this is called, the type byte stays 0.
        data[2] = (byte) (flash ? 'F' : 'E');
    }

    @Override
    protected byte[] getBody() {
        return data;
    }

    @Override
    public boolean matchesOk(byte[] data, int offset, int count) {
        return containsOk(data, offset, count);
    }
}
