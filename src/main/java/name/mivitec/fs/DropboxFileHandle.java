/*
 * Wraps an open Dropbox Sync file as a FileHandle and turns the library's IO and Dropbox
 * exceptions into FileSystemException. Before reading, read makes sure the newest version is
 * cached and switched to, so callers get current text.
 */
package name.mivitec.fs;

import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFile;

import java.io.IOException;

public class DropboxFileHandle implements FileHandle {	
	private DbxFile file;
	
	public DropboxFileHandle(DbxFile file) {
		this.file = file;		
	}

	@Override
	public void close() {
		file.close();
	}

	@Override
	public String read() throws FileSystemException {
		try {
			if (!file.getSyncStatus().isLatest) {
				// wait until the newer version is cached, then switch to it
				while (true) {
					try {
						// Polls in 50 ms steps with no upper limit on the wait. An interrupt ends
						// the wait with a FileSystemException.
						Thread.sleep(50);
					} catch (InterruptedException e) {
						throw new FileSystemException(e);
					}
					if (file.getNewerStatus().isCached) break;
				}
				file.update();
			}			
			return file.readString();
		} catch (IOException e) {
			throw new FileSystemException(e);
		}
	}
	
	@Override
	public void write(String text) throws FileSystemException {
		try {
			file.writeString(text);
		} catch (IOException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public FileEntry getEntry() throws FileSystemException {
		try {
			return new DropboxFileEntry(file.getInfo());
		} catch (DbxException e) {
			throw new FileSystemException(e);
		}
	}
}
