/*
 * Turns an EditText into a viewer whose text can be selected and copied but not typed into. Each
 * constructor calls the matching superclass constructor and then setupReadOnly. That method
 * removes the key listener, hides the soft keyboard and cursor, and installs two action-mode
 * callbacks. The selection callback cuts the floating menu down to select-all and copy. The
 * insertion callback refuses to start, so no paste menu appears.
 */
package name.mivitec.android.ui.viewer;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class ReadOnlyEditText extends EditText {

	public ReadOnlyEditText(Context context) {
		super(context);
		setupReadOnly();
	}

	private void setupReadOnly() {
		setCustomSelectionActionModeCallback(new SelectionActionModeCallback());		
		setCustomInsertionActionModeCallback(new InsertionActionModeCallback());
		setShowSoftInputOnFocus(false);		
		setSingleLine(false);
		setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		setCursorVisible(false);
		setFocusable(false);
		// This runs after setFocusable(false) because making text selectable turns focusability
		// back on, so touches can still start a selection.
		setTextIsSelectable(true);			
		// With a null key listener, hardware keys cannot edit the text.
		setKeyListener(null);
        // On devices from two manufacturers, matched by name ignoring case, touch focus is turned
        // off and any current focus is dropped.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("redmi")) {
            setFocusableInTouchMode(false);
            clearFocus();
        }				
	}

	public ReadOnlyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupReadOnly();
	}

	public ReadOnlyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupReadOnly();
	}

	public ReadOnlyEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setupReadOnly();
	}

	private static class SelectionActionModeCallback implements ActionMode.Callback {

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			// Returning false leaves clicks to the default text-view handling, so select-all and
			// copy still act.
			return false;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            try {
				CharSequence selectAllTitle = menu.findItem(android.R.id.selectAll).getTitle();
				CharSequence copyTitle = menu.findItem(android.R.id.copy).getTitle();
				// Titles are read before clearing so the rebuilt items keep the system's localized
				// labels. If either item is absent, findItem gives null, and the exception leaves
				// the menu as the system built it.
				menu.clear();
				menu.add(0, android.R.id.selectAll, 0, selectAllTitle);
				menu.add(0, android.R.id.copy, 0, copyTitle);
            }
			catch(Exception e) {
				// do nothing
			}
            return true;
		}

	}

    private static class InsertionActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false cancels the insertion mode, so tapping at the cursor shows no paste
            // menu.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

    }

}
