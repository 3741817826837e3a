/*
 * Handles the Yes button of the Wi-Fi settings prompt by opening the system Wi-Fi settings screen.
 * It reaches a context through the owning listener's adapter.
 */
package com.velnetia.wifibuddy.adapters;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSettingsListener implements DialogInterface.OnClickListener
{

	final WifiClickListener owner;
	
	OpenSettingsListener(WifiClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		owner.adapter.context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
	}

}
