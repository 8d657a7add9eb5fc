/*
 * A suggested edit attached to a diagnostic: two locations that bound the text to replace, plus
 * the replacement text, all read-only from Java.
 */
package name.mivitec.clang.dto.diag;

import name.mivitec.clang.Idto;
import name.mivitec.clang.dto.SourceLocation;

/**
 * Replace the text from startLocation to endLocation (exclusive) with message.
 */
public class Fix implements Idto {
	private SourceLocation startLocation;
	private SourceLocation endLocation;
	private String message;

	public SourceLocation getStartLocation() {
		return startLocation;
	}

	public SourceLocation getEndLocation() {
		return endLocation;
	}

	public String getMessage() {
		return message;
	}
}
