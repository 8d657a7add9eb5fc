/*
 * Runs real libclang parses through clang_wrapper and checks what each wrapper makes of the raw
 * results: tokens and diagnostics moved back over a prepended prefix, UTF-8 byte offsets turned
 * into char offsets, entries of other files dropped, and struct members nested under their struct.
 * Tests build their unit through parse, which keeps the index and unit in fields that dispose
 * frees afterwards. The last test instead drives a SmartEngine's background parses and waits for
 * them with settle.
 */
package name.mivitec.clang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.Token;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.UnsavedFile;
import name.mivitec.clang.dto.diag.Diagnostic;
import name.mivitec.clang.dto.diag.Fix;
import name.mivitec.clang.dto.index.Entity;
import name.mivitec.clang.dto.index.Struct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrappers the engine chains behind the native clang_wrapper, over units libclang really parses.
 * Robolectric's runner, so the native library loads into the same class loader as the other tests'.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartEngineRulesTest {
	/**
	 * Prepended to CODE so that LED is defined; its 15 characters and one line are the shift the
	 * correcting wrappers take back.
	 */
	private static final String PREFIX = "#define LED 13\n";
	/**
	 * The last line misspells twice as twise, so the -fspell-checking parse reports a diagnostic
	 * with a fix naming twice; b.h is given as the second unsaved file.
	 */
	private static final String CODE = "#include \"b.h\"\nstruct Point { int x; int y; };\nint twice(int v) { return v * 2; }\nint f() { return twise(LED); }\n";

	private final clang_wrapper clang = new clang_wrapper();
	private Index index;
	private TranslationUnit unit;

	/**
	 * Loads the native wrapper from the folder holding the test resource, then parses a.cpp and
	 * b.h from memory rather than from disk.
	 */
	private TranslationUnit parse(String source, String header) {
		clang_wrapper.loadLibraries(new File(getClass().getClassLoader().getResource("smartengine/libclang_wrapper.so").getFile()).getParentFile());
		index = clang_wrapper.createIndex(false);
		unit = clang_wrapper.parseTranslationUnit(index, "./a.cpp", new String[] { "-fspell-checking" },
				new UnsavedFile[] { unsaved("./a.cpp", source), unsaved("./b.h", header) }, 7);
		return unit;
	}

	private static UnsavedFile unsaved(String name, String source) {
		UnsavedFile file = new UnsavedFile();
		file.setFilename(name);
		file.setSource(source);
		return file;
	}

	/** The engine is briefly idle between a parse and the workers its end starts: idle for a while. */
	private static void settle(SmartEngine engine) throws InterruptedException {
		while (engine.isBusy()) Thread.sleep(10);
		// A worker that starts more than 300 ms after the first wait ends would be missed by the
		// second wait.
		Thread.sleep(300);
		while (engine.isBusy()) Thread.sleep(10);
	}

	@After
	public void dispose() {
		// JUnit makes a new instance for each test, so in the engine test, which never calls
		// parse, both fields are still null here.
		clang_wrapper.dispose(unit);
		clang_wrapper.dispose(index);
	}

	@Test
	public void prefixTokensAreDroppedAndTheOthersShiftedToEditorPositions() {
		CorrectLocationTokenizable tokenizable = new CorrectLocationTokenizable(-1, -PREFIX.length());
		tokenizable.setTokenizable(clang);
		Token[] tokens = tokenizable.tokenize(parse(PREFIX + CODE, ""), "./a.cpp");

		// The #define tokens are gone, so the first token is the # of #include at editor offset 0.
		assertEquals("#", tokens[0].getSpelling());
		assertEquals(0, tokens[0].getLocation().getOffset());
		for (Token token : tokens) {
			if (token.getSpelling().equals("twise")) {
				assertEquals(CODE.indexOf("twise"), token.getLocation().getOffset());
				assertEquals(CODE.indexOf("twise") + 5, token.getLocation().getEnd());
				assertEquals(4, token.getLocation().getLine());
			}
		}
	}

	@Test
	public void utf8ByteOffsetsBecomeCharOffsets() {
		// ä takes 2 UTF-8 bytes, € takes 3, and the emoji takes 4 bytes but two chars. So the
		// newline is at byte 12 but at char 7, where the comment token must end.
		String source = "// \u00e4\u20ac\ud83d\ude00\nint x;\n";
		CorrectLocationUtfTokenizable tokenizable = new CorrectLocationUtfTokenizable();
		tokenizable.setTokenizable(clang);
		// The text is needed to map byte offsets to chars, so it is set before tokenize.
		tokenizable.setSource(source);
		Token[] tokens = tokenizable.tokenize(parse(source, ""), "./a.cpp");

		assertEquals(source.indexOf("\n"), tokens[0].getLocation().getEnd());
		assertEquals(source.indexOf("int"), tokens[1].getLocation().getOffset());
		assertEquals(source.indexOf("x;"), tokens[2].getLocation().getOffset());
	}

	@Test
	public void onlyTheMainFilesDiagnosticsStayWithTheirFixesInEditorPositions() {
		FilenameFilterDiagnosticable filter = new FilenameFilterDiagnosticable(clang);
		filter.setFilename("./a.cpp");
		CorrectLocationDiagnosticable correct = new CorrectLocationDiagnosticable(-1, -PREFIX.length());
		correct.setDiagnosticable(filter);
		parse(PREFIX + CODE, "int broken = ;\n");
		// The header's broken line adds diagnostics that clang reports but the filename filter
		// drops.
		assertNotEquals(0, clang.getDiagnostics(unit).length - correct.getDiagnostics(unit).length);

		Diagnostic[] diagnostics = correct.getDiagnostics(unit);
		assertEquals(1, diagnostics.length);
		assertEquals(4, diagnostics[0].getLocation().getLine());
		Fix fix = diagnostics[0].getFixes()[0];
		assertEquals("twice", fix.getMessage());
		// The fix range, shifted as well, covers exactly the misspelled word in CODE.
		assertEquals("twise", CODE.substring(fix.getStartLocation().getOffset(), fix.getEndLocation().getOffset()));
	}

	@Test
	public void membersHangUnderTheirContainerAndHeadersAreLeftOut() {
		FilenameFilterIndexable filter = new FilenameFilterIndexable(clang);
		filter.setFilename("./a.cpp");
		List<? extends Entity> entities = new ParentChildIndexable(filter).indexTranslationUnit(index,
				parse(CODE + "struct Outer { struct Inner { int z; }; };\n", "int fromHeader;\n"), 0, "./a.cpp");

		// The five are Point, twice, f, Outer and Inner. x, y and z hang under their structs, and
		// the header's fromHeader is filtered out.
		assertEquals(5, entities.size());
		Struct point = (Struct) entities.get(0);
		assertEquals("Point", point.getSpelling());
		assertEquals(2, point.getVariables().size());
		assertEquals("y", point.getVariables().get(1).getSpelling());
		assertEquals("twice", entities.get(1).getSpelling());
		assertEquals("f", entities.get(2).getSpelling());
		// a struct in a struct stays at the first level, with its own members
		assertEquals("Inner", entities.get(4).getSpelling());
		assertEquals("z", ((Struct) entities.get(4)).getVariables().get(0).getSpelling());
	}

	/** A renamed file, typed into again while its failed reparse runs: the waiting parse goes on with the unit that one left. */
	@Test
	public void aParseCancelledAfterARenameLeavesNoUnitBehind() throws Exception {
		SmartEngine engine = new SmartEngine();
		engine.getState().setClang_path(new File(getClass().getClassLoader().getResource("smartengine/libclang_wrapper.so").getFile()).getParentFile());
		engine.getState().setCmdLineArguments(Collections.<String>emptyList());
		assertTrue(engine.ensureInitialized());
		final String[] name = { "a.cpp" };
		final StringBuilder program = new StringBuilder();
		// Ten thousand functions make each parse long enough for the later calls to land while one
		// is running.
		for (int i = 0; i < 10000; i++) program.append("int f" + i + "(int v) { return v * " + i + "; }\n");
		SourceFile file = new SourceFile() {
			@Override public String getFileName() { return name[0]; }
			@Override public String getProgram() { return program.toString(); }
			@Override public boolean isPrimary() { return true; }
		};
		engine.parseAsync(file);
		settle(engine);

		name[0] = "b.cpp";
		program.append("int g;\n");
		engine.parseAsync(file);
		SmartEngine.ParseWorker renamed = engine.parseWorker;
		// typed again while the failed reparse's fresh parse runs
		Thread.sleep(20);
		program.append("int h;\n");
		engine.parseAsync(file);
		settle(engine);
		// The renamed file's unit must have been freed (pointer 0) or be the very unit the engine
		// now holds for the file. Any other unit would be left with no owner.
		assertTrue(renamed.getUnit().getPointer() == 0 || renamed.getUnit() == engine.state.data.get(file).tu);
		engine.dispose();
	}
}
