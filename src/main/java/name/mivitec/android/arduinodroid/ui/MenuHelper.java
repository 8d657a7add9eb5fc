/*
 * Builds menu items that carry a file path or a board id as an Intent extra, so one shared click
 * listener can read back the picked file through getFile or board through getBoard. Board items
 * are checkable, and updateItem matches their check mark to the board saved in Preferences.
 */
package name.mivitec.android.arduinodroid.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.util.Arrays;

import processing.app.Preferences;

/**
 * Fills the menus that name files or boards and tells which file or board an item names.
 */
class MenuHelper {

	/**
	 * Extra keys: a file item and a board item differ only in which of these their Intent holds.
	 */
	private static final String FILE = "FILE";
	private static final String BOARD = "BOARD";

	void addFile(Menu menu, File file, MenuItem.OnMenuItemClickListener listener) {
		MenuItem item = menu.add(file.getName());
		item.setIntent(new Intent().putExtra(FILE, file.getPath()));
		item.setOnMenuItemClickListener(listener);
	}

	/** Adds each sketch folder (a folder holding folder name + ".ino") found under folder. */
	void addSketches(Menu menu, File folder, MenuItem.OnMenuItemClickListener listener) {
		File[] children = folder.listFiles();
		if (children == null) {
			return;
		}
		Arrays.sort(children);
		for (File child : children) {
			// A folder holding a file named after itself plus .ino is a sketch and is not searched
			// further; e.g. Blink/Blink.ino adds Blink, while any other folder is searched
			// recursively.
			if (new File(child, child.getName() + ".ino").isFile()) {
				addFile(menu, child, listener);
			} else if (child.isDirectory()) {
				addSketches(menu, child, listener);
			}
		}
	}

	/**
	 * Only for items made by addFile; on other items the FILE extra is null.
	 */
	File getFile(MenuItem item) {
		return new File(item.getIntent().getStringExtra(FILE));
	}

	// board menu
	/** A checkable item for the board with this id (boards.txt, see Base). */
	MenuItem addBoard(Menu menu, String board, String title, MenuItem.OnMenuItemClickListener listener) {
		MenuItem item = menu.add(title);
		item.setIntent(new Intent().putExtra(BOARD, board));
		item.setCheckable(true);
		item.setOnMenuItemClickListener(listener);
		return item;
	}

	String getBoard(MenuItem item) {
		return item.getIntent().getStringExtra(BOARD);
	}

	/** Checks the item of the board chosen in Preferences. */
	void updateItem(MenuItem item) {
		// An item without a BOARD extra is always left unchecked.
		item.setChecked(getBoard(item) != null && getBoard(item).equals(Preferences.get("board")));
	}
}
