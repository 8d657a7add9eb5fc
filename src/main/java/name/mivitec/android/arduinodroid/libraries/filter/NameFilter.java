package name.mivitec.android.arduinodroid.libraries.filter;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

public class NameFilter implements LibraryFilter {

	private String name;

	public NameFilter(String name) {
		this.name = name;
	}

	@Override
	public boolean accept(LibraryInfo library) {
		return name.equals(library.getName());
	}
}
