/*
 * Button listener that sets the test activity's view mode to UP_2 with a factor of 1.0.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class UpTwoClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	UpTwoClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.UP_2, 1.0f);
	}
}
