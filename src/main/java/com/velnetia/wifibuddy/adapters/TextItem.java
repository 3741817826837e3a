package com.velnetia.wifibuddy.adapters;

// Used for each item in the navigation drawer
public class TextItem 
{
	String text = "";

	/**
	 * Stores the text as given; the drawer adapter shows its first character, so it must be
	 * non-empty.
	 */
	public TextItem(String text)
	{
		super();
		this.text = text;
	}

	public String getText(){
	    return text;
	}
	
}
