package com.velnetia.wifibuddy.utils;

import android.net.wifi.ScanResult;
import android.util.Log;

public class WifiScanUtils {
	
	public static final String[] securityNames = { "None", "WEP", "PSK", 
		"EAP"};
	static final String[] wpaFlagNames = {"WPA_WPA2", "WPA2", "WPA", "Unknown"};

	/**
	 * Converts a signal percentage to a label from 0 to 3, for values up to
	 * 25, up to 50, up to 75 and above 75 respectively.
	 * 							  
	 * @param signal
	 *            - signal strength as a percentage
	 * @return labels of 0 to 3 to represent signal status.
	 */
	public static int signalBars(int signal){
		// Boundaries belong to the lower bar: 25 gives 0, 26 gives 1, 75 gives 2 and 76 gives 3.
		if(signal<=0||signal<=25){
			return 0;
		}
		else if(signal>25&&signal<=50){
			return 1;
		}
		else if(signal>50&&signal<=75){
			return 2;
		}
		else if(signal>=75){
			return 3;
		}
		return 0;
	}
	
	/**
	 * Returns the security type found in the capabilities String for a network.
	 * @param result - Scan Result struct for a given network containing its
	 * capabilities
	 * @return an integer code describing the security type used in a network,
	 * an index into securityNames.
	 */
	 public static int securityType(ScanResult result){
		// Checks run in order, so WEP wins over PSK and PSK wins over EAP when several appear.
		if(result.capabilities.contains("WEP")){
			return 1;
		}
		else if(result.capabilities.contains("PSK")){
			return 2;
		}
		else if(result.capabilities.contains("EAP")){
			return 3;
		}
		else{
			return 0;
		}
	}
	
	/**
	 * Flag describing WPA version (WPA, WPA2 or both WPA and WPA2).
	 * @param result - Scan Result struct for a given network containing its
	 * capabilities
	 * @return String naming the type of WPA encryption.
	 */
	public static String wpaFlag(ScanResult result){
		// "WPA-PSK" is not a substring of "WPA2-PSK", so the two checks are independent.
		boolean wpa2Flag = result.capabilities.contains("WPA2-PSK");
		boolean wpaFlag=result.capabilities.contains("WPA-PSK");
		String flagString;
		if(wpa2Flag && wpaFlag)
			flagString=wpaFlagNames[0];
		else if(wpa2Flag)
			flagString=wpaFlagNames[1];
		else if(wpaFlag)
			flagString=wpaFlagNames[2];
		else{
			// Open, WEP and EAP-only networks also land here and yield "Unknown".
			Log.w("UtilsWifiScan", "Received abnormal flag string: " + result.capabilities);
			flagString=wpaFlagNames[3];
		}
		return flagString;
	}
}
