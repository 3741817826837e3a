package com.velnetia.wifibuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.velnetia.wifibuddy.activities.MainActivity;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;
import com.velnetia.wifibuddy.utils.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app as a returning user has it: Wi-Fi on and connected at the given RSSI, the demo already
 * seen, and short store (100 ms) and monitor (20 ms) intervals.
 */
public final class TestApp {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    public static void setUp(int rssi) {
        wifi().setWifiEnabled(true);
        shadowOf(wifi()).setConnectionInfo(new WifiInfo.Builder().setRssi(rssi).build());
        PrefsHelper.setBooleanPref(app(), "KEY_FIRST_TIME", false);
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("KEY_PREF_STORETIME", "100").putString("KEY_PREF_MONITORTIME", "20")
                .commit();
    }

    /** Clears Save_Pref, which ends the service's and the live graph's loops. */
    public static void stopLoops() {
        PreferenceUtil.writeFlag(app(), false, "Save_Pref");
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
