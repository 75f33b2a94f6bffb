/*
 * Opens WallpaperPreferenceActivity on each click, using the stored activity both as the intent's
 * context and as the caller of startActivity.
 */
package com.valdenor.oceanblue3d;

import android.content.Intent;
import android.view.View;

class WallpaperPrefsClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;
	
	WallpaperPrefsClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WallpaperPreferenceActivity.class);
		activity.startActivity(intent);
	}
}
