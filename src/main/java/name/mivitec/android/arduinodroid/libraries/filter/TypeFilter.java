package name.mivitec.android.arduinodroid.libraries.filter;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

public class TypeFilter implements LibraryFilter {

	private String type;

	public TypeFilter(String type) {
		this.type = type;
	}

	@Override
	public boolean accept(LibraryInfo library) {
		return library.getTypes() != null && library.getTypes().contains(type);
	}
}
