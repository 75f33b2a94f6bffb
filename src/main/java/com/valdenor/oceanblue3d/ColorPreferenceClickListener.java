/*
 * Preference click handler that ignores which preference was clicked, calls the activity's
 * openFacebook and always reports the click as handled.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

class ColorPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	ColorPreferenceClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.openFacebook();
		return true;
	}

}
