/*
 * Implements FileSystem directly on java.io.File and keeps no state: every call builds a new File
 * from the path string. Queries return File's own answers, open wraps the path without touching
 * the disk, and delete recurses through directories.
 */
package name.mivitec.fs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JavaFileSystem implements FileSystem {		
	@Override
	public List<FileEntry> list(String path) {
		File file = new File(path);
		String[] children = file.list();
		List<FileEntry> files = new ArrayList<FileEntry>();
		for (String child : children) {
			// list gives only child names, so each is rejoined with the parent File to keep full
			// paths.
			File childFile = new File(file, child);
			JavaFileEntry fileEntry = new JavaFileEntry(childFile);
			files.add(fileEntry);
		}
		return files;
	}

	@Override
	public boolean canRead(String path) {
		return new File(path).canRead();
	}

	@Override
	public boolean fileExists(String path) {
		return new File(path).isFile();
	}
	
	@Override
	public String getParent(String path) {
		return new File(path).getParent();
	}
	
	@Override
	public String combinePath(String path, String file) {
		// Joins with the platform separator, so ("/a", "b") gives "/a/b" on Unix-like systems.
		return new File(path, file).getPath();
	}
	
	@Override
	public boolean exists(String path) {
		return new File(path).exists();
	}
	
	@Override
	public boolean isDirectory(String path) {
		return new File(path).isDirectory();
	}
	
	@Override
	public FileHandle open(String path) {
		// The file is not checked here, so a missing file shows up only when the handle reads, as
		// a FileSystemException from openInputStream.
		return new JavaFileHandle(new File(path));
	}
	
	@Override
	public FileHandle create(String path) throws FileSystemException {
		File file = new File(path);				
		try {
			// createNewFile returns false instead of failing when the file already exists, so an
			// existing file is kept and wrapped.
			file.createNewFile();
		} catch (IOException e) {
			throw new FileSystemException(e);
		}
		return new JavaFileHandle(file);
	}
	
	@Override
	public void createDirectory(String path) {
		File file = new File(path);
		// mkdir makes only the last path segment, so no directory is created when a parent is
		// missing.
		file.mkdir();
	}
	
	@Override
	public void delete(String path) {
		File file = new File(path);
		// Children are deleted first because File.delete removes only empty directories.
		// null for a folder that can't be read: its children stay
		if (isDirectory(path) && file.list() != null) {
			for (String child : file.list()) {
				// Recurses with absolute child paths, so a nested tree is emptied depth first
				// before its own delete.
				delete(new File(file, child).getAbsolutePath());
			}
		}
		file.delete();
	}
	
	@Override
	public void move(String path, String newPath) throws FileSystemException {
		// renameTo reports failure by returning false, which becomes a FileSystemException naming
		// both paths.
		if (!new File(path).renameTo(new File(newPath)))
			throw new FileSystemException(new IOException("Can't move " + path + " to " + newPath));
	}		
	
	@Override
	public FileEntry getEntry(String path) throws FileSystemException {		
		return new JavaFileEntry(new File(path));
	}
}
