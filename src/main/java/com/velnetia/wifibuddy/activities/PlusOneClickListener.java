package com.velnetia.wifibuddy.activities;

import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Logs a click of the +1 button, as the share and rate buttons log theirs.
 */
class PlusOneClickListener implements View.OnClickListener
{
	final AboutActivity activity;

	PlusOneClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		FlurryAgent.logEvent("PlusOne_About");
	}
}
