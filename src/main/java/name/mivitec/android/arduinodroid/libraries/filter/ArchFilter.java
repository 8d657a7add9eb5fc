package name.mivitec.android.arduinodroid.libraries.filter;

import java.util.Arrays;
import java.util.List;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

/**
 * Accepts a library that names at least one of the given architectures.
 */
public class ArchFilter implements LibraryFilter {

	private List<String> architectures;

	public ArchFilter(String[] architectures) {
		this.architectures = Arrays.asList(architectures);
	}

	@Override
	public boolean accept(LibraryInfo library) {
		if (library.getArchitectures() != null) {
			for (String architecture : library.getArchitectures()) {
				if (architectures.contains(architecture)) {
					return true;
				}
			}
		}
		return false;
	}
}
