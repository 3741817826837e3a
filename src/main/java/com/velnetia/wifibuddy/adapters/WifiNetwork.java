package com.velnetia.wifibuddy.adapters;

import java.util.Objects;

public class WifiNetwork {
	
	// Getters/Setters for items used in the network list
	public char letter = ' ';
	private String ssid = "";
	/**
	 * Index into the adapter's signal icons: 0 shows the level 3 icon, 3 shows level 0; must be 0
	 * to 3.
	 */
	public int level;
	private String security = "";
	/**
	 * Index into the adapter's lock icons, so it must be 0 (lock) or 1 (unlock).
	 */
	private int locked; 

	public char getLetter() 
	{
		return letter;
	}

	public void setLetter(char letter)
	{
		this.letter = letter;
	}
	
	public void setLocked(int locked)
	{
		this.locked = locked;
	}
	
	public void setSsid(String ssid)
	{
		this.ssid = ssid;
	}
	
	public String getSsid()
	{
		return ssid;
	}
	
	public void setLevel(int level) 
	{
		this.level = level;
	}
	
	public void setSecurity(String security) 
	{
		this.security = security;
	}
	
	public String getSecurity()
	{
		return security;
	}
	
	public int getLocked()
	{
		return locked;
	}
	
	public int getLevel()
	{
		return level;
	}

	/**
	 * One network per SSID and security label, so a scan read twice lists it once.
	 */
	@Override
	public boolean equals(Object other)
	{
		return other instanceof WifiNetwork && ssid.equals(((WifiNetwork) other).ssid)
				&& security.equals(((WifiNetwork) other).security);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(ssid, security);
	}

}
