/*
 * Handles the Yes button of the wifi-off dialog by switching wifi on through the controller that
 * the fragment holds.
 */
package com.velnetia.wifibuddy.helper;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final WifiOffDialogFragment fragment;

    PositiveClickListener(WifiOffDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        fragment.wifiController.setWifiEnabled(true);
    }
}
