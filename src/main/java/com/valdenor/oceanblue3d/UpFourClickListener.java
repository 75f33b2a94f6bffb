/*
 * Button listener that sets the test activity's view mode to UP_4 with a factor of 1.0.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class UpFourClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	UpFourClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.UP_4, 1.0f);
	}
}
