package name.mivitec.android.arduinodroid.libraries;

import java.io.File;
import java.io.FileNotFoundException;

import name.mivitec.android.arduinodroid.library.dto.LibraryIndex;

public interface IndexParser {

	LibraryIndex parse(File file) throws FileNotFoundException;
}
