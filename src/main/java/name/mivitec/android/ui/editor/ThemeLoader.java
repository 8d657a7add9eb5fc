/*
 * Reads a theme from a JSON file with Gson, then decodes every color at once, so a missing or
 * malformed value fails at load time rather than later while drawing.
 */
package name.mivitec.android.ui.editor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;

public class ThemeLoader {

    private Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public Theme load(File file) throws Exception {

        // Gson fills only the string fields, since the holders are transient.
        FileReader reader = new FileReader(file);
        Theme theme;
        try {
            theme = gson.fromJson(reader, Theme.class);
        } finally {
            reader.close();
        }

        try {
            theme.validate();
        } catch (NullPointerException e) {
            // A missing color string surfaces here as a NullPointerException; other parse failures
            // from decodeColor pass through unchanged.
            throw new RuntimeException("No color value");
        }

        return theme;
    }

}
