/*
 * Dialog button handler, used for the about dialog's Okay button, that dismisses the dialog
 * whichever button was pressed.
 */
package com.valdenor.oceanblue3d;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final SettingsDialogActivity dialogActivity;
	
	DismissDialogClickListener(SettingsDialogActivity dialogActivity) {
		this.dialogActivity = dialogActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
