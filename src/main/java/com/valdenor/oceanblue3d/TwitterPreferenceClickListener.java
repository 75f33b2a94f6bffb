package com.valdenor.oceanblue3d;

import android.preference.Preference;

class TwitterPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	TwitterPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openTwitter();
		return true;
	}

}
