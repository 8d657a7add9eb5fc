/*
 * Takes the entities reported for a source file and, on the UI thread, gives them to the outline
 * adapter and refreshes it.
 */
package name.mivitec.android.arduinodroid.ui;

import java.util.List;

import name.mivitec.clang.EntityListener;
import name.mivitec.clang.SourceFile;
import name.mivitec.clang.dto.index.Entity;

class EntitiesListener implements EntityListener {

    private final MainActivity activity;

    EntitiesListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntities(SourceFile sourceFile, final List<? extends Entity> entities) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!activity.checkSmartEngineTimeout(activity.lastSmartEngineRequest, 60, MainActivity.SmartEngineNotification.TOAST))
                    activity.resetSmartEngineNotification();
                // Unlike diagnostics and highlights, these entities are applied without checking
                // that sourceFile is still the current file.
                activity.outlineAdapter.setEntities(entities);
                activity.outlineAdapter.refresh();
            }
        });
    }
}
