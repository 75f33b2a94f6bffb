/*
 * Callbacks of BillingHelper; the inventory or purchase is null on every failed result.
 */
package com.valdenor.billing;

public interface BillingListener {
	void onSetupFinished(IabResult result);

	void onQueryInventoryFinished(IabResult result, Inventory inventory);

	void onPurchaseFinished(IabResult result, Purchase purchase);
}
