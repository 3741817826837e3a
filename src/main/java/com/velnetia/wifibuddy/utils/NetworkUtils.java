package com.velnetia.wifibuddy.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkUtils {

	WifiManager wifiManager;

	public NetworkUtils(Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public void setWifiEnabled(boolean enabled) {
		wifiManager.setWifiEnabled(enabled);
	}

	/**
	 * The connection's signal as a percent, mapped from dBm as the scan list does: -75 gives 50,
	 * and -50 or stronger gives 100.
	 */
	public static int getSignalLevel(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		int percent = (100 + wifiManager.getConnectionInfo().getRssi()) * 2;
		return percent > 100 ? 100 : percent;
	}
}
