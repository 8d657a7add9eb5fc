/*
 * Callback that receives the highlight tokens produced for a source file.
 */
package name.mivitec.clang;

import java.util.List;

import name.mivitec.android.ui.editor.HighlightToken;

public interface HighlightListener {
	void onHighlight(SourceFile sourceFile, List<HighlightToken> tokens);
}
