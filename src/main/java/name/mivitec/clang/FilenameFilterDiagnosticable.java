/*
 * Narrows diagnostics from a wrapped DiagnosticsProvider to those located in one file. With no
 * filename set, the wrapped array is returned as is. Otherwise a new array holds only the matches,
 * in their original order. The wrapped provider is transient and must be set before use.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.diag.Diagnostic;

/**
 * Filter by filename.
 */
public class FilenameFilterDiagnosticable implements Serializable, DiagnosticsProvider {

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
    private String filename;

    public DiagnosticsProvider getDiagnosticable() {
        return diagnosticable;
    }

    public void setDiagnosticable(DiagnosticsProvider diagnosticable) {
        this.diagnosticable = diagnosticable;
    }

    /**
     * Transient: it is null after deserialization until setDiagnosticable or the one-argument
     * constructor supplies it.
     */
    private transient DiagnosticsProvider diagnosticable;

    public FilenameFilterDiagnosticable() {
    }

    public FilenameFilterDiagnosticable(DiagnosticsProvider diagnosticable) {
        this();
        setDiagnosticable(diagnosticable);
    }

    @Override
    public Diagnostic[] getDiagnostics(TranslationUnit tu) {
        Diagnostic[] diagnostics = diagnosticable.getDiagnostics(tu);
        if (this.filename != null) {
            List<Diagnostic> newList = new ArrayList<Diagnostic>();
            for (Diagnostic diagnostic : diagnostics) {
                // Exact, case-sensitive string match, so "a.cpp" does not match "/src/a.cpp";
                // diagnostics with no file are always dropped.
                if (diagnostic.getLocation().getFile() != null && diagnostic.getLocation().getFile().equals(filename)) {
                    newList.add(diagnostic);
                }
            }
            diagnostics = newList.toArray(new Diagnostic[newList.size()]);
        }
        return diagnostics;
    }
}
