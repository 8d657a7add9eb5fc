/*
 * Set-device-extended command with five fixed parameter bytes, which Stk500 sends before entering
 * programming mode.
 */
package name.mivitec.android.uploader.protocol.stk500;

public class DefaultSetDeviceExtCommand extends SetDeviceExtCommand {
    public DefaultSetDeviceExtCommand() {
        this.params = new byte[]{(byte) 0x5, (byte) 0x4, (byte) 0xd7, (byte) 0xc2, (byte) 0x0};
    }

}
