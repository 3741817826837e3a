package com.velnetia.wifibuddy.activities;

import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * The Google+ client's connection callbacks; the +1 button needs nothing from them.
 */
class AboutConnectionCallbacks implements GooglePlayServicesClient.ConnectionCallbacks
{
	final AboutActivity activity;

	AboutConnectionCallbacks(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
	}

	@Override
	public void onDisconnected()
	{
	}
}
