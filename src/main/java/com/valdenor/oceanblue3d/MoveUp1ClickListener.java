/*
 * Button handler that asks the test activity to apply MoveDirection.UP_1 with the value 1.0f on
 * each click.
 */
package com.valdenor.oceanblue3d;

import android.view.View;

class MoveUp1ClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	MoveUp1ClickListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.UP_1, 1.0f);
	}

}
