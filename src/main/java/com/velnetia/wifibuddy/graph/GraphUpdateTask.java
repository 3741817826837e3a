/*
 * Feeds the live signal graph from a background thread. Once per AppSettings.refreshInterval it
 * advances the shared elapsedSeconds counter by one, copies MyService.signalLevel into
 * SeriesGraphController.currentSignal and publishes progress. onProgressUpdate then runs on the UI
 * thread, adds that point to the controller's current series and redraws. The "Save_Pref" flag
 * gates both sides: clearing it ends the background loop, and the UI side cancels the task, so
 * onCancelled clears the graph.
 */
package com.velnetia.wifibuddy.graph;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.velnetia.wifibuddy.helper.AppSettings;
import com.velnetia.wifibuddy.helper.MyService;
import com.velnetia.wifibuddy.usrsettings.PreferenceUtil;

public class GraphUpdateTask extends AsyncTask<Context, Integer, String> {

    Context context;

    boolean savePref;
    final SeriesGraphController controller;

    public GraphUpdateTask(SeriesGraphController controller, Context context) {

        this.controller = controller;
        this.context = context;
        // savePref is read here, again on entry to pollSignal and on every loop pass, so a change
        // to the preference takes effect within one interval.
        savePref = PreferenceUtil.readFlag(context, "Save_Pref");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Context... context) {
        return pollSignal(context);
    }

    protected String pollSignal(Context... context) {

        int sampleCount = 0;
        // Uses the context given to the constructor, not the varargs passed to execute.
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);

        if (!isCancelled()) {

            savePref = PreferenceUtil.readFlag(this.context, "Save_Pref");
            // The loop ends when the task is cancelled, Wi-Fi turns off or the "Save_Pref" flag is
            // cleared.
            while (!isCancelled() && wifiManager.isWifiEnabled() && savePref) {

                savePref = PreferenceUtil.readFlag(this.context, "Save_Pref");
                if(savePref) {

                    try {
                        // The x value grows by exactly 1 per sample whatever refreshInterval is.
                        // Five samples after a clearGraph it is 5.0.
                        SeriesGraphController.elapsedSeconds += 1.0;
                        SeriesGraphController.currentSignal = MyService.signalLevel;
                        // sampleCount is passed along, but onProgressUpdate does not read it.
                        publishProgress(sampleCount);

                        sampleCount++;
                        // Any exception here, such as the interrupt from cancel(true) during the
                        // sleep, is caught. The loop condition then rechecks isCancelled.
                        Thread.sleep(AppSettings.refreshInterval);
                    } catch (Exception e){
                        //= Do nothing
                    }
                }
            }
        }
        // The result is fixed, and onPostExecute only hands it to the superclass.
        return "COMPLETE!";
    }

    @Override
    protected void onCancelled() {
        controller.clearGraph();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // If Wi-Fi is off while the flag is set, this tick adds nothing; the background loop ends
        // on its next check.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(savePref) {

            if (wifiManager.isWifiEnabled()) {

                /*
                 * Logic: Update the current series with new signal points
                 */

                int seriesSize = controller.currentSeries.f();

                // When the count read into seriesSize exceeds 12, the series and chart renderer
                // are updated through a(0) and b(1) before the new point is added.
                if(seriesSize > 12) {
                    controller.currentSeries.a(0);
                    controller.chartRenderer.a(controller.currentSeries.b(1));
                }

                controller.currentSeries.a(SeriesGraphController.elapsedSeconds, SeriesGraphController.currentSignal);

                // chartView is null before drawGraph first runs and after clearGraph, so no redraw
                // happens in those states.
                if (controller.chartView != null) {
                    controller.chartView.d();
                }
            }
        } else {
            // Reached only when the flag was cleared. Cancelling routes to onCancelled, which
            // clears the graph.
            cancel(true);
        }
    }
}
