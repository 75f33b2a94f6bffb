/*
 * Preference click handler that calls the activity's openPlayStoreListing for any clicked
 * preference and always returns true, reporting the click as handled.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class SpeedPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	SpeedPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openPlayStoreListing();
		return true;
	}

}
