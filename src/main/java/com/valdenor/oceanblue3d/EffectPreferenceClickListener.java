/*
 * Preference click handler that calls the activity's showWhatsNew for any clicked preference and
 * always returns true, reporting the click as handled.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class EffectPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	EffectPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showWhatsNew();
		return true;
	}

}
