/*
 * Timer task that, only while the activity is resumed, posts a CancelTimerRunnable to the UI
 * thread, because views must not be touched from the timer thread.
 */
package com.valdenor.oceanblue3d;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final WallpaperPreferenceActivity activity;
	
	RefreshTimerTask(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.isResumed())
			activity.runOnUiThread(new CancelTimerRunnable(this));
	}

}
