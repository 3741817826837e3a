/*
 * Reads and writes one boolean per key, each kept in its own private preference file named after
 * the key. A flag that was never written reads as false.
 */
package com.velnetia.wifibuddy.usrsettings;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    //reads from shared preference manager
    public static boolean readFlag(Context c, String key) {
        SharedPreferences myPrefs = c.getSharedPreferences(key, Context.MODE_PRIVATE);
        return myPrefs.getBoolean(key, false);
    }

    //writes to shared preference manager
    public static boolean writeFlag(Context c, boolean flag, String key) {
        SharedPreferences myPrefs = c.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putBoolean(key, flag);
        // commit writes at once and returns whether the write succeeded.
        return editor.commit();
    }
}
