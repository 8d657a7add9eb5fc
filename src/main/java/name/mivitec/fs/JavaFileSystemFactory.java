/*
 * Factory for the local file system: isInit is always true, build makes a new JavaFileSystem on
 * each call, and the start path is the project path itself.
 */
package name.mivitec.fs;

public class JavaFileSystemFactory implements IFileSystemFactory {
	@Override
	public boolean isInit() {
		return true;
	}
	
	@Override
	public FileSystem build() {
		return new JavaFileSystem();
	}
	
	@Override
	public String getStartPath(String projectPath) {
		return projectPath;
	}
}
