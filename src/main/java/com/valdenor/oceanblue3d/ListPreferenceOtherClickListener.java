/*
 * Handles clicks on a ClickableListPreference, which the cast requires. A locked preference shows
 * the sea life pack dialog and the click is reported as handled by returning true; an unlocked one
 * returns false without showing anything.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

import com.valdenor.oceanblue3d.ui.ClickableListPreference;

class ListPreferenceOtherClickListener implements Preference.OnPreferenceClickListener {
	final WallpaperPreferenceActivity activity;
	
	ListPreferenceOtherClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		ClickableListPreference clp = (ClickableListPreference)preference;
		boolean shouldContinue = clp.isUnlocked() == false;
		
		if(shouldContinue) {
			activity.showSeaLifePack();
		}
		
		return shouldContinue;
	}

}
