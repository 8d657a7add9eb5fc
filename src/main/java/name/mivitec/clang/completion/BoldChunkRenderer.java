/*
 * Renders a placeholder chunk: its text is appended and, in styled output, covered by an italic
 * span; plain output gets the text alone.
 */
package name.mivitec.clang.completion;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

public class BoldChunkRenderer implements ChunkRenderer {
	/**
	 * A single StyleSpan instance serves every builder, each placeholder through its own wrapper:
	 * a span set again moves to the new range.
	 */
	private static final StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);

	@Override
	public boolean accepts(CompletionResult result, CompletionChunk chunk) {
		// placeholder chunk
		return chunk.getKind() == 3;
	}

	@Override
	public void render(SpannableStringBuilder builder, CompletionResult result, int chunkIndex,
			Theme theme, CompletionRenderer completionRenderer) {
		// start is the builder length before appending, which is where this chunk's text begins.
		int start = builder.length();

		CompletionChunk placeholderChunk = result.getChunks()[chunkIndex];
		builder.append(placeholderChunk.getText());
		// Each call wraps the shared span, so every placeholder keeps its own italic range; for
		// text "int x" appended at length 10, the span covers 10 to 15.
		builder.setSpan(CharacterStyle.wrap(italicSpan), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	public void renderPlain(StringBuilder out, CompletionResult result, int chunkIndex, CompletionRenderer completionRenderer) {
		out.append(result.getChunks()[chunkIndex].getText());
	}
}
