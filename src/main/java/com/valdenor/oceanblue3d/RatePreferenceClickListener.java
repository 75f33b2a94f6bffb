package com.valdenor.oceanblue3d;

import android.preference.Preference;

class RatePreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	RatePreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openPlayStoreListing();
		return true;
	}

}
