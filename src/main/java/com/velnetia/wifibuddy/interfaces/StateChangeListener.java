/*
 * Callback reporting a Wi-Fi state change as an enabled flag and a level.
 */
package com.velnetia.wifibuddy.interfaces;

public interface StateChangeListener {

	public void onStateChanged(boolean enabled, int level);
}
