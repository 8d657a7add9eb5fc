// Stand-in for the Play Store's in-app billing service, which can't be had here: it answers which
// products the user bought. Nothing is bought until a test calls setPurchased; listeners hear of it.
package com.android.vending.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class BillingService {

	public interface PurchasesListener {
		void onPurchasesChanged();
	}

	/** One service per application. */
	private static final Map<Context, BillingService> services = new WeakHashMap<Context, BillingService>();

	private final List<String> purchases = new ArrayList<String>();
	private final List<PurchasesListener> listeners = new ArrayList<PurchasesListener>();

	public static synchronized BillingService get(Context context) {
		Context app = context.getApplicationContext();
		BillingService service = services.get(app);
		if (service == null) {
			service = new BillingService();
			services.put(app, service);
		}
		return service;
	}

	/** The product ids bought. */
	public List<String> getPurchases() {
		return new ArrayList<String>(purchases);
	}

	public void setPurchased(String productId) {
		if (!purchases.contains(productId)) {
			purchases.add(productId);
		}
		for (PurchasesListener listener : new ArrayList<PurchasesListener>(listeners)) {
			listener.onPurchasesChanged();
		}
	}

	public void addListener(PurchasesListener listener) {
		listeners.add(listener);
	}

	public void removeListener(PurchasesListener listener) {
		listeners.remove(listener);
	}
}
