package name.mivitec.android.arduinodroid.libraries.filter;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

public interface LibraryFilter {

	boolean accept(LibraryInfo library);
}
