/*
 * Contract for getting the diagnostics of a parsed translation unit as an array.
 */
package name.mivitec.clang;

import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.diag.Diagnostic;

public interface DiagnosticsProvider {
	Diagnostic[] getDiagnostics(TranslationUnit tu);
}
