package com.valdenor.oceanblue3d;

import android.view.View;

class DownFiveClickListener implements View.OnClickListener {

	final TestMainActivity activity;
	
	DownFiveClickListener(TestMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setViewMode(MoveDirection.DOWN_5, 1.0f);
	}
}
