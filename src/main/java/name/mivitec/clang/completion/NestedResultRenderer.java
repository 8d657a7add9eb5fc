/*
 * Renders an optional chunk by rendering its nested completion result through the same
 * CompletionRenderer.
 */
package name.mivitec.clang.completion;

import android.text.SpannableStringBuilder;

import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

public class NestedResultRenderer implements ChunkRenderer {

	@Override
	public boolean accepts(CompletionResult result, CompletionChunk chunk) {
		// optional + result
		return chunk.getKind() == 0;
	}

	@Override
	public void render(SpannableStringBuilder builder, CompletionResult result, int chunkIndex,
			Theme theme, CompletionRenderer completionRenderer) {
		CompletionChunk nestedChunk = result.getChunks()[chunkIndex];
		CompletionResult nestedResult = nestedChunk.getResult();

		builder.append("[");
		// The recursion goes through toEditable, so deeper nested optional chunks get their own
		// brackets too.
		builder.append(completionRenderer.toEditable(nestedResult));
		builder.append("]");
	}

	@Override
	public void renderPlain(StringBuilder out, CompletionResult result, int chunkIndex, CompletionRenderer completionRenderer) {
		// Plain output adds no brackets, only the nested text.
		out.append(completionRenderer.toPlainText(result.getChunks()[chunkIndex].getResult()));		
	}
}
