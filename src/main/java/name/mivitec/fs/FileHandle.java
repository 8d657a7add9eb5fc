/*
 * Abstraction over an open file: text read and write, access to its FileEntry, and close to
 * release resources.
 */
package name.mivitec.fs;

public interface FileHandle {	
	public void close() throws FileSystemException;	
	public void write(String text) throws FileSystemException;
	public String read() throws FileSystemException;
	public FileEntry getEntry() throws FileSystemException;
}
