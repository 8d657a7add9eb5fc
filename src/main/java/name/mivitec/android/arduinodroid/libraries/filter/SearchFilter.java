package name.mivitec.android.arduinodroid.libraries.filter;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

/**
 * Case-insensitive search of the text in the name, sentence and/or paragraph (the lower-case
 * copies LibraryInfo keeps).
 */
public class SearchFilter implements LibraryFilter {

	private String text;
	private boolean inName;
	private boolean inSentence;
	private boolean inParagraph;

	public SearchFilter(String text, boolean inName, boolean inSentence, boolean inParagraph) {
		this.text = text.toLowerCase();
		this.inName = inName;
		this.inSentence = inSentence;
		this.inParagraph = inParagraph;
	}

	@Override
	public boolean accept(LibraryInfo library) {
		return (inName && contains(library.nameLowerCase))
				|| (inSentence && contains(library.sentenceLowerCase))
				|| (inParagraph && contains(library.paragraphLowerCase));
	}

	private boolean contains(String value) {
		return value != null && value.contains(text);
	}
}
