/*
 * Adapts a Dropbox Sync file info to FileEntry. The path is the canonical form that
 * DropboxFileSystem reads by reflection, and the name and folder flag come straight from the info.
 */
package name.mivitec.fs;

import com.dropbox.sync.android.DbxFileInfo;

public class DropboxFileEntry implements FileEntry {
	private DbxFileInfo fileInfo;
	
	public DropboxFileEntry(DbxFileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}
	
	@Override
	public String getPath() {
		return DropboxFileSystem.getCanonPath(fileInfo.path);
	}

	@Override
	public String getName() {
		return fileInfo.path.getName();
	}
	
	@Override
	public boolean isDirectory() {
		return fileInfo.isFolder;		
	}	
}
