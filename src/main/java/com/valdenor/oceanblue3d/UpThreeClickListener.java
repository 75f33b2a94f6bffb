/*
 * Button listener that sets the test activity's view mode to UP_3 with a factor of 1.0.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class UpThreeClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	UpThreeClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.UP_3, 1.0f);
	}
}
