/*
 * One compiler message with its severity, location, text and any suggested fixes, all read-only
 * from Java.
 */
package name.mivitec.clang.dto.diag;

import name.mivitec.clang.Idto;
import name.mivitec.clang.dto.SourceLocation;

/**
 * severity is libclang's CXDiagnosticSeverity (0 ignored .. 4 fatal).
 */
public class Diagnostic implements Idto {
	private int severity;
	private SourceLocation location;
	private String spelling;
	private Fix[] fixes;

	public int getSeverity() {
		return severity;
	}

	public SourceLocation getLocation() {
		return location;
	}

	public String getSpelling() {
		return spelling;
	}

	public Fix[] getFixes() {
		return fixes;
	}

	@Override
	public String toString() {
		// Relies on SourceLocation.toString, e.g. a.c:3:5 [40-41]: message; a null location prints
		// as "null".
		return location + ": " + spelling;
	}
}
