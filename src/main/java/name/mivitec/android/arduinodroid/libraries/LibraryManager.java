package name.mivitec.android.arduinodroid.libraries;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import name.mivitec.android.arduinodroid.libraries.filter.LibraryFilter;
import name.mivitec.android.arduinodroid.library.dto.LibraryIndex;
import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;
import name.mivitec.android.arduinodroid.library.dto.LibraryWithVersions;
import name.mivitec.android.helper.ZipExtractor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The user's libraries folder (install, uninstall), the system libraries (read only) and the index
 * helpers of the library manager. A user library hides a system library of the same name.
 */
public class LibraryManager {

	private Logger log = LoggerFactory.getLogger(LibraryManager.class.getSimpleName());

	private File librariesDir;
	private File systemLibrariesDir;
	private File tempDir;

	private List<InstalledLibrary> installedList = new ArrayList<InstalledLibrary>();
	private Map<String, InstalledLibrary> installedIndex = new HashMap<String, InstalledLibrary>();

	public LibraryManager(File librariesDir, File systemLibrariesDir, File tempDir) {
		this.librariesDir = librariesDir;
		this.systemLibrariesDir = systemLibrariesDir;
		this.tempDir = tempDir;
	}

	public File getDownloadDir() {
		File dir = new File(tempDir, "download");
		dir.mkdirs();
		return dir;
	}

	public void reloadInstalled() {
		installedList = new ArrayList<InstalledLibrary>();
		installedIndex = new HashMap<String, InstalledLibrary>();
		readLibraries(systemLibrariesDir);
		readLibraries(librariesDir);
	}

	private void readLibraries(File dir) {
		File[] folders = dir.listFiles();
		if (folders == null) {
			return;
		}
		Arrays.sort(folders);
		for (File folder : folders) {
			if (!new File(folder, "library.properties").isFile()) {
				continue;
			}
			try {
				InstalledLibrary library = new InstalledLibrary(folder);
				installedList.remove(installedIndex.get(library.getName()));
				installedList.add(library);
				installedIndex.put(library.getName(), library);
			} catch (Exception e) {
				log.warn("Skipped library folder " + folder, e);
			}
		}
	}

	public List<InstalledLibrary> getInstalledList() {
		return installedList;
	}

	public Map<String, InstalledLibrary> getInstalledIndex() {
		return installedIndex;
	}

	public InstalledLibrary findInstalled(String name) {
		return installedIndex.get(name);
	}

	/**
	 * Unpacks a library zip (library.properties at its root or in its one top folder) into the
	 * libraries folder, in a folder named after the library.
	 */
	public InstalledLibrary install(File zipFile) throws Exception {
		File workDir = new File(tempDir, "unpack" + Math.abs(new Random().nextLong()));
		try {
			new ZipExtractor().extract(new FileInputStream(zipFile), workDir, false, false, null, 0);
			File root = workDir;
			File[] children = workDir.listFiles();
			if (!new File(root, "library.properties").isFile() && children != null && children.length == 1) {
				root = children[0];
			}
			InstalledLibrary library = new InstalledLibrary(root);
			librariesDir.mkdirs();
			File target = new File(librariesDir, library.getName().replaceAll("[^A-Za-z0-9._-]", "_"));
			if (target.exists() || !root.renameTo(target)) {
				throw new IOException("Can't move the library to " + target);
			}
			return new InstalledLibrary(target);
		} finally {
			delete(workDir);
		}
	}

	public void uninstall(InstalledLibrary library) {
		delete(library.getDir());
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null && !java.nio.file.Files.isSymbolicLink(file.toPath())) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public List<String> getTypes(LibraryIndex index) {
		TreeSet<String> types = new TreeSet<String>();
		for (LibraryInfo library : index.libraries) {
			if (library.getTypes() != null) {
				types.addAll(library.getTypes());
			}
		}
		return new ArrayList<String>(types);
	}

	public List<String> getTopics(LibraryIndex index) {
		TreeSet<String> topics = new TreeSet<String>();
		for (LibraryInfo library : index.libraries) {
			if (library.getCategory() != null) {
				topics.add(library.getCategory());
			}
		}
		return new ArrayList<String>(topics);
	}

	/**
	 * A new index with the entries every filter accepts.
	 */
	public static LibraryIndex filterIndex(LibraryIndex index, List<LibraryFilter> filters) {
		LibraryIndex filtered = new LibraryIndex();
		filtered.libraries = new ArrayList<LibraryInfo>();
		for (LibraryInfo library : index.libraries) {
			boolean accepted = true;
			for (LibraryFilter filter : filters) {
				accepted = accepted && filter.accept(library);
			}
			if (accepted) {
				filtered.libraries.add(library);
			}
		}
		return filtered;
	}

	/**
	 * Groups the entries by name, in the order of their first entry, each marked installed when a
	 * library of that name is installed.
	 */
	public static List<LibraryWithVersions> matchInstalled(LibraryIndex index, Map<String, InstalledLibrary> installed) {
		Map<String, List<LibraryInfo>> groups = new LinkedHashMap<String, List<LibraryInfo>>();
		for (LibraryInfo library : index.libraries) {
			if (!groups.containsKey(library.getName())) {
				groups.put(library.getName(), new ArrayList<LibraryInfo>());
			}
			groups.get(library.getName()).add(library);
		}
		List<LibraryWithVersions> packages = new ArrayList<LibraryWithVersions>();
		for (Map.Entry<String, List<LibraryInfo>> group : groups.entrySet()) {
			packages.add(new LibraryWithVersions(group.getValue(), installed.containsKey(group.getKey())));
		}
		return packages;
	}
}
