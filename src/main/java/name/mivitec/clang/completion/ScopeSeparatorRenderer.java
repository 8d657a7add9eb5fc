/*
 * Catch-all renderer that appends each remaining chunk's text. A chunk at index 1 whose text ends
 * in "::" counts as a scope separator: styled output colors it with the gutter text color, and
 * plain output drops it.
 */
package name.mivitec.clang.completion;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.complete.CompletionChunk;
import name.mivitec.clang.dto.complete.CompletionResult;

public class ScopeSeparatorRenderer implements ChunkRenderer {

	@Override
	public boolean accepts(CompletionResult completionResult, CompletionChunk chunk) {
		return true; // process all others as the last fallback
	}
	
	private boolean isScopeSeparator(CompletionResult result, int chunkIndex) {
		// For chunks ["int ", "std::", "size"], index 1 is "std::" and matches; the same text at
		// index 2 would not.
		return chunkIndex == 1 && result.getChunks()[chunkIndex].getText().endsWith("::");
	}

	@Override
	public void render(SpannableStringBuilder out, CompletionResult result, int chunkIndex, Theme theme,
			CompletionRenderer completionRenderer) {
		int start = out.length();
		out.append(result.getChunks()[chunkIndex].getText());
		if (isScopeSeparator(result, chunkIndex)) {
			out.setSpan(new ForegroundColorSpan(theme.getGutterTextColor()), start, out.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	public void renderPlain(StringBuilder out, CompletionResult result, int chunkIndex,
			CompletionRenderer completionRenderer) {
		if (!isScopeSeparator(result, chunkIndex)) {
			out.append(result.getChunks()[chunkIndex].getText());
		}
	}

}
