/*
 * Pairs a file name with replacement contents, so clang can parse text that is not yet saved to
 * disk; both fields are set through plain setters.
 */
package name.mivitec.clang.dto;

import name.mivitec.clang.Idto;

/**
 * Text clang reads instead of the file of that name.
 */
public class UnsavedFile implements Idto {
	private String filename;
	private String source;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
