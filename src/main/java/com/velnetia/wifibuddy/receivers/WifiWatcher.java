/*
 * Reacts to network-change broadcasts while the Save_Pref flag is set. When the intent carries
 * network info, it starts MyService on a connection and stops it otherwise. It then sends the
 * connected state inside the app as a local "WifiStateChange" broadcast, under the extra
 * "WifiWatcher". Intents without network info change nothing.
 */
package com.velnetia.wifibuddy.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.velnetia.wifibuddy.helper.MyService;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;

//catches network change related messages from the system
public class WifiWatcher extends BroadcastReceiver {
    Context context;
    /**
     * wifiConnected keeps the last state this receiver saw, and broadcastState sends that value.
     */
    boolean savePref, wifiConnected;
    WifiManager wifiManager;

    private void broadcastState() {
        Intent myIntent = new Intent("WifiStateChange");
        myIntent.putExtra("WifiWatcher", wifiConnected);
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // PreferenceUtil uses the key as the file name too, so this reads the Save_Pref file.
        savePref = PreferenceUtil.readFlag(context, "Save_Pref");
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Intent startService = new Intent(context, MyService.class);

        if (savePref) {
            NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (netInfo != null) {
                if (netInfo.isConnected()) {
                    context.startService(startService);
                    wifiConnected = true;
                } else {
                    wifiConnected = false;
                    context.stopService(startService);
                }
                broadcastState();
            }
        }
    }
}
