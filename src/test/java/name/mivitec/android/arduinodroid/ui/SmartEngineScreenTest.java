/*
 * Runs the smart engine on real sketch files through MainActivity and checks what it feeds back:
 * colour spans, the outline tree, diagnostics with fixes, completions, block highlight, hints, and
 * header lookup across tabs, library installs and a reopened sketch. The engine works off the main
 * thread and posts its results, so every edit or tab switch is followed by waitForEngine before
 * activity.diagnostics or the editor text is read.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import name.mivitec.android.arduinodroid.App;
import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.ui.adapter.CodeCompleteItem;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.diag.Diagnostic;
import name.mivitec.clang.dto.index.Entity;
import pl.polidea.treeview.AbstractTreeViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class SmartEngineScreenTest {
	/**
	 * The sketch holds a misspelt digitalWrit so that one diagnostic carries a fix, a struct with
	 * two members for the outline, and a loop body left without its closing brace.
	 */
	private static final String SKETCH = "// blink a led\nstruct Led { int pin; int level; };\n\nint twice(int v) { return v * 2; }\n\n"
			+ "void setup() {\n  Led led;\n  pinMode(twice(led.pin), OUTPUT);\n  digitalWrit(13, HIGH);\n  Serial.begin(9600);\n}\n\n"
			+ "void loop() {\n  if (true) {\n}\n";

	private static void waitForEngine(MainActivity activity) throws InterruptedException {
		// Polls isBusy every 100 ms for at most 600 rounds, about 60 s, then waits a little longer
		// and idles the main looper so the results the engine posted are applied.
		for (int i = 0; i < 600 && activity.smartEngine.isBusy(); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int colourAt(MainActivity activity, String word) {
		Editable text = activity.editor.getText();
		// Only the first occurrence is looked at, so each word passed must first appear where its
		// colour is checked; 0 is returned when no colour span covers that character.
		int at = text.toString().indexOf(word);
		ForegroundColorSpan[] spans = text.getSpans(at, at + 1, ForegroundColorSpan.class);
		return spans.length > 0 ? spans[0].getForegroundColor() : 0;
	}

	@Test
	public void colorsOutlinesDiagnosesFixesCompletesAndHintsASketch() throws Exception {
		File folder = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Blink.ino"), SKETCH);
		MainActivity activity = MainActivityTest.start(folder);
		waitForEngine(activity);

		int typeColour = activity.editor.getTheme().getTokenKindColor(HighlightTokenKind.TYPE);
		assertEquals(typeColour, colourAt(activity, "Led led"));
		assertEquals(activity.editor.getTheme().getTokenKindColor(HighlightTokenKind.KEYWORD), colourAt(activity, "return"));
		assertEquals(activity.editor.getTheme().getTokenKindColor(HighlightTokenKind.COMMENT), colourAt(activity, "// blink"));

		AbstractTreeViewAdapter<?> outline = (AbstractTreeViewAdapter<?>) ((ListView) activity.findViewById(R.id.Main_navigator)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < outline.getCount(); i++) {
			// Each row reads as its tree level followed by the entity spelling, so the members of
			// Led show at level 1 beneath it.
			rows.add(outline.getTreeNodeInfo(i).getLevel() + ((Entity) outline.getTreeId(i)).getSpelling());
		}
		assertEquals("[0Led, 1pin, 1level, 0twice, 0setup, 0loop]", rows.toString());

		Diagnostic typo = null;
		for (Diagnostic diagnostic : activity.diagnostics) {
			// Keeps the last diagnostic that offers fixes; only the typo is expected to have any.
			typo = diagnostic.getFixes().length > 0 ? diagnostic : typo;
		}
		assertEquals("digitalWrite", typo.getFixes()[0].getMessage());
		ListView list = (ListView) activity.findViewById(R.id.Main_diagnostics);
		// a long press, with no tap before: the menu of the row's own fixes
		View shownRow = list.getChildAt(activity.diagnostics.indexOf(typo) - list.getFirstVisiblePosition());
		// getChildAt counts only shown children, so the adapter position is shifted by the first
		// visible one.
		assertTrue(shownRow.findViewById(R.id.Diagnostic_fixButton).performLongClick());
		assertEquals("digitalWrite", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// A fresh row from the adapter, whose plain click applies the first fix in the editor.
		View row = list.getAdapter().getView(activity.diagnostics.indexOf(typo), null, list);
		row.findViewById(R.id.Diagnostic_fixButton).performClick();
		assertTrue(activity.editor.getText().toString().contains("  digitalWrite(13, HIGH);\n"));
		waitForEngine(activity);
		for (Diagnostic diagnostic : activity.diagnostics) {
			// After the fix and a new parse, no diagnostic names the old spelling.
			assertFalse(diagnostic.getSpelling().contains("digitalWrit'"));
		}

		String text = activity.editor.getText().toString();
		// 7 is the length of "Serial.", which puts the cursor just after the dot so the
		// completions are Serial's members.
		activity.editor.setSelection(text.indexOf("Serial.") + 7);
		MainActivityTest.menu(activity, R.string.Menu_autocomplete);
		ListAdapter completions = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < completions.getCount(); i++) {
			titles.add(completions.getItem(i).toString());
		}
		assertTrue(titles.toString(), titles.toString().contains("println("));
		// each parameter in its own style
		Spanned begin = (Spanned) ((CodeCompleteItem) completions.getItem(titles.indexOf("void begin(unsigned long, uint8_t)"))).getTitle();
		// Only spans wrapping a StyleSpan are kept; they mark the name and each parameter type but
		// not the return type.
		List<String> styled = new ArrayList<String>();
		for (CharacterStyle span : begin.getSpans(0, begin.length(), CharacterStyle.class)) {
			if (span.getUnderlying() instanceof StyleSpan) styled.add(begin.subSequence(begin.getSpanStart(span), begin.getSpanEnd(span)).toString());
		}
		assertEquals("[begin, unsigned long, uint8_t]", styled.toString());
		// Picking end inserts its name at the cursor, ahead of the existing begin, as the next
		// assertion expects.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, titles.indexOf("void end()"), 0);
		assertTrue(activity.editor.getText().toString().contains("Serial.endbegin(9600)"));

		// The cursor on the opening brace of setup turns on the matching-block highlight.
		activity.editor.setSelection(text.indexOf("{", text.indexOf("void setup")));
		assertTrue(activity.editor.hasBlockHighlight());

		waitForEngine(activity);
		// Adding 2 puts the cursor inside the word twice, where the hint asks the engine for that
		// function's declaration.
		activity.editor.setSelection(activity.editor.getText().toString().indexOf("twice(led") + 2);
		MainActivityTest.menu(activity, R.string.Menu_smart_engine_hint);
		assertEquals("int twice(int v)", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Joins the diagnostic spellings into one string, so they can be compared whole and shown in
	 * failing asserts.
	 */
	private static String spellings(MainActivity activity) {
		List<String> spellings = new ArrayList<String>();
		for (Diagnostic diagnostic : activity.diagnostics) {
			spellings.add(diagnostic.getSpelling());
		}
		return spellings.toString();
	}

	@Test
	public void findsTheSketchsOwnHeadersAndAnInstalledLibraryAndForgetsAClosedSketch() throws Exception {
		// The sketch includes its own wind.h and a library header not yet installed, and notes.h
		// is a further header shown in its own tab.
		File folder = new File(Files.createTempDirectory("sketches").toFile(), "Anemometer");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Anemometer.ino"),
				"#include \"wind.h\"\n#include <BarsMeter.h>\n\nvoid setup() {\n  windBegin();\n}\n\nvoid loop() {\n}\n");
		MainActivityTest.write(new File(folder, "wind.h"), "void windBegin();\n");
		MainActivityTest.write(new File(folder, "notes.h"), "// calibration\n");
		MainActivity activity = MainActivityTest.start(folder);
		waitForEngine(activity);
		assertEquals("['BarsMeter.h' file not found]", spellings(activity));

		// the library manager installs the library while notes.h is shown: found once the main file is shown again
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
		waitForEngine(activity);
		// The library is written straight into the libraries directory; the RESULT_OK from the
		// library manager then tells the main screen that libraries changed.
		File library = new File(App.get().getLibrariesDir(), "BarsMeter");
		new File(library, "src").mkdirs();
		MainActivityTest.write(new File(library, "src/BarsMeter.h"), "void barsBegin();\n");
		MainActivityTest.menu(activity, R.string.Menu_library_manager);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		waitForEngine(activity);
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(0));
		waitForEngine(activity);
		assertEquals("[]", spellings(activity));

		// notes.h renamed, then typed in: parsed under its new name
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
		waitForEngine(activity);
		// The tab is renamed through the menu dialog and then edited, so the parse must use tune.h
		// and report the missing semicolon.
		MainActivityTest.menu(activity, R.string.Menu_rename);
		MainActivityTest.typeInDialog(activity, "tune.h");
		activity.editor.append("int tempo\n");
		waitForEngine(activity);
		assertTrue(spellings(activity), spellings(activity).contains("expected ';'"));
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(0));
		waitForEngine(activity);

		// saved with a ';' missing, opened again and mended: the closed sketch's text is gone
		Editable text = activity.editor.getText();
		// Removes the ';' after windBegin() so the saved file holds a syntax error.
		text.delete(text.toString().indexOf("();") + 2, text.toString().indexOf("();") + 3);
		MainActivityTest.menu(activity, R.string.Menu_save);
		waitForEngine(activity);
		assertTrue(spellings(activity), spellings(activity).contains("expected ';'"));
		MenuItem item = new RoboMenuItem();
		item.setIntent(new Intent().putExtra("FILE", folder.getPath()));
		// Reopens the same sketch folder through the FILE extra, as the open-file menu does.
		new OpenFileMenuListener(activity).onMenuItemClick(item);
		waitForEngine(activity);
		text = activity.editor.getText();
		// Puts the ';' back after windBegin(); an empty list shows the engine parsed the new text
		// and kept none of the text saved before reopening.
		text.insert(text.toString().indexOf("()\n") + 2, ";");
		waitForEngine(activity);
		assertEquals("[]", spellings(activity));
	}
}
