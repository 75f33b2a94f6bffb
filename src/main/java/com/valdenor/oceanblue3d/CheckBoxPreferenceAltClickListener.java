/*
 * Click handler for a ClickableCheckBoxPreference, so the cast fails on any other preference type.
 * While the preference is locked it opens the sea life pack dialog and returns true, reporting the
 * click as handled; once unlocked it returns false.
 */
package com.valdenor.oceanblue3d;

import android.preference.Preference;

import com.valdenor.oceanblue3d.ui.ClickableCheckBoxPreference;

class CheckBoxPreferenceAltClickListener implements Preference.OnPreferenceClickListener{
	final WallpaperPreferenceActivity activity;
	
	CheckBoxPreferenceAltClickListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		ClickableCheckBoxPreference clp = (ClickableCheckBoxPreference)preference;
		boolean shouldContinue = clp.isUnlocked() == false;
		if(shouldContinue)
			activity.showSeaLifePack();
		
		return shouldContinue;
	}

}
