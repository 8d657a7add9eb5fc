package name.mivitec.clang.completion;

import android.text.SpannableStringBuilder;

import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

/**
 * Plain text has no syntactic structure. To render highlighted text concrete strategies are needed.
 */
public interface ChunkRenderer {
	/**
	 * Chooses a renderer from the chunk alone. render and renderPlain append the chunk at
	 * chunkIndex to out, and either may append nothing.
	 */
	boolean accepts(CompletionResult result, CompletionChunk chunk);
	void render(SpannableStringBuilder out, CompletionResult result, int chunkIndex, Theme theme, CompletionRenderer completionRenderer);
	void renderPlain(StringBuilder out, CompletionResult result, int chunkIndex, CompletionRenderer completionRenderer);
}
