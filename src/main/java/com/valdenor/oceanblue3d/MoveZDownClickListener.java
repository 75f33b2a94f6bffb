/*
 * Button handler that asks the test activity to apply MoveDirection.Z_DOWN with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveZDownClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveZDownClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.Z_DOWN, 1.0f);
	}

}
