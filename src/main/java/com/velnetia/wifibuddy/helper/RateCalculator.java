/*
 * Works out signal figures from stored strength readings. getAverage takes the mean of the stored
 * strength list. getRate reads two edge strengths for a type from the database and the total
 * recording time in milliseconds from preferences. It turns the time into whole seconds and passes
 * both to computeRate, which gives seconds per unit of strength change.
 */
package com.velnetia.wifibuddy.helper;

import android.content.Context;
import android.util.Log;

import com.velnetia.wifibuddy.utils.PrefsHelper;
import com.velnetia.wifibuddy.storage.SignalDatabase;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RateCalculator {

    int[] values = new int[2];
    Context context;
    SignalDatabase stats;

    public RateCalculator(Context context) {
        this.context = context;
        stats = new SignalDatabase(context);
    }

    /**
     * Integer division, so the result is whole seconds per unit of change: 600 secs between edges
     * -40 and -70 gives 600/30 = 20; between -40 and -75 it gives 17. Equal edges, no change,
     * give infinity.
     */
    private float computeRate(int y1, int y2, int totalTime) {
        Log.d("y1", y1 + "");
        Log.d("y2", y2 + "");
        Log.d("mins", totalTime + "");
        return y1 == y2 ? Float.POSITIVE_INFINITY : totalTime / Math.abs(y1 - y2);
    }

    public float getAverage() {
        List values = stats.getAllStrengths();
        float total = 0;
        for (int i = 1; i < values.size(); i++) {
            total += (int) values.get(i);
        }
        // The loop starts at index 1, so the first entry is left out and the divisor is size minus
        // one. A list of one entry gives 0/0, which is NaN.
        return total / (values.size() - 1);
    }

    public float getRate(int type) {
        values = stats.getStrengthEdges(type);
        // The stored value must be a number of milliseconds. If nothing is stored, the blank
        // default makes parseLong throw NumberFormatException.
        long totaltime = Long.parseLong(PrefsHelper.getStringPref(context, "KEY_STAT_TOTTIME", " "));
        int totalInSecs = (int) TimeUnit.MILLISECONDS.toSeconds(totaltime);
        return computeRate(values[0], values[1], totalInSecs);
    }


}
