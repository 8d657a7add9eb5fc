/*
 * FileEntry over a java.io.File. Path, name and directory flag are read from the File on each
 * call, so isDirectory reflects the disk at call time.
 */
package name.mivitec.fs;

import java.io.File;

public class JavaFileEntry implements FileEntry {
	private File file;
	public JavaFileEntry(File file) {
		this.file = file;
	}
	
	@Override
	public String getPath() {
		return file.getPath();
	}

	@Override
	public String getName() {
		return file.getName();
	}

	@Override
	public boolean isDirectory() {
		return file.isDirectory();
	}
}
