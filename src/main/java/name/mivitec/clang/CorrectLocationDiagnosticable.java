/*
 * Shifts diagnostic positions from a wrapped DiagnosticsProvider by fixed line and offset deltas,
 * editing the returned objects in place. getDiagnostics fetches the array and moves each
 * diagnostic's main location, plus the start and end location of each of its fixes. The wrapped
 * provider is transient, so it must be set before the first call and again after deserialization;
 * the deltas are kept across serialization.
 */
package name.mivitec.clang;

import java.io.Serializable;

import name.mivitec.clang.dto.SourceLocation;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.diag.Diagnostic;

public class CorrectLocationDiagnosticable implements Serializable, DiagnosticsProvider {

    private transient DiagnosticsProvider diagnosticable;

    public DiagnosticsProvider getDiagnosticable() {
        return diagnosticable;
    }

    public void setDiagnosticable(DiagnosticsProvider diagnosticable) {
        this.diagnosticable = diagnosticable;
    }

    public CorrectLocationDiagnosticable() {
    }

    public CorrectLocationDiagnosticable(int lineDelta, int offsetDelta) {
        this();
        setLineDelta(lineDelta);
        setOffsetDelta(offsetDelta);
    }
    private int lineDelta;

    public int getLineDelta() {
        return lineDelta;
    }

    public void setLineDelta(int lineDelta) {
        this.lineDelta = lineDelta;
    }

    private int offsetDelta;

    public int getOffsetDelta() {
        return offsetDelta;
    }

    public void setOffsetDelta(int offsetDelta) {
        this.offsetDelta = offsetDelta;
    }

    private void correctLocation(SourceLocation location) {
        // Only the line takes lineDelta; offset and end both take offsetDelta, so a range keeps
        // its length.
        location.setLine(location.getLine() + lineDelta);
        location.setOffset(location.getOffset() + offsetDelta);
        location.setEnd(location.getEnd() + offsetDelta);
    }

    @Override
    public Diagnostic[] getDiagnostics(TranslationUnit tu) {
        Diagnostic[] diagnostics = diagnosticable.getDiagnostics(tu);
        // With both deltas zero, or with a null result, the array comes back untouched.
        if (diagnostics != null && (lineDelta != 0 || offsetDelta != 0)) {
            for (Diagnostic diagnostic : diagnostics) {
                // correct main location (file reference)
                correctLocation(diagnostic.getLocation());
                // correct fix its (typically) lines and offsets
                if (diagnostic.getFixes() != null) {
                    for (int i = 0; i < diagnostic.getFixes().length; i++) {
                        correctLocation(diagnostic.getFixes()[i].getStartLocation());
                        correctLocation(diagnostic.getFixes()[i].getEndLocation());
                    }
                }
            }
        }
        return diagnostics;
    }
}
