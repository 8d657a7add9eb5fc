package name.mivitec.android.ui.editor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;

public class ThemeLoader {

    private Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public Theme load(File file) throws Exception {

        // Gson fills only the string fields, since the holders are transient.
        Theme theme = gson.fromJson(new FileReader(file), Theme.class);

        try {
            theme.validate();
        } catch (NullPointerException e) {
            throw new RuntimeException("No color value");
        }

        return theme;
    }

}
