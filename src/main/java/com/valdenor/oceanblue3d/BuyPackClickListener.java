package com.valdenor.oceanblue3d;

import android.preference.Preference;

class BuyPackClickListener implements Preference.OnPreferenceClickListener {
	
	final PurchasePreferenceActivity activity;

	BuyPackClickListener(PurchasePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.buyPack();
		return true;
	}
}
