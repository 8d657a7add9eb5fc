/*
 * Read-only record of one token: an integer kind and cursor kind, a source location and the
 * spelling text. Nothing in this class assigns the fields.
 */
package name.mivitec.clang.dto;

import java.text.MessageFormat;

import name.mivitec.clang.Idto;

public class Token implements Idto {
	private int kind;
	private int cursorKind;
	private SourceLocation location;
	private String spelling;
	
	public int getKind() {
		return kind;
	}
	
	public int getCursorKind() {
		return cursorKind;
	}
	
	public SourceLocation getLocation() {
		return location;
	}
	
	public String getSpelling() {
		return spelling;
	}
	
	@Override
	public String toString() {
		// kind must be a valid index into TokenKindNames.names. MessageFormat groups digits, so a
		// value of 1000 prints as "1,000" in an English locale.
		return MessageFormat.format("spelling=\"{0}\", kind={1} ({2}), cursorKind={3} ({4}), location={5}", spelling, kind, TokenKindNames.names[kind], cursorKind, CursorKindNames.getName(cursorKind), location);
	}
}
