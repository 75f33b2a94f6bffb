/*
 * Posted by InfoActivity to report the end of its countdown, unless that activity is already
 * finishing.
 */
package com.valdenor.oceanblue3d;

class DelayedTaskRunner implements Runnable {
	
	final InfoActivity owner;

	DelayedTaskRunner(InfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.isFinishing()) {
			owner.onCountdownFinished();
		}
	}
}
