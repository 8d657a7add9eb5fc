/*
 * Drives MainActivity's on-screen keyboard with synthetic touches and checks what it types into
 * the editor, then checks which purchase entries the options menu shows. Each test opens a fresh
 * sketch whose only file holds "{}", using MainActivityTest's launch helper. The keyboard test
 * builds its own DefaultLayoutSet, lays it out at the view's current size, and taps the key
 * centres that layout reports, so those centres match what the view uses. Every touch ends by
 * idling the main looper so that posted and delayed work has run before the next assertion.
 */
package name.mivitec.android.arduinodroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.android.vending.billing.BillingService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.keyboard.KeyboardView;
import name.mivitec.android.keyboard.layout.KeyboardLayout;
import name.mivitec.android.keyboard.layout.Point2;
import name.mivitec.android.keyboard.layout.TextStyle;
import name.mivitec.android.keyboard.model.layouts.DefaultLayoutSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardAndFeaturesTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// A fresh temporary parent on every run, so no state carries over between tests; the
		// folder name matches its .ino file.
		File folder = new File(Files.createTempDirectory("sketches").toFile(), "Blink");
		folder.mkdirs();
		MainActivityTest.write(new File(folder, "Blink.ino"), "{}");
		controller = MainActivityTest.launch(folder);
		activity = controller.get();
	}

	/**
	 * Advances the paused main looper's clock by 400 ms and runs everything that falls due,
	 * including delayed tasks, not only those due now.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** A finger down at (x0, y0), moved and lifted at (x1, y1). */
	private static void touch(View view, float x0, float y0, float x1, float y1) {
		// Every event shares down time t and is spaced 10 ms apart; a tap (same start and end)
		// sends only DOWN and UP.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// A swipe from (100, 300) to (100, 50) passes through the midpoint (100, 175) before
		// ending at (100, 50).
		if (x0 != x1 || y0 != y1) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
		idle();
	}

	/** Taps the key of c as the layout places it; at the keyboard's top edge when top is set. */
	private static void tap(KeyboardView kb, KeyboardLayout layout, char c, boolean top) {
		// Looks for the first row holding c; the index of c in that row's characters is the column
		// given to getCharPosition.
		for (int row = 0; row < layout.getRowCount(); row++) {
			String chars = new String(layout.getRowChars(row));
			if (chars.indexOf(c) >= 0) {
				Point2 center = layout.getCharPosition(new Point2(chars.indexOf(c), row));
				// With top set the touch lands at y = 0 but keeps the key's x.
				touch(kb, center.x, top ? 0 : center.y, center.x, top ? 0 : center.y);
				return;
			}
		}
		// Fails the test, naming the character, when no row of the layout holds it.
		throw new AssertionError(c);
	}

	/**
	 * Must be called with the view's current size before getCharPosition; positions from another
	 * size would miss the keys.
	 */
	private static KeyboardLayout laidOut(KeyboardLayout layout, KeyboardView kb) {
		layout.layout(new TextStyle(), kb.getWidth(), kb.getHeight());
		return layout;
	}

	@Test
	public void keyboardTypesAtTheCaretSwipesDeleteAndSwitchToSymbols() {
		activity.findViewById(R.id.Main_keyboardButton).performClick();
		idle();
		KeyboardView kb = (KeyboardView) activity.findViewById(R.id.Main_kb);
		assertEquals(View.VISIBLE, kb.getVisibility());
		// Robolectric's SurfaceView never reports a surface on its own, so the change is emitted
		// by hand to hand the keyboard its size.
		shadowOf(kb).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, kb.getWidth(), kb.getHeight());
		// Built with the activity's own scale so the test's key positions agree with the
		// keyboard's.
		DefaultLayoutSet set = new DefaultLayoutSet(MainActivity.KEYBOARD_SCALE);
		float w = kb.getWidth(), h = kb.getHeight();
		// Caret between '{' and '}', so everything typed lands inside the braces.
		activity.editor.setSelection(1);
		tap(kb, laidOut((KeyboardLayout) set.getShiftedLayout(), kb), 'Y', false);
		touch(kb, w / 2, h - 1, w / 2, h / 4); // up: the symbols
		touch(kb, w / 2, h / 4, w / 2, h - 1); // down: the lower-case letters

		// turned to landscape while shown: the keys take the new width, the lower-case letters stay
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		idle();
		// The keyboard must still be laid out and shown after the rotation, or the taps below
		// would hit nothing.
		assertTrue(kb.getHeight() > 0);
		shadowOf(kb).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, kb.getWidth(), kb.getHeight());
		// A new set, laid out at the landscape size, so key centres follow the new width.
		set = new DefaultLayoutSet(MainActivity.KEYBOARD_SCALE);
		KeyboardLayout lower = laidOut((KeyboardLayout) set.getLowerLayout(), kb);
		KeyboardLayout symbols = laidOut((KeyboardLayout) set.getSymbolsLayout(), kb);
		w = kb.getWidth();
		h = kb.getHeight();

		tap(kb, lower, 'i', false);
		tap(kb, lower, 'n', false);
		tap(kb, lower, 't', false);
		// Swipe from a quarter to three quarters of the width at mid height.
		touch(kb, w / 4, h / 2, w * 3 / 4, h / 2); // right: space
		tap(kb, lower, 'x', false);
		tap(kb, lower, ';', true);
		// "{" + "Y" + "int" + " " + "x" + ";" + "}" gives "{Yint x;}".
		assertEquals("{Yint x;}", activity.editor.getText().toString());

		touch(kb, w * 3 / 4, h / 2, w / 4, h / 2); // left: backspace
		assertEquals("{Yint x}", activity.editor.getText().toString());

		// up: the symbols, at the second swipe, as the toggles left by a swipe down from the symbols have it
		touch(kb, w / 2, h - 1, w / 2, h / 4);
		touch(kb, w / 2, h - 1, w / 2, h / 4);
		tap(kb, symbols, '+', false);
		assertEquals("{Yint x+}", activity.editor.getText().toString());

		// a tap, and the keyboard hidden at once: its surface goes before the tap's highlight ends
		long t = SystemClock.uptimeMillis();
		kb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
		kb.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w / 2, h / 2, 0));
		activity.findViewById(R.id.Main_keyboardButton).performClick();
		assertEquals(View.GONE, kb.getVisibility());
		// The fake holder never destroys its surface itself, so each registered callback is told
		// directly.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(kb).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		// Two seconds let any redraw still pending from the tap run after the surface is gone; the
		// test only requires that nothing throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void purchaseEntriesShowWhatIsNotBought() {
		// optionsMenu is the menu the activity built while being set up.
		Menu menu = activity.optionsMenu;
		for (int feature : new int[] { R.string.Menu_purchase_premium, R.string.Menu_purchase_themes,
				R.string.Menu_purchase_dropbox, R.string.Menu_purchase_smart_engine, R.string.Menu_purchase_tiny_keyboard }) {
			assertTrue(menu.findItem(feature).isVisible());
		}
		// Marking one feature bought must, once posted work runs, hide only that entry; premium
		// stays offered.
		BillingService.get(activity).setPurchased("themes");
		idle();
		assertFalse(activity.optionsMenu.findItem(R.string.Menu_purchase_themes).isVisible());
		assertTrue(activity.optionsMenu.findItem(R.string.Menu_purchase_premium).isVisible());
	}
}
