package com.velnetia.wifibuddy.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the level that MyService broadcasts in its "signal" extra, as "N %".
 */
class MonitorBroadcastReceiver extends BroadcastReceiver {

    final WifiMonitorFragment owner;

    MonitorBroadcastReceiver(WifiMonitorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiMonitorFragment.signalText.setText(intent.getIntExtra("signal", 0) + " %");
    }
}
