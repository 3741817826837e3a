/*
 * Handler loop that rereads the "Save_Pref" flag on each run, reposts itself every pollDelay while
 * Wi-Fi is on and the flag is set, and otherwise stops the service. Every run, including the last,
 * ends with broadcastSignal.
 */
package com.velnetia.wifibuddy.helper;

import android.content.Intent;

import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;

class WifiPollRunnable implements Runnable {
	
	final MyService service;
	
	WifiPollRunnable(MyService service){
		this.service = service;
	}

	@Override
	public void run() {

		service.savePref = PreferenceUtil.readFlag(service, "Save_Pref");
		Intent intent = new Intent(service, WifiMonitorFragment.class);

		if (service.wifiManager.isWifiEnabled()) {
			if (service.savePref) {
				// Reposting this same instance keeps the loop going.
				service.handler.postDelayed(this, AppSettings.pollDelay);
			} else {
				service.stopSelf();
				service.handler.removeCallbacks(service.pollTask);
			}
		}
		else if (!service.wifiEnabled) {
			service.stopSelf();
			service.handler.removeCallbacks(service.pollTask);
		} 
		service.broadcastSignal();
	}
}
