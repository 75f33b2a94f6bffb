package com.valdenor.oceanblue3d;

import android.preference.Preference;

class WhatsNewPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	WhatsNewPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showWhatsNew();
		return true;
	}

}
