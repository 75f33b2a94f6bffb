/*
 * Button listener that sets the test activity's view mode to DOWN_4 with a factor of 1.0 on each
 * click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class DownFourClickListener implements View.OnClickListener {
	
	final TestMainActivity activity;

	DownFourClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.DOWN_4, 1.0f);
	}
}
