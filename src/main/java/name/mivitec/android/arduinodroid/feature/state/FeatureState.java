/*
 * Tracks which paid features are bought by matching the billing service's purchase list against
 * one fixed product id per feature. refresh() fills the cached flags that isBought reads. A
 * purchase-change notice only reaches the callback, so the callback side must call refresh()
 * before reading new values. The constructor registers with the billing service and close()
 * unregisters.
 */
package name.mivitec.android.arduinodroid.feature.state;

import android.content.Context;

import com.android.vending.billing.BillingService;

import java.util.List;

import name.mivitec.android.arduinodroid2.R;

/**
 * The paid features, named by their purchase menu entries, and which of them the billing service
 * says are bought. The callback hears of each change of the purchases.
 */
public class FeatureState implements BillingService.PurchasesListener {

	/** The string ids of the features' purchase menu entries. */
	public static final int[] FEATURES = { R.string.Menu_purchase_premium, R.string.Menu_purchase_themes,
			R.string.Menu_purchase_dropbox, R.string.Menu_purchase_smart_engine, R.string.Menu_purchase_tiny_keyboard };
	/** The billing service's product id of each feature. */
	private static final String[] PRODUCTS = { "premium", "themes", "dropbox", "smart_engine", "tiny_keyboard" };

	private final BillingService billing;
	private final FeatureCallback callback;
	/**
	 * Index i matches FEATURES[i] and PRODUCTS[i]; every flag is false until the first refresh().
	 */
	private final boolean[] bought = new boolean[FEATURES.length];

	public FeatureState(Context context, FeatureCallback callback) {
		this.billing = BillingService.get(context);
		this.callback = callback;
		billing.addListener(this);
	}

	/** Asks the billing service again which features are bought. */
	public void refresh() {
		List<String> purchases = billing.getPurchases();
		for (int i = 0; i < FEATURES.length; i++) {
			bought[i] = purchases.contains(PRODUCTS[i]);
		}
	}

	public boolean isBought(int feature) {
		for (int i = 0; i < FEATURES.length; i++) {
			if (FEATURES[i] == feature) {
				return bought[i];
			}
		}
		// An id that is not in FEATURES counts as not bought.
		return false;
	}

	@Override
	public void onPurchasesChanged() {
		callback.onChange();
	}

	/** Stops listening to the billing service. */
	public void close() {
		billing.removeListener(this);
	}
}
