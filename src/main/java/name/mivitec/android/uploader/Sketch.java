/*
 * Turns an Intel HEX file into one flat byte image. The constructor only stores the path, so
 * getData returns null until loadHex runs, and each loadHex call replaces the image with a fresh
 * read of the current path.
 */
package name.mivitec.android.uploader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Holds a sketch path and its bytes; Programmer.upload sends getData(), which loadHex reads from the
 * Intel HEX file at the path.
 */
public class Sketch {
    private String path;
    private byte[] data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getData() {
        return data;
    }

    public Sketch(String sketchPath) {
        setPath(sketchPath);
    }

    /**
     * Flash image from address 0 to the last byte of the file's data records; gaps stay 0xFF (erased
     * flash). Extended segment/linear address records move the base.
     */
    public void loadHex() throws IOException {
        byte[] flash = new byte[0];
        int base = 0;
        int size = 0;
        for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.US_ASCII)) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // A record is ':' plus whole hex byte pairs, so its length is odd; 11 characters is
            // the smallest record, with count, two address bytes, type and checksum but no data.
            if (line.charAt(0) != ':' || line.length() < 11 || line.length() % 2 == 0) {
                throw new IOException("Not an Intel HEX line: " + line);
            }
            byte[] record = new byte[(line.length() - 1) / 2];
            int sum = 0;
            for (int i = 0; i < record.length; i++) {
                record[i] = (byte) Integer.parseInt(line.substring(1 + 2 * i, 3 + 2 * i), 16);
                sum += record[i];
            }
            int count = record[0] & 0xFF;
            // All bytes, checksum included, must sum to zero modulo 256, and the length must be
            // count plus those five bytes; for example ":00000001FF" gives 0x01 + 0xFF = 0x100.
            if ((sum & 0xFF) != 0 || record.length != count + 5) {
                throw new IOException("Bad Intel HEX record: " + line);
            }
            int address = ((record[1] & 0xFF) << 8) | (record[2] & 0xFF);
            // Record types other than 0, 1, 2 and 4 fall through and are skipped.
            int type = record[3];
            if (type == 0) {
                int start = base + address;
                if (start + count > flash.length) {
                    // Growth at least doubles the array, so many small records copy rarely.
                    byte[] grown = new byte[Math.max(start + count, flash.length * 2)];
                    Arrays.fill(grown, flash.length, grown.length, (byte) 0xFF);
                    System.arraycopy(flash, 0, grown, 0, flash.length);
                    flash = grown;
                }
                System.arraycopy(record, 4, flash, start, count);
                // size marks the highest byte written, which cuts off the 0xFF padding that
                // doubling adds.
                size = Math.max(size, start + count);
            } else if (type == 1) {
                break;
            } else if (type == 2 || type == 4) {
                int value = ((record[4] & 0xFF) << 8) | (record[5] & 0xFF);
                // Type 4 with value 0x0001 gives base 0x10000, as does type 2 with 0x1000.
                base = type == 2 ? value << 4 : value << 16;
            }
        }
        data = Arrays.copyOf(flash, size);
    }
}
