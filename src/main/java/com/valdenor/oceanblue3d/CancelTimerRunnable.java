/*
 * Posted to the UI thread by RefreshTimerTask; once the interstitial ad has loaded, it cancels and
 * purges the ad timer and shows the ad.
 */
package com.valdenor.oceanblue3d;

class CancelTimerRunnable implements Runnable {
	final RefreshTimerTask task;
	
	CancelTimerRunnable(RefreshTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (task.activity.interstitialAd.isLoaded()) {
			task.activity.adTimer.cancel();
			task.activity.adTimer.purge();
			task.activity.interstitialAd.show();
		}
	}
}
