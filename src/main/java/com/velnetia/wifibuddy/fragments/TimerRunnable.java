package com.velnetia.wifibuddy.fragments;

import android.os.SystemClock;

import com.velnetia.wifibuddy.utils.AppUtils;

/**
 * Shows the session time once a second, from MonitorToggleListener's post until it removes it.
 */
class TimerRunnable implements Runnable {

    final WifiMonitorFragment owner;

    TimerRunnable(WifiMonitorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.sessionElapsed = SystemClock.uptimeMillis() - owner.startTime;
        owner.lastTime = owner.totalTime + owner.sessionElapsed;
        owner.timerText.setText(AppUtils.formatDuration(owner.lastTime));
        owner.handler.postDelayed(this, 1000);
    }
}
