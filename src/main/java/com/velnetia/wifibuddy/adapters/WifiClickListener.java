/*
 * Click handler for one row of the Wi-Fi list. Each click builds and shows a confirmation dialog:
 * Yes opens Wi-Fi settings through OpenSettingsListener, and No cancels through CancelListener.
 */
package com.velnetia.wifibuddy.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import com.velnetia.wifibuddy.R;

class WifiClickListener implements View.OnClickListener
{
	// Sets up click listeners for the list adapter
	
	private int position; 
	/**
	 * Package-visible so that OpenSettingsListener can reach the adapter's context through it.
	 */
	final WifiListAdapter adapter;
	
	WifiClickListener(WifiListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) 
	{
		AlertDialog.Builder alert = new com.lb.material_stuff_library.b(adapter.context,
			R.style.AlertDialogProTheme_Material_Light);
		alert.setTitle("Confirm");
		alert.setMessage("Go to Wifi Settings?");
		alert.setPositiveButton("Yes", new OpenSettingsListener(this));
		alert.setNegativeButton("No", new CancelListener(this));
		alert.show();
	}
	
}
