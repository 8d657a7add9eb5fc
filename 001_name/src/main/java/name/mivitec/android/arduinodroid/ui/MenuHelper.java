package name.mivitec.android.arduinodroid.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.util.Arrays;

/**
 * Fills the menus that name files and tells which file an item names.
 */
class MenuHelper {

	private static final String FILE = "FILE";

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
			if (new File(child, child.getName() + ".ino").isFile()) {
				addFile(menu, child, listener);
			} else if (child.isDirectory()) {
				addSketches(menu, child, listener);
			}
		}
	}

	File getFile(MenuItem item) {
		return new File(item.getIntent().getStringExtra(FILE));
	}
}
