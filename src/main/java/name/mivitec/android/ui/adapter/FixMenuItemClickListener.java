/*
 * Applies the fix named by a context-menu item: it reads the diagnostic and the fix index back
 * from the item's Intent extras, calls applyFix, then clears pendingDiagnostic. Returning true
 * marks the click as handled, and a missing index defaults to 0.
 */
package name.mivitec.android.ui.adapter;

import android.view.MenuItem;

import name.mivitec.clang.dto.diag.Diagnostic;

class FixMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final DiagnosticAdapter adapter;

    public FixMenuItemClickListener(DiagnosticAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Diagnostic diagnostic = (Diagnostic) menuItem.getIntent().getSerializableExtra("DIAGNOSTIC");
        int index = menuItem.getIntent().getIntExtra("FIX_INDEX", 0);
        adapter.applyFix(diagnostic, index);
        adapter.pendingDiagnostic = null;

        return true;
    }
}
