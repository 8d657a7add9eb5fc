/*
 * Serializable factory that reports readiness, builds a FileSystem and picks the starting path for
 * a project.
 */
package name.mivitec.fs;

import java.io.Serializable;

public interface IFileSystemFactory extends Serializable {
	public boolean isInit() throws FileSystemException;
	public FileSystem build() throws FileSystemException;
	public String getStartPath(String projectPath);
}
