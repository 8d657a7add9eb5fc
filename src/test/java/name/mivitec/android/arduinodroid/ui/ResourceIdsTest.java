/*
 * Scans every main source file that has a compiled class and finds each R.<type>.<name> reference
 * outside android.R. It reads the id from the app's generated R class by reflection and asks the
 * Robolectric resource table which entry that id names, so any mismatch shows the R ids and the
 * packaged resources disagree.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each R id that the built code uses names a resource of the same name, so the resource table was
 * built with the ids of the committed R classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	/**
	 * The lookbehind skips android.R references; group 1 is the resource type and group 2 the
	 * field name.
	 */
	private static final Pattern REFERENCE = Pattern.compile("(?<!android\\.)\\bR\\.(\\w+)\\.(\\w+)\\b");

	@Test
	public void idsTheCodeUsesNameTheirResources() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Path sources = Paths.get("src/main/java");
		List<Path> built;
		try (Stream<Path> files = Files.walk(sources)) {
			// Path.endsWith matches whole name elements, so only files named exactly R.java are
			// dropped, and a source counts only if its .class exists under target/classes.
			built = files.filter(p -> p.toString().endsWith(".java") && !p.endsWith("R.java")
					&& Files.exists(Paths.get("target/classes").resolve(sources.relativize(p).toString().replace(".java", ".class"))))
					.collect(Collectors.toList());
		}
		int checked = 0;
		for (Path file : built) {
			Matcher m = REFERENCE.matcher(read(file));
			while (m.find()) {
				// styleable fields are arrays and attribute indexes rather than resource ids, so
				// they have no entry name to compare.
				if (m.group(1).equals("styleable")) {
					continue;
				}
				Class<?> type = Class.forName("name.mivitec.android.arduinodroid2.R$" + m.group(1));
				int id = type.getField(m.group(2)).getInt(null);
				// Resource names with dots appear with underscores as R field names, so the dots
				// are mapped before comparing.
				assertEquals(file + ": R." + m.group(1), m.group(2), resources.getResourceEntryName(id).replace('.', '_'));
				checked++;
			}
		}
		// Keeps the test from passing vacuously when the source or class paths resolve to nothing.
		assertTrue(checked > 30);
	}

	private static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}
}
