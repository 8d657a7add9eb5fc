/*
 * Reads the index file as UTF-8 JSON straight into LibraryIndex, and closes the reader whatever
 * the outcome.
 */
package name.mivitec.android.arduinodroid.libraries;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import name.mivitec.android.arduinodroid.library.dto.LibraryIndex;

/**
 * Reads library_index.json ({"libraries": [...]}) with gson. The lower-case copies and semVersion
 * are left for LibraryIndex.fillLowCase.
 */
public class DefaultIndexParser implements IndexParser {

	private Gson gson = new Gson();

	@Override
	public LibraryIndex parse(File file) throws FileNotFoundException {
		// Only a missing file is a declared exception; read and JSON errors come out as gson's
		// unchecked exceptions.
		Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
		try {
			return gson.fromJson(reader, LibraryIndex.class);
		} finally {
			try {
				// A failure to close is ignored, so it cannot replace the parse result or its
				// exception.
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}
}
