/*
 * Round-trips a file through the FileSystem that JavaFileSystemFactory builds. It creates the file
 * in a fresh temp folder, writes text ending in umlauts, lists the folder and reads the text back;
 * the umlauts check that write and read agree on encoding.
 */
package name.mivitec.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class JavaFileSystemTest {
	@Test
	public void listsReadsAndWritesThroughTheFileSystemApi() throws Exception {
		File dir = Files.createTempDirectory("fs").toFile();
		FileSystem fs = new JavaFileSystemFactory().build();
		String path = fs.combinePath(dir.getPath(), "sketch.ino");
		FileHandle handle = fs.create(path);
		handle.write("void setup() {}\n// \u00e4\u00f6\u00fc");
		handle.close();

		List<FileEntry> entries = fs.list(dir.getPath());
		// The temp folder is new, so the written file is its only entry.
		assertEquals(1, entries.size());
		assertEquals("sketch.ino", entries.get(0).getName());
		assertTrue(fs.fileExists(path));

		handle = fs.open(path);
		assertEquals("void setup() {}\n// \u00e4\u00f6\u00fc", handle.read());
		handle.close();
	}
}
