/*
 * Button listener that sets the test activity's view mode to DOWN_2 with a factor of 1.0.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class DownTwoClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	DownTwoClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.DOWN_2, 1.0f);
	}
}
