package com.velnetia.wifibuddy.helper;

/**
 * App-wide settings, filled from the preferences by SettingsLoader, and shared state. The
 * defaults match SettingsLoader's.
 */
public class AppSettings {

	public static boolean showSplash, backgroundMonitor, noHistory, timeGraphOption;
	public static boolean autoAdjust = true;
	// In ms: the recording period (store interval), and the live poll and graph refresh (monitor
	// interval).
	public static long pollPeriod = 3000, pollDelay = 1000, refreshInterval = 1000;
	public static int warningCount;
}
