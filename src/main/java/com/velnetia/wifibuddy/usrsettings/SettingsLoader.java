package com.velnetia.wifibuddy.usrsettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velnetia.wifibuddy.helper.AppSettings;

public class SettingsLoader {
    SharedPreferences prefs;
    Context context;

    public SettingsLoader(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public void loadSettings() {
        AppSettings.showSplash = prefs.getBoolean("KEY_PREF_SPLASH", false);
        // List preferences store numbers as strings. "3000" and "1000" apply only when nothing is
        // stored, and a non-numeric value throws NumberFormatException. The store interval is the
        // recording period; the monitor interval is both the live poll and the graph refresh.
        AppSettings.pollPeriod = Integer.parseInt(prefs.getString("KEY_PREF_STORETIME", "3000"));
        AppSettings.pollDelay = AppSettings.refreshInterval = Integer.parseInt(prefs.getString("KEY_PREF_MONITORTIME", "1000"));
        AppSettings.backgroundMonitor = prefs.getBoolean("KEY_BG_MONITOR", false);
        // Unlike the other flags, auto adjust defaults to on.
        AppSettings.autoAdjust = prefs.getBoolean("KEY_PREF_AA", true);
    }
}
