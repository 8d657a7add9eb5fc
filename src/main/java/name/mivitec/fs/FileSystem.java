package name.mivitec.fs;

import java.util.List;

public interface FileSystem {
	/**
	 * Returns all files and directories in <code>path</code>.
	 * @throws FileSystemException 
	 * @throws RuntimeException if <code>path</code> is not a directory or cant be read.
	 */
	public List<FileEntry> list(String path) throws FileSystemException;	
	
	/**
	 * combinePath and getParent declare no checked exception. The Dropbox versions throw
	 * RuntimeException on a reflection failure, and the Java getParent can return null.
	 */
	public String combinePath(String path, String file);
	public boolean canRead(String path) throws FileSystemException;
	public boolean fileExists(String path) throws FileSystemException;
	public String getParent(String path);
	public boolean exists(String path) throws FileSystemException;
	public boolean isDirectory(String path) throws FileSystemException;
	public FileHandle open(String path) throws FileSystemException;
	public FileHandle create(String path) throws FileSystemException;
	public void createDirectory(String path) throws FileSystemException;
	public void delete(String path) throws FileSystemException;
	public void move(String path, String newPath) throws FileSystemException;	
	public FileEntry getEntry(String path) throws FileSystemException;
}
