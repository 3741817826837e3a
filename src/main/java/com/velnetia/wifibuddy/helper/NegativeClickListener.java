/*
 * Handles the No button of the wifi-off dialog by cancelling the dialog, so wifi stays as it is.
 */
package com.velnetia.wifibuddy.helper;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final WifiOffDialogFragment fragment;

    NegativeClickListener(WifiOffDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
