package com.velnetia.wifibuddy.interfaces;

/**
 * Callback interface for communication between fragments and activities.
 */
public interface FragToActivityComm {

	/**
	 * StatusController casts its Context to this type, and its constructor throws
	 * ClassCastException if the cast fails.
	 */
	public void onStatusUpdated(int status);
	public void onStatusToggled(int status);
}
