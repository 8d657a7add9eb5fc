/*
 * Click listener whose onClick does nothing; it only keeps a reference to the adapter passed in.
 */
package name.mivitec.android.ui.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final CodeCompleteAdapter adapter;

    public EmptyClickListener(CodeCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
