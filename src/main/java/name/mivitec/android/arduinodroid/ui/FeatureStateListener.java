/*
 * On a feature state change, refreshes the activity's feature data every time, but refreshes its
 * feature views only once the activity has started.
 */
package name.mivitec.android.arduinodroid.ui;

import name.mivitec.android.arduinodroid.feature.state.FeatureCallback;

class FeatureStateListener implements FeatureCallback {

    private final MainActivity activity;

    FeatureStateListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange() {
        activity.refreshFeatures();

        if (activity.started) {
            activity.refreshFeatureViews();
        }
    }
}
