/*
 * Preference click handler that calls the activity's shareApp for any clicked preference and
 * always returns true, reporting the click as handled.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class ScalePreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	ScalePreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.shareApp();
		return true;
	}
	
}
