/*
 * Handles the live monitor's on/off toggle for WifiMonitorFragment. It works directly on the
 * fragment's package-visible fields. Switching on starts the session timer through the fragment's
 * Handler and timerTask. Switching off stops it and folds the session time into totals stored in
 * preferences. In both cases it then asks StatusController for a new state, reports it to the
 * activity, and copies the toggle into the static monitorEnabled flag.
 */
package com.velnetia.wifibuddy.fragments;

import android.os.SystemClock;
import android.widget.CompoundButton;

import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;
import com.velnetia.wifibuddy.utils.PrefsHelper;

class MonitorToggleListener implements CompoundButton.OnCheckedChangeListener {

    final WifiMonitorFragment owner;

    MonitorToggleListener(WifiMonitorFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Each check flips toggled, so it alternates on every switch-on rather than tracking
            // the current position.
            if (owner.toggled) {
                owner.toggled = false;
            } else {
                owner.toggled = true;
            }

            // The timer starts only while Wi-Fi is on. Switching on with Wi-Fi off changes the
            // status but leaves the timer idle.
            if (owner.wifiManager.isWifiEnabled()) {
                owner.startTime = SystemClock.uptimeMillis();
                // A delay of 0 queues timerTask on the handler's thread for its next turn, instead
                // of running it inline.
                owner.handler.postDelayed(owner.timerTask, 0);
            }
        } else {
            // removeCallbacks comes after the sum, so the last sessionElapsed written by timerTask
            // is counted before the timer stops.
            owner.totalTime += owner.sessionElapsed;
            owner.handler.removeCallbacks(owner.timerTask);
            // The stored total is text, defaulting to "0". For example, lastTime 5000 and a stored
            // "12000" give 17000. A non-numeric stored value makes parseLong throw.
            long tot = owner.lastTime + Long.parseLong(PrefsHelper.getStringPref(owner.context,
                    "KEY_STAT_TOTTIME", "0"));

            // The session just ended is kept as the previous time, and the new sum replaces the
            // total.
            PrefsHelper.setStringPref(owner.context, "KEY_STAT_PREVTIME",
                    String.valueOf(owner.lastTime));
            PrefsHelper.setStringPref(owner.context, "KEY_STAT_TOTTIME", String.valueOf(tot));

            owner.timerText.setText("");
            // All four timer fields go back to 0, so the next switch-on starts a new session.
            owner.startTime = owner.sessionElapsed = owner.totalTime = owner.lastTime = 0;
        }

        // Read again here because the receiver may not yet have caught a recent Wi-Fi change.
        owner.wifiEnabled = owner.wifiManager.isWifiEnabled();

        // StatusController applies the toggle to the layout, service intent, status text and
        // graph, and returns the resulting state.
        int state = owner.monitorHelper.onToggle(owner.wifiEnabled, isChecked, owner.backgroundLayout,
                owner.serviceIntent, owner.statusText, owner.graphController);

        owner.activityComm.onStatusToggled(state);
        // Re-read because onToggle may have changed the saved preference.
        owner.savePref = PreferenceUtil.readFlag(owner.context, "Save_Pref");
        // The static flag is what wifiStateReceiver reads to decide whether monitoring is on.
        WifiMonitorFragment.monitorEnabled = owner.monitorToggle.isChecked();
    }
}
