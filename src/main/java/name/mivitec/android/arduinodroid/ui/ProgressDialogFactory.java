/*
 * Builds a progress dialog that is already on screen when returned, showing the app's own layout
 * on a transparent window, so show has nothing left to do.
 */
package name.mivitec.android.arduinodroid.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calbetra.IProgressDialogFactory;

import name.mivitec.android.arduinodroid2.R;

public class ProgressDialogFactory implements IProgressDialogFactory {

    @Override
    public Dialog build(Context context, String message) {
        // Indeterminate and not cancelable; show displays it at once.
        ProgressDialog progressDialog = ProgressDialog.show(context, null, null, true, false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_progress);
        return progressDialog;
    }

    @Override
    public void show(Dialog dialog) {
        //do nothing
    }


}
