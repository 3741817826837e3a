/*
 * Handles the dialog's No button by marking the owning fragment unconfirmed and then cancelling
 * the clicked dialog.
 */
package com.velnetia.wifibuddy.helper;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final ConfirmDeleteDialog dialog;

	CancelDeleteListener(ConfirmDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Here this.dialog is the fragment, while the bare dialog parameter shadows it and is the
		// clicked DialogInterface.
		this.dialog.confirmed = false;
		dialog.cancel();
	}
}
