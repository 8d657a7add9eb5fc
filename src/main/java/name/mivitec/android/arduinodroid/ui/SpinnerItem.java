/*
 * Pairs a title with a LibraryFilter: toString gives the title that SpinnerAdapter shows, and
 * getFilter gives the filter of the chosen entry.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.android.arduinodroid.libraries.filter.LibraryFilter;

/**
 * A title shown in a filter spinner and the filter it selects.
 */
public class SpinnerItem {

	private String title;
	private LibraryFilter filter;

	public SpinnerItem(String title, LibraryFilter filter) {
		this.title = title;
		this.filter = filter;
	}

	public LibraryFilter getFilter() {
		return filter;
	}

	@Override
	public String toString() {
		return title;
	}
}
