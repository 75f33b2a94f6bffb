/*
 * Button handler that asks the test activity to apply MoveDirection.X_DOWN with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveXDownClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveXDownClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.X_DOWN, 1.0f);
	}

}
