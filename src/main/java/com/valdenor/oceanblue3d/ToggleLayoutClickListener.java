/*
 * Click handler that flips the given layout between VISIBLE and INVISIBLE, so a hidden layout
 * keeps its space; a GONE layout counts as not visible and becomes VISIBLE.
 */
package com.valdenor.oceanblue3d;

import android.view.View;
import android.widget.LinearLayout;

class ToggleLayoutClickListener implements View.OnClickListener {
	final TestMainActivity activity;
	
	private final LinearLayout layout; 
	
	ToggleLayoutClickListener(TestMainActivity activity, final LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		if(layout.getVisibility() == View.VISIBLE)
			layout.setVisibility(View.INVISIBLE);
		else
			layout.setVisibility(View.VISIBLE);
	}

}
