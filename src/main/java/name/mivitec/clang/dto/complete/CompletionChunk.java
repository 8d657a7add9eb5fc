/*
 * One piece of a completion string: its kind and text, and for optional chunks a nested result,
 * which makes results recursive.
 */
package name.mivitec.clang.dto.complete;

import name.mivitec.clang.Idto;

/**
 * kind is libclang's CXCompletionChunkKind; an optional chunk (kind 0) holds its nested result.
 */
public class CompletionChunk implements Idto {
	private int kind;
	private String text;
	private CompletionResult result;

	public int getKind() {
		return kind;
	}

	public String getText() {
		return text;
	}

	public CompletionResult getResult() {
		return result;
	}
}
