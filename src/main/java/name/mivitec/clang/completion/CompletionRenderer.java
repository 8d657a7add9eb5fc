/*
 * Turns a completion result into styled or plain text. Both entry points walk the chunks in order,
 * pick the first renderer whose accepts matches each chunk, and let it append to one shared
 * builder. Renderers get this instance back, so nested results render through the same path.
 */
package name.mivitec.clang.completion;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

/**
 * Not thread-safe.
 */
public class CompletionRenderer {
	/**
	 * The first renderer that accepts a chunk wins. The last one accepts every chunk, so it must
	 * stay last, and with this list findRenderer does not return null.
	 */
	private ChunkRenderer[] renderers = new ChunkRenderer[] {
			new TypeChunkRenderer(),
			new TypedTextRenderer(),
			new BoldChunkRenderer(),
			new NestedResultRenderer(),
			new EmptyChunkRenderer(),
			new ScopeSeparatorRenderer()
	};

	private Theme theme;

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public Editable toEditable(CompletionResult result) {
		SpannableStringBuilder str = new SpannableStringBuilder();
		for (int i = 0; i < result.getChunks().length; i++) {
			ChunkRenderer renderer = findRenderer(result, i);
			renderer.render(str, result, i, theme, this);
		}
		return str;
	}

	public String toPlainText(CompletionResult result) {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < result.getChunks().length; i++) {
			ChunkRenderer renderer = findRenderer(result, i);
			renderer.renderPlain(str, result, i, this);
		}
		return str.toString();
	}

	/**
	 * @return null if there is no handler for this chunk
	 */
	private ChunkRenderer findRenderer(CompletionResult completionResult, int chunkIndex) {
		CompletionChunk chunk = completionResult.getChunks()[chunkIndex];
		for (ChunkRenderer renderer : renderers) {
			if (renderer.accepts(completionResult, chunk)) {
				return renderer;
			}
		}
		return null;
	}
}
