/*
 * Plain holder for one position that clang reports. Only line, offset and end have setters, so
 * callers can move a location after it has been read.
 */
package name.mivitec.clang.dto;

import java.text.MessageFormat;

import name.mivitec.clang.Idto;

/**
 * file as clang names it, 1-based line and column, offset and end (exclusive) in the file.
 */
public class SourceLocation implements Idto {
	private String file;
	private int line;
	private int column;
	private int offset;
	private int end;

	public String getFile() {
		return file;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getColumn() {
		return column;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	@Override
	public String toString() {
		// The numbers go through String.valueOf because MessageFormat would otherwise format them
		// with locale grouping, printing an offset of 1234 as 1,234.
		return MessageFormat.format("{0}:{1}:{2} [{3}-{4}]", file, String.valueOf(line), String.valueOf(column), String.valueOf(offset), String.valueOf(end));
	}
}
