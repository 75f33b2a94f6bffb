/*
 * Handles a tap on the restore preference by calling the activity's restorePurchase, then reports
 * the click as consumed.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class RestorePurchaseClickListener implements Preference.OnPreferenceClickListener {
	
	final PurchasePreferenceActivity activity;

	RestorePurchaseClickListener(PurchasePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.restorePurchase();
		return true;
	}
}
