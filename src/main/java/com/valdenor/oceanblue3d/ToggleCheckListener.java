/*
 * Mirrors a checkbox into the activity: the checked state goes into the static
 * TestMainActivity.enabled flag, and the view mode and settingsDirty flag are switched to match.
 */
package com.valdenor.oceanblue3d;

import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TestMainActivity activity;
	
	ToggleCheckListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag is static, so every reader sees the same value; SeaLifeSwimmer stops advancing
		// while it is false.
		TestMainActivity.enabled = isChecked;
		
		if (isChecked) {
			activity.setViewMode(MoveDirection.TOGGLE_1_ON, 1.0f);
			activity.settingsDirty = true;
		} else {
			activity.setViewMode(MoveDirection.TOGGLE_1_OFF, 1.0f);
			activity.settingsDirty = false;
		}
	}
}
