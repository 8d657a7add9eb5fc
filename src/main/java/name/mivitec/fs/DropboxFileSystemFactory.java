/*
 * Builds a DropboxFileSystem for the account linked in the manager held by the
 * DropboxAccountManagerHolder singleton. isInit reports whether an account is linked, and the
 * start path is always "/" whatever project path is given.
 */
package name.mivitec.fs;

import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFileSystem;

public class DropboxFileSystemFactory implements IFileSystemFactory {
	@Override
	public boolean isInit() {
		return DropboxAccountManagerHolder.getInstance().getAccountManager().hasLinkedAccount();
	}
		
	@Override
	public FileSystem build() throws FileSystemException {
		try {
			DbxAccountManager accountManager = DropboxAccountManagerHolder.getInstance().getAccountManager();
			// A null manager fails fast with an unchecked exception. An unauthorized account makes
			// forAccount throw, which becomes a FileSystemException.
			if (accountManager == null) {
				throw new RuntimeException("DbxAccountManager is NULL. Set it in DropboxAccountManagerHolder singleton.");
			}
			DbxFileSystem dbxFs = DbxFileSystem.forAccount(accountManager.getLinkedAccount());
			return new DropboxFileSystem(dbxFs);
		} catch (DbxException.Unauthorized e) {
			throw new FileSystemException(e);
		}		
	}
	
	@Override
	public String getStartPath(String projectPath) {
		return "/";
	}	
}
