/*
 * Receives one source file's diagnostics as a single array, delivered together with that file.
 */
package name.mivitec.clang;

import name.mivitec.clang.dto.diag.Diagnostic;

public interface DiagnosticListener {
	void onDiagnostics(SourceFile sourceFile, Diagnostic[] diagnostics);
}
