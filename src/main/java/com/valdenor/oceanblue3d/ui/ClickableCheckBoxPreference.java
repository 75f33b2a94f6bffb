package com.valdenor.oceanblue3d.ui;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

/**
 * A check box preference that toggles only while clickable and while the sea life pack is bought;
 * a locked one leaves the click to its click listener.
 */
public class ClickableCheckBoxPreference extends CheckBoxPreference {
	private boolean clickable = true;

	public ClickableCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** @return whether the sea life pack is bought */
	public boolean isUnlocked() {
		// Read on each click, so a purchase takes effect without recreating the preference; a
		// missing key means locked.
		return getContext().getSharedPreferences("Settings", 0).getBoolean("sea_life_pack", false);
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	@Override
	protected void onClick() {
		// Skipping super leaves the checked state as it was.
		if (clickable && isUnlocked()) {
			super.onClick();
		}
	}
}
