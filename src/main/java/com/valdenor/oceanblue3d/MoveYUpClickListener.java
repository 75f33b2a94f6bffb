/*
 * Button handler that asks the test activity to apply MoveDirection.Y_UP with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveYUpClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveYUpClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.Y_UP, 1.0f);
	}

}
