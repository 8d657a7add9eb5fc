package name.mivitec.android.arduinodroid.libraries.filter;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

public class NoFilter implements LibraryFilter {

	@Override
	public boolean accept(LibraryInfo library) {
		return true;
	}
}
