/*
 * Button handler that asks the test activity to apply MoveDirection.X_UP with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveXUpClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveXUpClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.X_UP, 1.0f);
	}

}
