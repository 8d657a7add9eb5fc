package name.mivitec.android.arduinodroid.sketch;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import name.mivitec.fs.FileEntry;
import name.mivitec.fs.FileHandle;
import name.mivitec.fs.FileSystem;
import name.mivitec.fs.FileSystemException;

/**
 * A sketch folder: its main file (folder name + ".ino") first, then the other .ino, .cpp, .c and .h
 * files by name. Files are read and written through the FileSystem they were opened with.
 */
public class Sketch {
	private static final String[] EXTENSIONS = { ".ino", ".cpp", ".c", ".h" };

	private final FileSystem fs;
	private final File folder;
	private final List<SketchCode> codes = new ArrayList<SketchCode>();
	private int current;

	private Sketch(FileSystem fs, File folder) {
		this.fs = fs;
		this.folder = folder;
	}

	public static boolean isSketchFile(String name) {
		for (String extension : EXTENSIONS) {
			if (name.endsWith(extension) && name.length() > extension.length()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * path is the sketch folder or its main file. A folder without a main file gets an empty one.
	 */
	public static Sketch open(FileSystem fs, String path) throws FileSystemException {
		File folder = new File(path);
		if (fs.exists(path) && !fs.isDirectory(path)) {
			folder = folder.getParentFile();
		}
		Sketch sketch = new Sketch(fs, folder);
		String primaryName = folder.getName() + ".ino";
		String primaryPath = fs.combinePath(folder.getPath(), primaryName);
		if (!fs.exists(primaryPath)) {
			fs.createDirectory(folder.getPath());
			fs.create(primaryPath).close();
		}
		List<FileEntry> entries = fs.list(folder.getPath());
		Collections.sort(entries, new Comparator<FileEntry>() {
			@Override
			public int compare(FileEntry a, FileEntry b) {
				return a.getName().compareTo(b.getName());
			}
		});
		sketch.codes.add(new SketchCode(new File(primaryPath), sketch.read(primaryPath), true));
		for (FileEntry entry : entries) {
			if (!entry.getName().equals(primaryName) && isSketchFile(entry.getName()) && !entry.isDirectory()) {
				sketch.codes.add(new SketchCode(new File(entry.getPath()), sketch.read(entry.getPath()), false));
			}
		}
		return sketch;
	}

	private String read(String path) throws FileSystemException {
		FileHandle handle = fs.open(path);
		try {
			return handle.read();
		} finally {
			handle.close();
		}
	}

	public String getName() {
		return folder.getName();
	}

	public File getFolder() {
		return folder;
	}

	public int getCodeCount() {
		return codes.size();
	}

	public SketchCode getCode(int index) {
		return codes.get(index);
	}

	public SketchCode getCurrentCode() {
		return codes.get(current);
	}

	public int getCurrentIndex() {
		return current;
	}

	public void setCurrentIndex(int index) {
		current = index;
	}

	public boolean isModified() {
		for (SketchCode code : codes) {
			if (code.isModified()) {
				return true;
			}
		}
		return false;
	}

	public void save() throws FileSystemException {
		for (SketchCode code : codes) {
			if (code.isModified()) {
				FileHandle handle = fs.create(code.getFile().getPath());
				try {
					handle.write(code.getProgram());
				} finally {
					handle.close();
				}
				code.setModified(false);
			}
		}
	}

	/**
	 * Adds an empty file; false when the name is no sketch file or is taken.
	 */
	public boolean addFile(String name) throws FileSystemException {
		String path = fs.combinePath(folder.getPath(), name);
		if (!isSketchFile(name) || fs.exists(path)) {
			return false;
		}
		fs.create(path).close();
		codes.add(new SketchCode(new File(path), "", false));
		return true;
	}

	/**
	 * Renames a file that is not the main one; false when the new name is no sketch file or is taken.
	 */
	public boolean renameFile(int index, String name) throws FileSystemException {
		SketchCode code = codes.get(index);
		String path = fs.combinePath(folder.getPath(), name);
		if (code.isPrimary() || !isSketchFile(name) || fs.exists(path)) {
			return false;
		}
		fs.move(code.getFile().getPath(), path);
		code.setFile(new File(path));
		return true;
	}
}
