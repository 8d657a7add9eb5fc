/*
 * Needs the boards.txt installed under /usr/share/arduino on this machine. Preferences is first
 * pointed at a fresh temp file, so no stored board setting leaks into the checks.
 */
package processing.app;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

/**
 * The chosen board's preferences from the sdk's boards.txt: menu choices after the id, else the first option.
 */
public class BaseTest {

    @Test
    public void menuChoiceOrFirstOption() throws Exception {
        Preferences.init(Files.createTempFile("preferences", ".txt").toFile());
        Base.setBoardsFile(new File("/usr/share/arduino/hardware/arduino/avr/boards.txt"));

        // The board id is followed by a menu choice, so the atmega168 option's values must
        // override the board's.
        Preferences.set("board", "nano:cpu=atmega168");
        Map<String, String> nano168 = Base.getBoardPreferences();
        assertEquals("atmega168", nano168.get("build.mcu"));
        assertEquals("19200", nano168.get("upload.speed"));
        assertEquals("arduino", nano168.get("upload.protocol"));

        // Without a menu suffix, the test expects the first cpu option, atmega328p at 115200.
        Preferences.set("board", "nano");
        assertEquals("atmega328p", Base.getBoardPreferences().get("build.mcu"));
        assertEquals("115200", Base.getBoardPreferences().get("upload.speed"));
    }
}
