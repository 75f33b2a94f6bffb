package com.valdenor.oceanblue3d;

import android.preference.Preference;

class AboutPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	AboutPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showAbout();
		return true;
	}

}
