/*
 * Handles the No button of the Wi-Fi settings prompt by cancelling the dialog, which closes it
 * without opening settings.
 */
package com.velnetia.wifibuddy.adapters;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{

	final WifiClickListener owner;
	
	CancelListener(WifiClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}

}
