package com.velnetia.wifibuddy.activities;

import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * A failed Google+ connection is only logged; the rest of the screen works without it.
 */
class AboutConnectionFailedListener implements GooglePlayServicesClient.OnConnectionFailedListener
{
	final AboutActivity activity;

	AboutConnectionFailedListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConnectionFailed()
	{
		Log.w("AboutActivity", "Google+ connection failed");
	}
}
