/*
 * Button handler that asks the test activity to apply MoveDirection.Z_UP with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveZUpClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveZUpClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.Z_UP, 1.0f);
	}

}
