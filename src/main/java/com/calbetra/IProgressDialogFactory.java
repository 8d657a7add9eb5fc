/*
 * Builds a progress dialog for a context and message, and shows a given dialog.
 */
package com.calbetra;

import android.app.Dialog;
import android.content.Context;

/**
 * Makes the dialog shown while an operation runs; show(dialog) shows one that build() did not.
 */
public interface IProgressDialogFactory {

	Dialog build(Context context, String message);

	void show(Dialog dialog);
}
