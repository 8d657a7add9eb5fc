/*
 * Dialog that shows a message and a text field, and reports the typed text or a cancel to its host
 * activity. The host is cast to TypeTextDialogListener unchecked, so it must implement that
 * interface. newInstance packs the title, the message, optional initial text and an action id into
 * the arguments. Every callback carries that id, so one activity can tell several dialogs apart.
 * Cancel always dismisses, while OK and the keyboard's Done dismiss only when onTextEntered
 * returns true.
 */
package name.mivitec.android.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import name.mivitec.android.ui.R;

public class TypeTextDialogFragment extends DialogFragment implements
		TextView.OnEditorActionListener {

	private TextView messageView;
	private EditText inputField;
	private Button okButton;
	private Button cancelButton;

	private int actionId;

	public static TypeTextDialogFragment newInstance(String title,
			String message, String text, int actionId) {
		Bundle args = new Bundle();
		args.putString("TITLE", title);
		args.putString("MESSAGE", message);
		// When text is null the TEXT key is absent, so populate leaves the field as the layout
		// defines it.
		if (text != null)
			args.putString("TEXT", text);
		args.putInt("ACTION_ID", actionId);

		TypeTextDialogFragment f = new TypeTextDialogFragment();
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.type_text_dialog, null);
		bindViews(v);
		// After recreation, populate reads the saved bundle, which onSaveInstanceState fills with
		// MESSAGE and ACTION_ID but no TEXT.
		populate(savedInstanceState == null ? getArguments()
				: savedInstanceState);
		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The title is always read from the arguments, which are kept across recreation.
		dialog.setTitle(getArguments().getString("TITLE"));
		// onCreateDialog runs before onCreateView in a DialogFragment, so actionId is set before
		// populate attaches the listeners that use it.
		actionId = savedInstanceState != null ? savedInstanceState
				.getInt("ACTION_ID") : getArguments().getInt("ACTION_ID");
		return dialog;
	}

	private void bindViews(View v) {
		messageView = v.findViewById(R.id.TypeTextDialog_message);
		inputField = v.findViewById(R.id.TypeTextDialog_input);
		cancelButton = v.findViewById(R.id.TypeTextDialog_cancel);
		okButton = v.findViewById(R.id.TypeTextDialog_ok);
	}

	private void populate(Bundle args) {
		messageView.setText(args.getString("MESSAGE"));
		if (args.containsKey("TEXT"))
			inputField.setText(args.getString("TEXT"));

		inputField.requestFocus();
		// getDialog is non-null here because onCreateDialog has already run; the keyboard is asked
		// to show with focus on the field.
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		inputField.setOnEditorActionListener(this);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TypeTextDialogListener) getActivity())
						.onCancelled(actionId);
				dismiss();
			};
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			};
		});

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only Done submits; any other action returns false, so its default handling still
		// applies.
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			submit();
			handled = true;
		}
		return handled;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreateDialog can restore it, and the message for populate; the input keeps
		// its own text.
		outState.putInt("ACTION_ID", actionId);
		outState.putString("MESSAGE", getArguments().getString("MESSAGE"));
	}

	private void submit() {
		// If the listener returns false, for example to reject the input, the dialog stays open
		// for another try.
		boolean okToClose = ((TypeTextDialogListener) getActivity())
				.onTextEntered(actionId, inputField.getText().toString());
		if (okToClose) {
			dismiss();
		}
	}

}
