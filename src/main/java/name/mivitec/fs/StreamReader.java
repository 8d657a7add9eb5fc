package name.mivitec.fs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Простой ридер InputStream, позволяет читать данные и возвращать как String
 */
public class StreamReader {

    public static String readStream(InputStream in, int bufferSize) throws IOException {
        // байты собираются целиком, чтобы многобайтовые символы не разрывались на границе буфера
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[bufferSize];
        int readLength;
        // Ends at -1 or a zero read, so bufferSize 0 returns an empty string.
        while((readLength = in.read(buf)) >0) {
            bytes.write(buf, 0, readLength);
        }
        // Decoded with the platform default charset.
        return new String(bytes.toByteArray());
    }
}
