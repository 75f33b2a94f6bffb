/*
 * Preference click handler that calls the activity's showAbout for any clicked preference and
 * always returns true, reporting the click as handled.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class RefreshPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	RefreshPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showAbout();
		return true;
	}

}
