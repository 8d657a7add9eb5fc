/*
 * Inserts typed text at the EditText's selection start and sends backspace as a delete key-down
 * event. Every action does nothing while the field is disabled.
 */
package name.mivitec.android.keyboard;

import android.view.KeyEvent;
import android.widget.EditText;

/**
* Adapter between {@link KeyboardListener} and {@link EditText}
*/
public class TextFieldKeyboard implements KeyboardListener {

	private EditText editText;

	public TextFieldKeyboard(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void typeChar(char character) {
		insertText(new String(new char[] {character})); 
	}

	@Override
	public void backspace() {
		// Only ACTION_DOWN is dispatched, with no matching key-up.
		if (editText.isEnabled())
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	@Override
	public void typeSpace() {
		insertText(" ");
	}

	@Override
	public void typeEnter() {
		insertText("\n");
	}

	protected void insertText(String text) {
		if (editText.isEnabled()) {
			// A selected range is not replaced; the text goes in at its start.
			editText.getText().insert(editText.getSelectionStart(), text);
		}
	}
	
}
