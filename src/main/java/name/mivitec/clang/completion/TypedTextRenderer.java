/*
 * Renders the typed text chunk. Plain output appends its text; styled output appends it in italics
 * and, for a macro definition cursor, also in the preprocessor color.
 */
package name.mivitec.clang.completion;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

public class TypedTextRenderer implements ChunkRenderer {
	private static final StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);

	@Override
	public boolean accepts(CompletionResult result, CompletionChunk chunk) {
		// typed text chunk
		return chunk.getKind() == 1;
	}

	@Override
	public void render(SpannableStringBuilder builder, CompletionResult result, int chunkIndex,
			Theme theme, CompletionRenderer completionRenderer) {
		// start marks where this chunk's text begins, so both spans cover only that text; "max"
		// appended at length 4 gives spans from 4 to 7.
		int start = builder.length();

		CompletionChunk typedChunk = result.getChunks()[chunkIndex];
		builder.append(typedChunk.getText());
		// macro definition cursor
		if (result.getCursorKind() == 501) {
			builder.setSpan(
					new ForegroundColorSpan(theme.getTokenKindColor(HighlightTokenKind.PREPROCESSOR)),
					start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Italics apply whatever the cursor kind; the color span is added only in the macro case.
		builder.setSpan(italicSpan, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	public void renderPlain(StringBuilder out, CompletionResult result, int chunkIndex,
			CompletionRenderer completionRenderer) {
		out.append(result.getChunks()[chunkIndex].getText());
	}

}
