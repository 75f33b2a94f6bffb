/*
 * Button listener that sets the test activity's view mode to DOWN_1 with a factor of 1.0.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class DownOneClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	DownOneClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.DOWN_1, 1.0f);
	}
}
