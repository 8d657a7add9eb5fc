/*
 * Implements FileSystem on a Dropbox Sync DbxFileSystem. Each call wraps the path string in a new
 * DbxPath and turns any DbxException into a FileSystemException. Paths handed back to callers are
 * read from DbxPath's private canonical field through a reflective Field, which is cached
 * statically and shared by all instances. getParent returns an empty canonical parent as "/".
 * Entries and handles are wrapped in DropboxFileEntry and DropboxFileHandle.
 */
package name.mivitec.fs;

import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFile;
import com.dropbox.sync.android.DbxFileInfo;
import com.dropbox.sync.android.DbxFileSystem;
import com.dropbox.sync.android.DbxPath;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DropboxFileSystem implements FileSystem {
	private DbxFileSystem fileSystem;
	/**
	 * Filled lazily by getCanonPathField and then reused by every instance.
	 */
	private static Field canonPathField;
	private static String canonPathFieldName= "mCanonPath";
	
	public DropboxFileSystem(DbxFileSystem fileSystem) {
		this.fileSystem = fileSystem;
	}
	
	@Override
	public List<FileEntry> list(String path) throws FileSystemException {		
		try {
			List<DbxFileInfo> list = fileSystem.listFolder(new DbxPath(path));
			List<FileEntry> files = new ArrayList<FileEntry>();
			// Wraps each DbxFileInfo in a DropboxFileEntry in the library's order, so an empty
			// folder gives an empty list.
			for (DbxFileInfo fileInfo : list) {
				files.add(new DropboxFileEntry(fileInfo));
			}
			return files;
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public boolean canRead(String path) {
		return true;
	}
	
	// reads the private canonical path of a DbxPath via reflection
	private static Field getCanonPathField() throws NoSuchFieldException {
		// setAccessible lets get read the private field. After the first successful lookup the
		// same Field is reused.
		if (canonPathField==null) {
			canonPathField = DbxPath.class.getDeclaredField(canonPathFieldName);
			canonPathField.setAccessible(true);
		}
		return canonPathField;
	}
	
	public static String getCanonPath(DbxPath path) {
		try {
			// Any reflection failure, such as a missing field, is rethrown as an unchecked
			// RuntimeException, so callers see no checked exception.
			return (String) getCanonPathField().get(path);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	

	@Override
	public String getParent(String path) {
		DbxPath parent = new DbxPath(path).getParent();
		// the root has no parent, as a Java path without a parent part
		if (parent == null) return null;
		String parentPath = getCanonPath(parent);
		// An empty canonical parent is reported as "/", and any other parent is returned as its
		// canonical string.
		if (parentPath.equals("")) return "/"; else return parentPath;
	}
	
	@Override
	public String combinePath(String parentPath, String directoryName) {
		// Builds the child DbxPath from the parent path and the name, then returns its canonical
		// string instead of joining the strings directly.
		DbxPath result = new DbxPath(new DbxPath(parentPath), directoryName);
		return getCanonPath(result);
	}

	@Override
	public boolean exists(String path) throws FileSystemException {
		try {
			return fileSystem.exists(new DbxPath(path));
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public boolean isDirectory(String path) throws FileSystemException {
		try {
			return fileSystem.isFolder(new DbxPath(path));
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public FileHandle open(String path) throws FileSystemException {
		try {
			// The returned handle wraps the library file, which DropboxFileHandle.close releases.
			DbxFile file = fileSystem.open(new DbxPath(path));
			return new DropboxFileHandle(file);
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public FileHandle create(String path) throws FileSystemException {
		try {
			DbxFile file = fileSystem.create(new DbxPath(path));
			return new DropboxFileHandle(file);
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public void createDirectory(String path) throws FileSystemException {
		DbxPath dropboxPath = new DbxPath(path);
		// A path of exactly "/" is skipped, so creating the root does nothing. Any other path goes
		// to createFolder.
		if (!path.equals("/")) {
			try {
				fileSystem.createFolder(dropboxPath);
			} catch (DbxException e) {
				throw new FileSystemException(e);
			}
		}		
	}

	@Override
	public void delete(String path) throws FileSystemException {
		try {
			fileSystem.delete(new DbxPath(path));
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public void move(String path, String newPath) throws FileSystemException {
		try {
			fileSystem.move(new DbxPath(path), new DbxPath(newPath));
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public FileEntry getEntry(String path) throws FileSystemException {
		try {
			DbxFileInfo fileInfo = fileSystem.getFileInfo(new DbxPath(path));
			return new DropboxFileEntry(fileInfo);
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}
}
