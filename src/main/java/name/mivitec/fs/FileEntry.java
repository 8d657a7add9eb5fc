package name.mivitec.fs;

/**
 * isDirectory is the only member that declares FileSystemException.
 */
public interface FileEntry {
	/**
	 * Returns this file or directory path.
	 */
	public String getPath();
	/**
	 * Returns this file or directory name.
	 */
	public String getName();
	/**
	 * Returns true if and only if the file represented by this file entry and
	 * this abstract pathname is a directory, false otherwise.
	 * @throws FileSystemException 
	 */
	public boolean isDirectory() throws FileSystemException;
}
