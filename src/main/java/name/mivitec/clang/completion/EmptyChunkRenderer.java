/*
 * Matches chunk kinds that produce no text and renders them as nothing in both styled and plain
 * output.
 */
package name.mivitec.clang.completion;

import android.text.SpannableStringBuilder;

import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

public class EmptyChunkRenderer implements ChunkRenderer {

	@Override
	public boolean accepts(CompletionResult result, CompletionChunk chunk) {
		// current parameter or vertical space chunk
		return chunk.getKind() == 5 ||
				chunk.getKind() == 20;
	}

	/**
	 * Appending nothing here keeps these chunks from reaching the catch-all renderer, which would
	 * append their text.
	 */
	@Override
	public void render(SpannableStringBuilder builder, CompletionResult result, int chunkIndex,
			Theme theme, CompletionRenderer completionRenderer) {
	}

	@Override
	public void renderPlain(StringBuilder out, CompletionResult result, int chunkIndex,
			CompletionRenderer completionRenderer) {
	}
}
