/*
 * Static helpers that read and write single string or boolean preferences. Each key names both the
 * preferences file and the entry inside it, so every value is stored in its own file.
 */
package com.velnetia.wifibuddy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	public static String getStringPref(Context context, String key,
			String defValue) {
		SharedPreferences prefs = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}
	
	public static boolean getBooleanPref(Context context, String key,
			Boolean defValue) {
		SharedPreferences prefs = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		// A null defValue throws NullPointerException when it is unboxed.
		return prefs.getBoolean(key, defValue);
	}
	
	public static void setBooleanPref(Context context, String key,
			Boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor	prefsEditor = prefs.edit();
		prefsEditor.putBoolean(key, value);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		prefsEditor.commit();
	}
	
	public static void setStringPref(Context context, String key,
			String value) {
		SharedPreferences prefs = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor	prefsEditor = prefs.edit();
		// Same one-file-per-key layout as the boolean setter.
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}
}
