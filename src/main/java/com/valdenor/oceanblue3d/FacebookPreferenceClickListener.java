package com.valdenor.oceanblue3d;

import android.preference.Preference;

class FacebookPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	FacebookPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openFacebook();
		return true;
	}

}
