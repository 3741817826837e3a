package com.velnetia.wifibuddy.adapters;

import com.velnetia.wifibuddy.custom.MyTextView;

class TextViewHolder 
{
	// holds the view for each navigation drawer item
	
	MyTextView text;
	/**
	 * Shows the first character of the item's text.
	 */
	MyTextView circleText;

}
