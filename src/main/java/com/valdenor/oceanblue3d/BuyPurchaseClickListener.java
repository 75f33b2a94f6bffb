/*
 * Handles a tap on the buy preference by asking the billing helper to refresh purchases and then
 * starting the activity's countdown.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

import com.valdenor.billing.BillingHelper;

class BuyPurchaseClickListener implements Preference.OnPreferenceClickListener {

	final PurchasePreferenceActivity activity;

	BuyPurchaseClickListener(PurchasePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		BillingHelper.getInstance(activity.getBaseContext()).refreshPurchases();
		activity.startCountdown();
		// Returning true reports the click as consumed.
		return true;
	}
}
