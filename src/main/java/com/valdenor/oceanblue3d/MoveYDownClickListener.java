/*
 * Button handler that asks the test activity to apply MoveDirection.Y_DOWN with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveYDownClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveYDownClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.Y_DOWN, 1.0f);
	}

}
