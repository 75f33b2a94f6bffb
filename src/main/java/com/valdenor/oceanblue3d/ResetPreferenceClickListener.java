/*
 * Preference click handler that calls the activity's openPurchase for any clicked preference and
 * always returns true, reporting the click as handled.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class ResetPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	ResetPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openPurchase();
		return true;
	}

}
