package name.mivitec.android.uploader.protocol.stk500;

public class DefaultDeviceCommand extends SetDeviceCommand {
    public DefaultDeviceCommand() {
        // Field order follows the Cmnd_STK_SET_DEVICE layout in Stk500. Sizes are high byte first,
        // so page size 0x00 0x80 is 128 and flash 0x00008000 is 32768.
        this.params = new byte[]{(byte) 0x86, // dev code
                (byte) 0x0, // revision
                (byte) 0x0, // progtype
                (byte) 0x1, // parmode
                (byte) 0x1, // polling
                (byte) 0x1, // selftimed
                (byte) 0x1, // lockbytes
                (byte) 0x3, // fusebytes
                (byte) 0xff, (byte) 0xff,
                (byte) 0xff, (byte) 0xff, // flashpoll, eeprompoll
                (byte) 0x0, (byte) 0x80, // page size high, low
                (byte) 0x4, (byte) 0x0, // eeprom size high, low
                (byte) 0x0, (byte) 0x0, (byte) 0x80, (byte) 0x0 // flash size 4 bytes (high - low)
        };
    }
}
