/*
 * Implemented by the host activity; onTextEntered returns whether the dialog may close.
 */
package name.mivitec.android.ui.dialog;

public interface TypeTextDialogListener {
	public boolean onTextEntered(int actionId, String text);
	public void onCancelled(int actionId);
}
