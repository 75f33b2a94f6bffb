package com.valdenor.oceanblue3d;

import android.preference.Preference;

class SharePreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	SharePreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.shareApp();
		return true;
	}
	
}
