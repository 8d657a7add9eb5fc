/*
 * Reads board settings from the sdk's boards.txt. setBoardsFile stores the file in a static field,
 * and the no-argument getBoardPreferences pairs it with the "board" setting from Preferences. The
 * two-argument form splits the board string into an id and menu choices, then scans the file line
 * by line for that id's entries, resolving menu entries against the choices. Until setBoardsFile
 * has run, the lookup returns an empty map.
 */
package processing.app;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The boards of the installed sdk (its boards.txt) and the one chosen in Preferences ("board").
 */
public class Base {

    /**
     * Shared by every caller; null until setBoardsFile runs.
     */
    private static File boardsFile;

    public static void setBoardsFile(File file) {
        boardsFile = file;
    }

    /**
     * The chosen board's entries of boards.txt without the board id ("upload.speed", ...). A board id may carry
     * menu choices after colons ("nano:cpu=atmega168"); a menu not chosen gets its first option. Empty when
     * there is no such board.
     */
    public static Map<String, String> getBoardPreferences() {
        return getBoardPreferences(boardsFile, Preferences.get("board"));
    }

    /**
     * The given board's entries of the given boards.txt, as getBoardPreferences gives the chosen one's.
     */
    public static Map<String, String> getBoardPreferences(File boardsFile, String board) {
        Map<String, String> result = new LinkedHashMap<>();
        if (board == null || boardsFile == null || !boardsFile.isFile()) {
            return result;
        }
        // parts[0] is the board id and the rest are "menu=option" choices, and a choice without
        // "=" is dropped; "nano:cpu=atmega168" gives id "nano" and options {cpu=atmega168}.
        String[] parts = board.split(":");
        Map<String, String> options = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            String[] option = parts[i].split("=", 2);
            if (option.length == 2) {
                options.put(option[0], option[1]);
            }
        }
        try {
            for (String line : Files.readAllLines(boardsFile.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                int eq = line.indexOf('=');
                // The check runs on the trimmed line. The trailing dot keeps id "nano" from taking
                // lines of an id such as "nano2".
                if (line.startsWith("#") || eq < 0 || !line.startsWith(parts[0] + ".")) {
                    continue;
                }
                // The key sits between the id's dot and the first '=', so a value may itself hold
                // '='; "nano.upload.speed=57600" gives key "upload.speed" and value "57600".
                String key = line.substring(parts[0].length() + 1, eq).trim();
                String value = line.substring(eq + 1).trim();
                // The limit of 4 keeps the tail of a menu key whole:
                // "menu.cpu.atmega168.upload.speed" gives menu, cpu, atmega168, upload.speed.
                String[] menu = key.split("\\.", 4);
                if (menu[0].equals("menu") && menu.length == 4) {
                    // The first option met for a menu that has no given choice becomes its choice,
                    // so that menu's later options are skipped.
                    if (!options.containsKey(menu[1])) {
                        options.put(menu[1], menu[2]);
                    }
                    if (menu[2].equals(options.get(menu[1]))) {
                        // put overwrites a plain entry read earlier, and the else branch keeps a
                        // later plain entry out, so line order does not matter here. Of two plain
                        // lines with the same key, the first is kept.
                        result.put(menu[3], value);
                    }
                } else if (!result.containsKey(key)) { // a menu choice's entry wins
                    result.put(key, value);
                }
            }
        } catch (IOException e) {
            // no boards: empty
        }
        return result;
    }
}
