/*
 * Button listener that sets the test activity's view mode to UP_5 with a factor of 1.0.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class UpFiveClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	UpFiveClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.UP_5, 1.0f);
	}
}
