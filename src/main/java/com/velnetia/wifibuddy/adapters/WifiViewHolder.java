package com.velnetia.wifibuddy.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Filled once per inflated row and kept as the row's tag for reuse.
 */
public class WifiViewHolder 
{
	// holds all the views for each list item
	TextView letter;
	TextView ssid;
	TextView security;
	ImageView lockIcon;
	ImageView signalIcon;
}
