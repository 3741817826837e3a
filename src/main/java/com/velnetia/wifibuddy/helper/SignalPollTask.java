/*
 * Timer task that records one signal sample per tick while Wi-Fi is on and the "Save_Pref" flag is
 * set, and otherwise cancels the whole timer.
 */
package com.velnetia.wifibuddy.helper;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;

import java.util.TimerTask;

public class SignalPollTask extends TimerTask {

	final MyService service;
	
	public SignalPollTask(MyService service){
		this.service=service;
	}

	@Override
	public void run() {
		
		service.savePref = PreferenceUtil.readFlag(service, "Save_Pref");
		// The manager is fetched again on each tick before its state is checked.
		service.wifiManager = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);

		if (service.wifiManager.isWifiEnabled() && service.savePref) {
			service.recordSignal();
		}else{
			// Cancelling ends every later tick; no recording happens until onCreate builds a new
			// Timer.
			service.timer.cancel();
		}
	}

}
