package com.velnetia.wifibuddy.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.velnetia.wifibuddy.R;

/**
 * The settings that SettingsLoader reads, and the reset of stored history.
 */
public class SettingsActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
