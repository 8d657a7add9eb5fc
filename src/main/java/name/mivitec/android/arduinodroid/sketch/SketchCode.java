package name.mivitec.android.arduinodroid.sketch;

import java.io.File;

import name.mivitec.clang.SourceFile;

/**
 * One file of a sketch: its text as edited, and the caret kept while another file is shown.
 */
public class SketchCode implements SourceFile {
	private File file;
	private String program;
	private boolean primary;
	private boolean modified;
	private int cursorPosition;

	public SketchCode(File file, String program, boolean primary) {
		this.file = file;
		this.program = program;
		this.primary = primary;
	}

	@Override
	public String getFileName() {
		return file.getName();
	}

	@Override
	public String getProgram() {
		return program;
	}

	@Override
	public boolean isPrimary() {
		return primary;
	}

	public File getFile() {
		return file;
	}

	void setFile(File file) {
		this.file = file;
	}

	public void setProgram(String program) {
		if (!program.equals(this.program)) {
			this.program = program;
			modified = true;
		}
	}

	public boolean isModified() {
		return modified;
	}

	void setModified(boolean modified) {
		this.modified = modified;
	}

	public int getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(int cursorPosition) {
		this.cursorPosition = cursorPosition;
	}
}
