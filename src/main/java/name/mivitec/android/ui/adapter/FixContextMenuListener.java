package name.mivitec.android.ui.adapter;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

class FixContextMenuListener implements View.OnCreateContextMenuListener {

    final DiagnosticAdapter adapter;

    public FixContextMenuListener(DiagnosticAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, android.view.ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Cleared so entries from an earlier menu do not remain.
        contextMenu.clear();
        // The diagnostic of the button's row, as onFixButtonClick finds it: a long press opens the
        // menu without a tap before. Menu order follows the fixes array, so index i names
        // getFixes()[i].
        adapter.pendingDiagnostic = adapter.getItem(((DiagnosticAdapter.DiagnosticViewHolder) ((View) view.getParent().getParent()).getTag()).position);
        for (int i = 0; i < adapter.pendingDiagnostic.getFixes().length; i++) {
            MenuItem item = contextMenu.add(adapter.pendingDiagnostic.getFixes()[i].getMessage());
            Intent intent = new Intent();
            intent.putExtra("DIAGNOSTIC", adapter.pendingDiagnostic);
            intent.putExtra("FIX_INDEX", i);
            item.setIntent(intent);
            item.setOnMenuItemClickListener(adapter.menuItemClickListener);
        }
    }
}
