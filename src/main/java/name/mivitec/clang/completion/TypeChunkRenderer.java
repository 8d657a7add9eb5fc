/*
 * In styled output, renders the result type chunk as its text plus one space, colored with the
 * theme's type color.
 */
package name.mivitec.clang.completion;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

public class TypeChunkRenderer implements ChunkRenderer {

	@Override
	public boolean accepts(CompletionResult result, CompletionChunk chunk) {
		// result type chunk
		return chunk.getKind() == 15;
	}

	@Override
	public void render(SpannableStringBuilder out, CompletionResult result, int chunkIndex,
			Theme theme, CompletionRenderer completionRenderer) {
		int start = out.length();
		CompletionChunk typeChunk = result.getChunks()[chunkIndex];
		out.append(typeChunk.getText());
		// The space separates the type from the next chunk and falls inside the colored span; for
		// "int" at length 0, the span covers 0 to 4.
		out.append(" ");
		out.setSpan(new ForegroundColorSpan(theme.getTokenKindColor(HighlightTokenKind.TYPE)), start,
				out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Plain output leaves the result type out.
	 */
	@Override
	public void renderPlain(StringBuilder out, CompletionResult completionResult, int chunkIndex,
			CompletionRenderer completionRenderer) {
		// not implemented
	}

}
