/*
 * Called through FeatureState when the billing service reports that purchases changed.
 */
package name.mivitec.android.arduinodroid.feature.state;

/**
 * Told when the purchases, and so the bought features, change.
 */
public interface FeatureCallback {
	void onChange();
}
