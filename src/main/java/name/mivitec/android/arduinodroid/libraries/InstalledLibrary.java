package name.mivitec.android.arduinodroid.libraries;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import name.mivitec.android.arduinodroid.library.InvalidLibraryException;

/**
 * A library folder, described by its library.properties (name, version, author and architectures
 * are required).
 */
public class InstalledLibrary implements LibraryMetadata {

	private File dir;
	private Properties properties = new Properties();

	public InstalledLibrary(File dir) throws IOException, InvalidLibraryException {
		this.dir = dir;
		Reader reader = new InputStreamReader(new FileInputStream(new File(dir, "library.properties")), StandardCharsets.UTF_8);
		try {
			properties.load(reader);
		} finally {
			reader.close();
		}
		if (getName() == null) throw new InvalidLibraryException(InvalidLibraryException.ERROR_NO_NAME);
		if (getVersion() == null) throw new InvalidLibraryException(InvalidLibraryException.ERROR_NO_VERSION);
		if (getAuthor() == null) throw new InvalidLibraryException(InvalidLibraryException.ERROR_NO_AUTHOR);
		if (properties.getProperty("architectures") == null) throw new InvalidLibraryException(InvalidLibraryException.ERROR_NO_ARCH);
	}

	public File getDir() {
		return dir;
	}

	@Override
	public String getName() {
		return properties.getProperty("name");
	}

	@Override
	public String getVersion() {
		return properties.getProperty("version");
	}

	/**
	 * library.properties has no types.
	 */
	@Override
	public List<String> getTypes() {
		return null;
	}

	@Override
	public String getCategory() {
		return properties.getProperty("category");
	}

	@Override
	public String getAuthor() {
		return properties.getProperty("author");
	}

	@Override
	public String getMaintainer() {
		return properties.getProperty("maintainer");
	}

	@Override
	public String getWebsite() {
		return properties.getProperty("url");
	}

	@Override
	public String getParagraph() {
		return properties.getProperty("paragraph");
	}

	public String getSentence() {
		return properties.getProperty("sentence");
	}

	/**
	 * The names in "depends", without version constraints: "A (>=1.0), B" gives [A, B]. null when
	 * there is no such line.
	 */
	public List<String> getDependencies() {
		String depends = properties.getProperty("depends");
		if (depends == null || depends.trim().length() == 0) {
			return null;
		}
		List<String> names = new ArrayList<String>();
		for (String dependency : depends.split(",")) {
			String name = dependency.replaceAll("\\(.*\\)", "").trim();
			if (name.length() > 0) {
				names.add(name);
			}
		}
		return names;
	}
}
