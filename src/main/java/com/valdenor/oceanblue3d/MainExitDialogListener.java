/*
 * When the dialog is cancelled, for example with the back key, it dismisses the dialog and
 * finishes the main activity.
 */
package com.valdenor.oceanblue3d;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnCancelListener {
	final MainActivity activity;
	
	MainExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}
	
}
