/*
 * A serializable value holding one highlighted span: start and end offsets plus a
 * HighlightTokenKind. MessageFormat groups large numbers by locale, so an English locale prints
 * [1,200-1,205] NUMBER.
 */
package name.mivitec.android.clang.engine.highlight;

import java.io.Serializable;
import java.text.MessageFormat;

public class HighlightToken implements Serializable {
	private int start, end;
	private HighlightTokenKind kind;

	public HighlightToken() {
	}

	public int getEnd() {
		return end;
	}

	public HighlightTokenKind getKind() {
		return kind;
	}

	public int getStart() {
		return start;
	}
	
	@Override
	public String toString() {
		return MessageFormat.format("[{0}-{1}] {2}", start, end, kind);
	}
	
	public HighlightToken(int start, int end, HighlightTokenKind kind) {
		this();
		this.start = start;
		this.end = end;
		this.kind = kind;
	}
}
