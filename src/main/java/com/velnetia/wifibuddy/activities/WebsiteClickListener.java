/*
 * Started from the help screen, opens the address held in the share_web string with ACTION_VIEW,
 * so the system picks an app to show it.
 */
package com.velnetia.wifibuddy.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnetia.wifibuddy.R;

/**
 * Opens the app's web page.
 */
class WebsiteClickListener implements View.OnClickListener
{
	final HelpActivity activity;

	WebsiteClickListener(HelpActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.getString(R.string.share_web))));
	}
}
