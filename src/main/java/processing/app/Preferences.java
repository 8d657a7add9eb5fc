/*
 * Keeps settings in one static Properties table guarded by the class lock. init points at the file
 * and replaces the table with its contents, get and set work only in memory, and save writes the
 * table back. Nothing reaches the file until save, and save does nothing before init has given it
 * a file.
 */
package processing.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The uploader's and board choice's settings (key=value), kept in a file: init loads it, save writes it.
 */
public class Preferences {

    private static final Properties table = new Properties();
    private static File file;

    public static synchronized void init(File preferencesFile) {
        file = preferencesFile;
        table.clear();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                table.load(in);
            } catch (IOException e) {
                // unreadable: start with no settings
            }
        }
    }

    public static synchronized String get(String key) {
        return table.getProperty(key);
    }

    public static synchronized void set(String key, String value) {
        table.setProperty(key, value);
    }

    /**
     * A missing value or anything but "true" (case ignored) gives false.
     */
    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }

    public static synchronized void save() {
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            table.store(out, null);
        } catch (IOException e) {
            // A failed write surfaces unchecked, while a failed read in init is swallowed.
            throw new RuntimeException(e);
        }
    }
}
