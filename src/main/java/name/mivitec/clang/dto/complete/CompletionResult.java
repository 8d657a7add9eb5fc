/*
 * Read-only record of one completion candidate: cursor kind, priority, availability, annotation
 * strings, a brief comment and its chunks, with a one-line summary for logging.
 */
package name.mivitec.clang.dto.complete;

import java.text.MessageFormat;

import name.mivitec.clang.Idto;
import name.mivitec.clang.dto.CursorKindNames;

public class CompletionResult implements Idto {
	private int cursorKind;
	private int priority;
	private int availability;
	private String[] annotations;
	private String briefComment;
	private CompletionChunk[] chunks;
	
	public int getCursorKind() {
		return cursorKind;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public int getAvailability() {
		return availability;
	}
	
	public String[] getAnnotations() {
		return annotations;
	}
	
	public String getBriefComment() {
		return briefComment;
	}
	
	public CompletionChunk[] getChunks() {
		return chunks;
	}
	
	@Override
	public String toString() {
		// Prints only the counts of annotations and chunks, so both arrays must be non-null.
		// availability must be a valid index into AvailabilityNames.names.
		return MessageFormat.format("curKind={0} ({1}), pr={2}, av={3} ({4}), annCount={5}, comment=\"{6}\", chunksCount={7}", cursorKind, CursorKindNames.getName(cursorKind), priority, availability, AvailabilityNames.names[availability], annotations.length, briefComment, chunks.length);
	}
}
