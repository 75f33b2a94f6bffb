/*
 * Click handler that calls setViewMode on the activity it was built with, passing
 * MoveDirection.DOWN_5 and 1.0f.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class ScaleDownClickListener implements View.OnClickListener {

	final TestMainActivity activity;
	
	ScaleDownClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.DOWN_5, 1.0f);
	}
}
