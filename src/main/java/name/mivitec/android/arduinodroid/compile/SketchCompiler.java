/*
 * Runs the platform's recipes as external processes. Build options come from platform.txt, an
 * optional platform.local.txt and the board's entries, all in one map that buildHex fills with
 * paths and per-file keys before each run. compile allows one worker thread at a time and relays
 * its reports to the main thread; build turns any exception into onError. The .ino files are
 * merged by joinSketch and addPrototypes, libraries are found by scanning include lines, and the
 * core is compiled once per board into a cached core.a.
 */
package name.mivitec.android.arduinodroid.compile;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import name.mivitec.android.helper.FileHelper;
import processing.app.Base;

/**
 * Builds a sketch folder for a board of the installed sdk (hardware/arduino/avr with its boards.txt and
 * platform.txt recipes, the toolchain in hardware/tools/avr/bin): the .ino files joined with their
 * prototypes and #include <Arduino.h>, the core and the libraries the sketch includes compiled, linked
 * and turned into an Intel HEX file.
 */
public class SketchCompiler {

	/**
	 * Captures the header name of #include <x> or "x" at the start of any line, with spaces
	 * allowed around the # and include.
	 */
	private static final Pattern INCLUDE = Pattern.compile("^\\s*#\\s*include\\s*[<\"]([^>\"]+)[>\"]", Pattern.MULTILINE);
	/**
	 * Matches a whole top-level chunk before '{': return type words (::, templates, pointers,
	 * references and arrays allowed), a name, parameters without ';' or braces, and an optional
	 * const. For example, "unsigned long ms(int a)" gives group 1 "unsigned long " and group 2
	 * "ms".
	 */
	private static final Pattern FUNCTION = Pattern.compile("^\\s*((?:[\\w:<>,*&\\[\\]]+\\s+|[*&]\\s*)+)(\\w+)\\s*\\(([^;{}]*)\\)\\s*(const\\s*)?$", Pattern.DOTALL);
	/**
	 * Control keywords that the pattern would otherwise take as a function name, as in "else if
	 * (x)".
	 */
	private static final Set<String> NOT_FUNCTIONS = new LinkedHashSet<>(Arrays.asList("if", "while", "for", "switch", "return", "else"));

	private final File sdkDir;
	/**
	 * Volatile, so a list set from another thread is seen by the findLibrary calls of the next
	 * build.
	 */
	private volatile List<File> libraryDirs;
	private final File buildRoot;
	/**
	 * Set under the compile lock and cleared in the worker's finally block, so a failed build
	 * still frees the compiler.
	 */
	private volatile boolean busy;
	/**
	 * Holds the caller's own callback for getCallback, not the main-thread proxy.
	 */
	private volatile CompileCallback callback;

	/**
	 * @param libraryDirs folders holding one folder per library, searched in this order
	 */
	public SketchCompiler(File sdkDir, List<File> libraryDirs, File buildRoot) {
		this.sdkDir = sdkDir;
		this.libraryDirs = libraryDirs;
		this.buildRoot = buildRoot;
	}

	/** The library folders of the next compile. */
	public void setLibraryDirs(List<File> libraryDirs) {
		this.libraryDirs = libraryDirs;
	}

	/**
	 * Compiles on a worker thread and calls the callback on the main thread; onBusy while one runs.
	 */
	public synchronized void compile(final File sketchDir, final String board, CompileCallback callback) {
		final CompileCallback onMain = onMainThread(callback);
		// A second compile while one is running gets only onBusy; the running build and the stored
		// callback are not touched.
		if (busy) {
			onMain.onBusy();
			return;
		}
		busy = true;
		this.callback = callback;
		new Thread("compile") {
			@Override
			public void run() {
				try {
					build(sketchDir, board, onMain);
				} finally {
					busy = false;
				}
			}
		}.start();
	}

	/** The callback of the last compile started. */
	public CompileCallback getCallback() {
		return callback;
	}

	private static CompileCallback onMainThread(final CompileCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		// Each call is posted to the main looper and the proxy returns null at once, which fits
		// because every CompileCallback method is void; the queue keeps the calls in order.
		return (CompileCallback) Proxy.newProxyInstance(CompileCallback.class.getClassLoader(), new Class[]{CompileCallback.class},
				(proxy, method, args) -> {
					handler.post(() -> {
						try {
							method.invoke(callback, args);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					});
					return null;
				});
	}

	/**
	 * Compiles in this thread: onStart, progress and output, then onFinished with the hex path or onError.
	 */
	public void build(File sketchDir, String board, CompileCallback callback) {
		callback.onStart();
		try {
			String hex = buildHex(sketchDir, board, callback);
			// buildHex's own reports stay below 100, so this call completes the bar.
			callback.onProgress(100);
			callback.onFinished(hex);
		} catch (CompileException e) {
			callback.onError(e);
		} catch (Exception e) {
			// Other failures, such as the unknown-board IOException, are wrapped so that onError
			// always receives a CompileException.
			callback.onError(new CompileException(e.getMessage(), e));
		}
	}

	private String buildHex(File sketchDir, String board, CompileCallback callback) throws Exception {
		File platformDir = new File(sdkDir, "hardware/arduino/avr");
		// The putAll calls that follow override earlier keys: platform.txt first, then
		// platform.local.txt, then the board's own preferences.
		Map<String, String> p = readProperties(new File(platformDir, "platform.txt"));
		File local = new File(platformDir, "platform.local.txt");
		if (local.exists()) p.putAll(readProperties(local));
		p.putAll(Base.getBoardPreferences(new File(platformDir, "boards.txt"), board));
		// build.mcu is taken as the sign that the board name matched an entry in boards.txt.
		if (!p.containsKey("build.mcu")) throw new IOException("Unknown board: " + board);

		String name = sketchDir.getName();
		File buildDir = new File(buildRoot, name);
		// Removes the previous build of a sketch with this folder name; only the per-board core
		// folder survives between builds.
		new FileHelper().deleteRecursively(buildDir, true);
		// The core cache is kept per board, with non-word characters replaced; for example, board
		// "a.b" uses core-a_b.
		File coreDir = new File(buildRoot, "core-" + board.replaceAll("\\W", "_"));
		buildDir.mkdirs();
		coreDir.mkdirs();

		// These keys override any of the same name from the files; compiler.path points into the
		// sdk's toolchain and ends with a slash.
		p.put("compiler.path", new File(sdkDir, "hardware/tools/avr/bin").getAbsolutePath() + "/");
		p.put("runtime.ide.version", "10807");
		p.put("build.arch", "AVR");
		p.put("runtime.platform.path", platformDir.getAbsolutePath());
		p.put("build.path", buildDir.getAbsolutePath());
		p.put("build.project_name", name + ".ino");
		p.put("archive_file", "core.a");

		// the sketch: .ino files joined into one C++ file, the other sources as they are
		List<File> sources = new ArrayList<>();
		File main = new File(buildDir, name + ".ino.cpp");
		Files.write(main.toPath(), joinSketch(sketchDir, name).getBytes(StandardCharsets.UTF_8));
		sources.add(main);
		// Only non-.ino sources at the top of the sketch folder are compiled separately;
		// subfolders are not searched.
		for (File f : listSources(sketchDir, false)) if (!f.getName().endsWith(".ino")) sources.add(f);

		// the libraries the sketch includes, and those that their headers and sources include
		File core = new File(platformDir, "cores/" + p.get("build.core"));
		// The include list starts with the core, the variant and the sketch folder, then gets each
		// library's folders in the order the libraries are found.
		List<File> includes = new ArrayList<>(Arrays.asList(core, new File(platformDir, "variants/" + p.get("build.variant")), sketchDir));
		List<File> libSources = new ArrayList<>();
		List<File> scan = new ArrayList<>(sources);
		Set<File> libraries = new LinkedHashSet<>();
		// scan grows while it is being walked: each new library's sources and top-level headers
		// are appended, so includes inside libraries pull in further libraries until none are new.
		for (int i = 0; i < scan.size(); i++) {
			Matcher m = INCLUDE.matcher(new String(Files.readAllBytes(scan.get(i).toPath()), StandardCharsets.UTF_8));
			while (m.find()) {
				File library = findLibrary(m.group(1));
				// Headers that no library holds, such as core headers, give null; libraries
				// already added are skipped, which also ends include cycles.
				if (library == null || !libraries.add(library)) continue;
				File src = new File(library, "src");
				// A library with src/ uses its whole tree; a flat library uses its top-level files
				// plus utility/, and the same split picks its include folders.
				List<File> found = src.isDirectory() ? listSources(src, true) : listSources(library, false);
				if (!src.isDirectory()) found.addAll(listSources(new File(library, "utility"), false));
				includes.add(src.isDirectory() ? src : library);
				if (!src.isDirectory()) includes.add(new File(library, "utility"));
				libSources.addAll(found);
				scan.addAll(found);
				// Only headers in the library's source root are scanned, not those in its
				// subfolders.
				File[] headers = (src.isDirectory() ? src : library).listFiles((dir, file) -> file.endsWith(".h"));
				if (headers != null) scan.addAll(Arrays.asList(headers));
			}
		}
		StringBuilder inc = new StringBuilder();
		for (File dir : includes) inc.append(" \"-I").append(dir.getAbsolutePath()).append('"');
		p.put("includes", inc.toString());

		File archive = new File(coreDir, "core.a");
		// An existing core.a means this board's core was already built, so its sources are skipped
		// and left out of the progress total.
		List<File> coreSources = archive.exists() ? new ArrayList<File>() : listSources(core, true);
		// The two extra steps are the link and build's final 100. For example, 3 sources with a
		// cached core give total 5 and reports of 20, 40 and 60, then 80 after linking.
		int total = sources.size() + libSources.size() + coreSources.size() + 2, done = 0;

		List<String> objects = new ArrayList<>();
		for (File f : concat(sources, libSources)) {
			// compileSource overwrites source_file and object_file in p, so the recipe expands
			// with this file's paths.
			objects.add(compileSource(f, buildDir, p, callback));
			callback.onProgress(++done * 100 / total);
		}
		if (!archive.exists()) {
			// build.path points at the core folder while core objects are built and archived, and
			// is restored below for linking.
			p.put("build.path", coreDir.getAbsolutePath());
			try {
				for (File f : coreSources) {
					p.put("object_file", compileSource(f, coreDir, p, callback));
					// The archive recipe runs once per core object, with object_file naming the
					// object just built.
					run(p, "recipe.ar.pattern", callback);
					callback.onProgress(++done * 100 / total);
				}
			} catch (Exception e) {
				// A partial core.a is deleted on any failure, because its existence alone makes
				// later builds skip the core.
				archive.delete();
				throw e;
			}
			p.put("build.path", buildDir.getAbsolutePath());
		}
		// Files.copy without options fails when the target exists; clearing the build folder
		// earlier keeps this from happening.
		Files.copy(archive.toPath(), new File(buildDir, "core.a").toPath());

		StringBuilder objectFiles = new StringBuilder();
		for (String o : objects) objectFiles.append(" \"").append(o).append('"');
		// Each object path is quoted so that split() keeps paths with spaces as one argument.
		p.put("object_files", objectFiles.toString());
		run(p, "recipe.c.combine.pattern", callback);
		callback.onProgress(++done * 100 / total);
		run(p, "recipe.objcopy.hex.pattern", callback);
		// The size recipe's output also goes to onForcedOutput, on top of the ordinary onOutput
		// that run already made.
		callback.onForcedOutput(run(p, "recipe.size.pattern", callback));
		return new File(buildDir, name + ".ino.hex").getAbsolutePath();
	}

	private static <T> List<T> concat(List<T> a, List<T> b) {
		List<T> all = new ArrayList<>(a);
		all.addAll(b);
		return all;
	}

	private String compileSource(File source, File outDir, Map<String, String> p, CompileCallback callback) throws Exception {
		String fileName = source.getName();
		// Any file not ending in .c or .S, including the joined .ino.cpp, uses the C++ recipe.
		String kind = fileName.endsWith(".c") ? "c" : fileName.endsWith(".S") ? "S" : "cpp";
		// The parent folder's hash keeps apart objects from same-named files in different folders,
		// such as a library's utils.cpp and the sketch's utils.cpp.
		File object = new File(outDir, fileName + "." + Integer.toHexString(source.getParent().hashCode()) + ".o");
		p.put("source_file", source.getAbsolutePath());
		p.put("object_file", object.getAbsolutePath());
		run(p, "recipe." + kind + ".o.pattern", callback);
		return object.getAbsolutePath();
	}

	/** The library folder that holds the header (in src/ or at its top), or null. */
	private File findLibrary(String header) {
		for (File dir : libraryDirs) {
			File[] libs = dir.listFiles();
			if (libs == null) continue;
			// Sorting makes a header always pick the same library within a folder, and earlier
			// folders in libraryDirs still win.
			Arrays.sort(libs);
			for (File lib : libs) {
				if (new File(lib, "src/" + header).isFile() || new File(lib, header).isFile()) return lib;
			}
		}
		return null;
	}

	private static List<File> listSources(File dir, boolean deep) {
		List<File> result = new ArrayList<>();
		File[] files = dir.listFiles();
		// A missing or unreadable folder gives an empty list, for example a library without
		// utility/.
		if (files == null) return result;
		Arrays.sort(files);
		for (File f : files) {
			String n = f.getName();
			if (f.isDirectory()) {
				// Deep walks skip hidden folders; shallow walks ignore all folders.
				if (deep && !n.startsWith(".")) result.addAll(listSources(f, true));
			} else if (n.endsWith(".c") || n.endsWith(".cpp") || n.endsWith(".S") || n.endsWith(".ino")) {
				result.add(f);
			}
		}
		return result;
	}

	/**
	 * The main .ino first, the others by name, after #include <Arduino.h>, with #line directives and the
	 * prototypes of the functions defined at the top level put before the first of them.
	 */
	static String joinSketch(File sketchDir, String name) throws IOException {
		List<File> inos = new ArrayList<>();
		for (File f : listSources(sketchDir, false)) {
			if (!f.getName().endsWith(".ino")) continue;
			// The .ino named after the folder goes first, and the rest keep their sorted order.
			if (f.getName().equals(name + ".ino")) inos.add(0, f); else inos.add(f);
		}
		StringBuilder code = new StringBuilder("#include <Arduino.h>\n");
		for (File f : inos) {
			String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			// #line makes compiler messages name each .ino file and its own line numbers instead
			// of the joined file's.
			code.append("#line 1 \"").append(f.getAbsolutePath()).append("\"\n").append(text);
			// The added newline keeps the next #line directive at the start of its own line.
			if (!text.endsWith("\n")) code.append('\n');
		}
		return addPrototypes(code.toString());
	}

	static String addPrototypes(String code) {
		// The scan runs on a copy with comments and literals blanked and all offsets kept, so
		// positions found in the copy also index code.
		String plain = blankCommentsAndStrings(code);
		StringBuilder prototypes = new StringBuilder();
		// depth counts open braces, start marks where the current top-level chunk began, and first
		// is where the first function's text starts, or -1 until one is found.
		int depth = 0, start = 0, first = -1;
		for (int i = 0; i < plain.length(); i++) {
			char c = plain.charAt(i);
			// A # that opens a top-level chunk is a preprocessor line, so the whole line is
			// skipped and never becomes part of a function header.
			if (depth == 0 && c == '#' && plain.substring(start, i).trim().isEmpty()) {
				i = plain.indexOf('\n', i);
				if (i < 0) break;
				start = i + 1;
			} else if (c == '{') {
				if (depth++ == 0) {
					// Only a top-level opening brace is tested, against the chunk since the last
					// ';', '}' or directive.
					Matcher m = FUNCTION.matcher(plain.substring(start, i));
					// A return type that mentions struct, class, union, enum or namespace is
					// rejected; for example, "struct Point make(int x)" gets no prototype.
					if (m.matches() && !NOT_FUNCTIONS.contains(m.group(2)) && !m.group(1).matches("(?s).*\\b(struct|class|union|enum|namespace)\\b.*")) {
						while (Character.isWhitespace(plain.charAt(start))) start++;
						if (first < 0) first = start;
						// The header is collapsed to one line and ended with ';', so "void
						// blink(int pin)" becomes "void blink(int pin);"; it is taken from plain,
						// so any comments in it are gone.
						prototypes.append(plain.substring(start, i).trim().replaceAll("\\s+", " ")).append(";\n");
					}
				}
			} else if (c == '}') {
				if (--depth == 0) start = i + 1;
			} else if (c == ';' && depth == 0) {
				start = i + 1;
			}
		}
		// Code with no function definitions is returned unchanged.
		if (first < 0) return code;
		// the #line of the file the first function is in, and its line there
		int lineStart = code.lastIndexOf('\n', first) + 1;
		// The nearest #line before that line names the file; joinSketch always puts a newline
		// before each directive, so this search finds it.
		int directive = code.lastIndexOf("\n#line ", lineStart);
		String[] parts = code.substring(directive + 7, code.indexOf('\n', directive + 1)).split(" ", 2);
		// For a function on its file's third line, the text from the directive to lineStart splits
		// into 4 pieces (the directive, two lines and an empty tail), giving 1 + 4 - 2 = 3.
		int line = Integer.parseInt(parts[0]) + code.substring(directive + 1, lineStart).split("\n", -1).length - 2;
		// Repeating #line after the inserted prototypes keeps the line numbers correct for the
		// rest of that file.
		return code.substring(0, lineStart) + prototypes + "#line " + line + " " + parts[1] + "\n" + code.substring(lineStart);
	}

	/** Comments, string and character literals replaced by spaces (line breaks kept). */
	private static String blankCommentsAndStrings(String code) {
		Matcher m = Pattern.compile("//[^\n]*|/\\*.*?\\*/|\"(?:\\\\.|[^\"\\\\\n])*\"|'(?:\\\\.|[^'\\\\\n])*'", Pattern.DOTALL).matcher(code);
		StringBuffer sb = new StringBuffer();
		while (m.find()) m.appendReplacement(sb, m.group().replaceAll("[^\n]", " "));
		m.appendTail(sb);
		return sb.toString();
	}

	/** key=value lines in file order ('#' comments and blank lines skipped). */
	static Map<String, String> readProperties(File file) throws IOException {
		Map<String, String> map = new LinkedHashMap<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			int eq = line.indexOf('=');
			// Lines without '=' are skipped; a later duplicate key replaces the value but keeps
			// the key's first position.
			if (line.startsWith("#") || eq < 0) continue;
			map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
		return map;
	}

	/** Expands a recipe, runs it and returns its output; a failed run throws with its output as the cause, which onOutput then leaves out. */
	private String run(Map<String, String> p, String recipe, CompileCallback callback) throws Exception {
		String command = p.get(recipe);
		// Placeholders are expanded in up to ten passes, so values that contain further {keys} get
		// resolved; unknown keys stay as written.
		for (int i = 0; i < 10 && command.contains("{"); i++) {
			Matcher m = Pattern.compile("\\{([^{}]+)\\}").matcher(command);
			StringBuffer sb = new StringBuffer();
			while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(p.getOrDefault(m.group(1), m.group())));
			m.appendTail(sb);
			command = sb.toString();
		}
		// split drops the quotes, so each quoted path reaches ProcessBuilder as one argument and
		// no shell is involved.
		List<String> args = split(command);
		// stderr is merged into stdout and read to the end before waitFor, so the tool cannot
		// stall on a full pipe.
		Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
		String output = readAll(process.getInputStream());
		int exit = process.waitFor();
		callback.onOutput(String.join(" ", args) + "\n" + (exit == 0 ? output : ""));
		if (exit != 0) throw new CompileException(args.get(0) + " exited with " + exit, new IOException(output));
		return output;
	}

	/** Splits a command line at spaces outside double or single quotes, dropping the quotes. */
	static List<String> split(String command) {
		List<String> args = new ArrayList<>();
		StringBuilder arg = null;
		char quote = 0;
		for (char c : command.toCharArray()) {
			if (quote != 0) {
				// Inside quotes every character, spaces included, is copied until the same quote
				// character closes it; the other kind of quote is kept as a literal.
				if (c == quote) quote = 0; else arg.append(c);
			} else if (c == '"' || c == '\'') {
				quote = c;
				// An empty pair of quotes still gives an argument, so a "" b becomes [a, , b].
				if (arg == null) arg = new StringBuilder();
			} else if (Character.isWhitespace(c)) {
				if (arg != null) args.add(arg.toString());
				arg = null;
			} else {
				if (arg == null) arg = new StringBuilder();
				arg.append(c);
			}
		}
		if (arg != null) args.add(arg.toString());
		return args;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
		return out.toString("UTF-8");
	}
}
