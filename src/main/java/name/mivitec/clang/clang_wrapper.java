/*
 * Java side of a native Clang binding. loadLibraries must run first: it loads the shared libraries
 * from a given folder, loading the dependencies before the two Clang libraries. The native methods
 * then create and dispose indexes and translation units, parse and reparse, complete code,
 * tokenize, fetch diagnostics, index entities, toggle crash recovery and list includes.
 */
package name.mivitec.clang;

import java.io.File;
import java.util.List;

import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.UnsavedFile;
import name.mivitec.clang.dto.complete.CompletionResult;
import name.mivitec.clang.dto.diag.Diagnostic;
import name.mivitec.clang.dto.index.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class clang_wrapper implements Tokenizable, DiagnosticsProvider, Indexer {
	private static Logger log = LoggerFactory.getLogger("SmartEngine");

	private static boolean loaded = false;

	private static void loadLibrary(File libDir, String libName) {
		// For libName "z" this gives libDir/libz.so; System.load needs this absolute path.
		File libFile = new File(libDir, "lib" + libName + ".so");
		String absolutePath = libFile.getAbsolutePath();
		log.debug("loading {}, file exists={}", absolutePath, libFile.exists());
		System.load(absolutePath);
	}

	/**
	 * Being synchronized, concurrent first calls load the set only once. A failing load throws
	 * before loaded is set, so a later call starts over from the first library.
	 */
	public synchronized static void loadLibraries(File libDir) {
		if (!loaded) {
			loadLibrary(libDir, "c");
			loadLibrary(libDir, "dl");
			loadLibrary(libDir, "m");
			loadLibrary(libDir, "stdc++");
			loadLibrary(libDir, "gnustl_shared");
			loadLibrary(libDir, "z");
			loadLibrary(libDir, "clang");
			loadLibrary(libDir, "clang_wrapper");
			loaded = true;
		}
	}

	public native static Index createIndex(boolean excludeDecl);

	public native static void dispose(Index index);

	public native static TranslationUnit parseTranslationUnit(Index index, String fileName, String[] compilerArgs,
			UnsavedFile[] unsavedFiles, int options);

	public native static void dispose(TranslationUnit unit);

	public native static void reparseTranslationUnit(TranslationUnit unit, UnsavedFile[] unsavedFiles);

	public native List<CompletionResult> complete(TranslationUnit unit, String fileName, int line, int column,
			UnsavedFile[] unsavedFiles, int options, boolean includeMacros);

	@Override
	public native Token[] tokenize(TranslationUnit unit, String mainFileName);

	@Override
	public native Diagnostic[] getDiagnostics(TranslationUnit unit);

	@Override
	public native List<? extends Entity> indexTranslationUnit(Index index, TranslationUnit unit, int options,
			String mainFileName);

	public native static void toggleCrashRecovery(boolean isEnabled);

	public native List<String> getIncludes(TranslationUnit unit, String mainFileName);
}
