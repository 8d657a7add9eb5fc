/*
 * Stand-in for the install server the first start downloads its parts from (which can't be had):
 * serves <part>.zip on 127.0.0.1 for each part, each zip built once into a cache folder from what
 * Debian's packages put on this machine (sdk: arduino-core-avr's core, variants, boards.txt and
 * platform.txt with the gcc-avr/binutils-avr/avr-libc toolchain; avrdude and its conf; libs: the
 * core's libraries; examples: arduino-core-avr's examples), or from a folder given as name=folder
 * (the smart engine's folder, or small folders of a test); a zip older than its top entries is built
 * again. Symlinks inside a part become the ".create_symlink" markers ZipExtractor reads; other paths
 * are answered 404.
 * Usage: InstallServer <port> <cache folder> [name=folder ...]
 */
package installserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class InstallServer {

	private static final String CORE = "/usr/share/arduino/hardware/arduino/avr";

	private final File cacheDir;
	/** part name -> (path in the part -> file or folder on this machine) */
	private final Map<String, Map<String, File>> parts;
	private HttpServer server;

	public InstallServer(File cacheDir, Map<String, Map<String, File>> parts) {
		this.cacheDir = cacheDir;
		this.parts = parts;
	}

	public static void main(String[] args) throws Exception {
		File cache = new File(args[1]);
		Map<String, Map<String, File>> parts = debianParts(cache);
		for (String arg : Arrays.copyOfRange(args, 2, args.length)) {
			String[] kv = arg.split("=", 2);
			parts.put(kv[0], folder(new File(kv[1])));
		}
		InstallServer server = new InstallServer(cache, parts);
		server.start(Integer.parseInt(args[0]));
		System.out.println("install server on http://127.0.0.1:" + server.getPort() + "/ parts " + parts.keySet());
	}

	/** A part made of the whole content of a folder. */
	public static Map<String, File> folder(File dir) {
		Map<String, File> entries = new LinkedHashMap<>();
		String[] names = dir.list();
		if (names != null) for (String name : names) entries.put(name, new File(dir, name));
		return entries;
	}

	/** The four parts Debian's packages give, laid out as the app's folders hold them. */
	public static Map<String, Map<String, File>> debianParts(File cacheDir) throws IOException {
		Map<String, Map<String, File>> parts = new LinkedHashMap<>();
		Map<String, File> sdk = new LinkedHashMap<>();
		for (String name : new String[]{"boards.txt", "platform.txt", "programmers.txt", "cores", "variants"}) {
			sdk.put("hardware/arduino/avr/" + name, new File(CORE, name));
		}
		// Debian's core needs DECIMAL_DIG in C++, which the float.h of gcc-avr 5.4 gives to C99 only
		File local = new File(cacheDir, "platform.local.txt");
		cacheDir.mkdirs();
		if (!local.exists()) {
			Files.write(local.toPath(), "compiler.cpp.extra_flags=-DDECIMAL_DIG=__DECIMAL_DIG__\n".getBytes(StandardCharsets.UTF_8));
		}
		sdk.put("hardware/arduino/avr/platform.local.txt", local);
		for (File tool : new File("/usr/bin").listFiles()) {
			if (tool.getName().startsWith("avr-") && !tool.getName().equals("avr-man")) sdk.put("hardware/tools/avr/bin/" + tool.getName(), tool);
		}
		sdk.put("hardware/tools/avr/lib/gcc/avr", new File("/usr/lib/gcc/avr"));
		sdk.put("hardware/tools/avr/lib/avr", new File("/usr/lib/avr"));
		parts.put("sdk", sdk);

		Map<String, File> avrdude = new LinkedHashMap<>();
		avrdude.put("bin/avrdude", new File("/usr/bin/avrdude"));
		avrdude.put("etc/avrdude.conf", new File("/etc/avrdude.conf"));
		parts.put("avrdude", avrdude);
		parts.put("libs", folder(new File(CORE, "libraries")));
		parts.put("examples", folder(new File("/usr/share/doc/arduino-core-avr/examples")));
		return parts;
	}

	/** Serves on 127.0.0.1 (port 0: a free one); each zip is built before the server answers. */
	public void start(int port) throws IOException {
		cacheDir.mkdirs();
		for (String name : parts.keySet()) zipFile(name);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().replaceAll("^.*/", "").replaceAll("\\.zip$", "");
			try (OutputStream out = exchange.getResponseBody()) {
				if (!parts.containsKey(name) || !exchange.getRequestURI().getPath().endsWith(".zip")) {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				File zip = zipFile(name);
				exchange.getResponseHeaders().set("Content-Type", "application/zip");
				exchange.sendResponseHeaders(200, zip.length());
				Files.copy(zip.toPath(), out);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized File zipFile(String name) throws IOException {
		File zip = new File(cacheDir, name + ".zip");
		long newest = 0;
		for (File source : parts.get(name).values()) newest = Math.max(newest, source.lastModified());
		if (zip.lastModified() < newest) { // a zip older than what it is built from is built again
			File tmp = new File(cacheDir, name + ".zip.tmp");
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp))) {
				for (Map.Entry<String, File> e : parts.get(name).entrySet()) add(out, parts.get(name), e.getKey(), e.getValue());
			}
			Files.move(tmp.toPath(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return zip;
	}

	/**
	 * A symlink whose target is in the part becomes a "<name>.create_symlink" marker holding the link's
	 * name and its target relative to the link's folder; other links are followed.
	 */
	private static void add(ZipOutputStream out, Map<String, File> part, String path, File file) throws IOException {
		if (Files.isSymbolicLink(file.toPath())) {
			String target = pathInPart(part, file.toPath().toRealPath());
			if (target != null) {
				Path parent = new File(path).toPath().getParent();
				String relative = (parent == null ? new File(target).toPath() : parent.relativize(new File(target).toPath())).toString();
				out.putNextEntry(new ZipEntry(path + ".create_symlink"));
				out.write((file.getName() + "\n" + relative + "\n").getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		if (file.isDirectory()) {
			out.putNextEntry(new ZipEntry(path + "/"));
			String[] names = file.list();
			Arrays.sort(names);
			for (String name : names) add(out, part, path + "/" + name, new File(file, name));
		} else {
			out.putNextEntry(new ZipEntry(path));
			Files.copy(file.toPath(), out);
		}
	}

	/** Where a real path of this machine lies in the part, or null when outside it. */
	private static String pathInPart(Map<String, File> part, Path real) throws IOException {
		for (Map.Entry<String, File> e : part.entrySet()) {
			if (Files.isSymbolicLink(e.getValue().toPath())) continue;
			Path source = e.getValue().toPath().toRealPath();
			if (real.startsWith(source)) {
				String rest = source.relativize(real).toString();
				return rest.isEmpty() ? e.getKey() : e.getKey() + "/" + rest;
			}
		}
		return null;
	}
}
