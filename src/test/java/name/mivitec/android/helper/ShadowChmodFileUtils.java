/*
 * Gives Robolectric tests a FileUtils.setPermissions that really changes the POSIX permissions of
 * the host file, so code that chmods files can be checked on the host.
 */
package name.mivitec.android.helper;

import android.os.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFileUtils;

/**
 * The host's part of FileUtils.setPermissions, which Robolectric leaves a no-op: the mode's
 * permission bits set on the file as a phone's chmod sets them (uid/gid -1 keep the owner).
 */
@Implements(value = FileUtils.class, isInAndroidSdk = false)
public class ShadowChmodFileUtils extends ShadowFileUtils {

	@Implementation
	protected static int setPermissions(String path, int mode, int uid, int gid) {
		PosixFilePermission[] bits = PosixFilePermission.values(); // OWNER_READ .. OTHERS_EXECUTE
		Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
		for (int i = 0; i < bits.length; i++) {
			// Bit i of the nine permission bits, counted down from 0400, matches the i-th enum
			// constant: mode 0754 gives owner read, write and execute, group read and execute, and
			// others read. The setuid, setgid and sticky bits above 0777 are dropped.
			if ((mode & (0400 >> i)) != 0) permissions.add(bits[i]);
		}
		try {
			Files.setPosixFilePermissions(new File(path).toPath(), permissions);
			return 0;
		} catch (IOException e) {
			// Any IOException, such as a missing path, is reported as -1 against the 0 of success.
			return -1;
		}
	}
}
