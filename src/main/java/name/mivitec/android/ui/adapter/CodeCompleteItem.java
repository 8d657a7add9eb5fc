/*
 * Holds a clang CompletionResult with the title shown for it; toString returns the title as plain
 * text for adapters that display items through toString.
 */
package name.mivitec.android.ui.adapter;

import name.mivitec.clang.dto.complete.CompletionResult;

/**
 * One row of the completion list: clang's result and its rendered title.
 */
public class CodeCompleteItem {

	private CompletionResult entity;
	private CharSequence title;

	public CodeCompleteItem(CompletionResult entity, CharSequence title) {
		this.entity = entity;
		this.title = title;
	}

	public CompletionResult getEntity() {
		return entity;
	}

	public CharSequence getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return title.toString();
	}
}
