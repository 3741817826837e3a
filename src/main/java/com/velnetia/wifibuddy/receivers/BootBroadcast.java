/*
 * On a boot broadcast, loads saved preferences into the shared AppSettings fields and starts
 * MyService only if background monitoring is on.
 */
package com.velnetia.wifibuddy.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnetia.wifibuddy.helper.MyService;
import com.velnetia.wifibuddy.helper.AppSettings;
import com.velnetia.wifibuddy.usrsettings.SettingsLoader;

//catches broadcast from system boot up
public class BootBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingsLoader prefs = new SettingsLoader(context);
        // This must come first because it sets the AppSettings flag checked below.
        prefs.loadSettings();
        if (AppSettings.backgroundMonitor)
            context.startService(new Intent(context, MyService.class));
    }
}
