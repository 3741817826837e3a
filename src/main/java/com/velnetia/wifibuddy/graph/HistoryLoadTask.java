/*
 * Loads stored signal history from SignalDatabase into the time graph. onPreExecute runs on the UI
 * thread: it hides the graph, shows the fragment's progress bar and reads the time edges. It then
 * uses controller.pointCount to cancel (0 or 1 point) or to read every stride-th record (above
 * 250). loadHistory runs in the background: it fetches levels and times, parses each time and adds
 * each (date, level) pair to the controller's series. onPostExecute redraws, restores visibility,
 * clears the static loading flag and closes the database.
 */
package com.velnetia.wifibuddy.graph;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;

import com.velnetia.wifibuddy.fragments.GraphStrengthFragment;
import com.velnetia.wifibuddy.helper.AppSettings;
import com.velnetia.wifibuddy.storage.SignalDatabase;
import com.velnetia.wifibuddy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryLoadTask extends AsyncTask<Context, Integer, String> {

    Context context;
    int stride;
    List dates = new ArrayList();
    List timestamps = new ArrayList();
    List levels = new ArrayList();
    List edgeDates = new ArrayList();
    List timeEdges = new ArrayList();
    SignalDatabase historyDb;
    Boolean useSampling = false;
    final TimeGraphController controller;

    public HistoryLoadTask(TimeGraphController controller, Context context, int pointCount) {

        this.controller = controller;
        this.context = context;
        // The count is stored on the controller, not the task, so anything holding the controller
        // sees the latest load's count.
        controller.pointCount = pointCount;
        historyDb = new SignalDatabase(this.context);
    }

    @Override
    protected void onPreExecute() {

        // Stays true until onPostExecute sets it back to false.
        TimeGraphController.loading = true;
        GraphStrengthFragment.graphLayout.setVisibility(View.INVISIBLE);
        GraphStrengthFragment.progressBar.setVisibility(View.VISIBLE);

        // Entries 0 and 1 of getTimeEdges' result are parsed, so that result must hold at least
        // two time strings.
        for(int j = 0; j < 2; j++) {
            timeEdges = historyDb.getTimeEdges(controller.pointCount);
            edgeDates.add(AppUtils.parseTime((String) timeEdges.get(j)));
        }

        // noHistory is read in onCancelled, which runs after this method returns, so setting it
        // after cancel still takes effect.
        if (controller.pointCount == 0 || controller.pointCount == 1){
            cancel(true);
            AppSettings.noHistory = true;

        } else {
            AppSettings.noHistory = false;
            if(controller.pointCount > 250){
                // Integer division: 1000 points give a stride of 4, while 260 points give a stride
                // of 1.
                stride = controller.pointCount / 250;
                useSampling = true;
            } else {
                useSampling = false;
            }
        }

        controller.seriesRenderer.a(Paint.Align.RIGHT);
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Context... context) {
        return loadHistory(context);
    }

    @Override
    protected void onCancelled() {

        // Only a history too short to draw clears the graph; a load cancelled by a refresh leaves
        // the graph to the load that replaced it.
        if (AppSettings.noHistory) {
            controller.clearGraph();
        }
    }

    protected String loadHistory(Context... context) {

        int iterations = 0;

        // With sampling, iterations is the stepped list's size. Without it, iterations is
        // pointCount, so getAllStrengths and getAllTimes must return at least that many entries.
        if(useSampling){
            levels = historyDb.getStrengthsStepped(stride);
            timestamps = historyDb.getTimesStepped(stride);
            iterations = levels.size();
        } else {
            levels = historyDb.getAllStrengths();
            timestamps = historyDb.getAllTimes();
            iterations = controller.pointCount;
        }

        for(int i = 0; i < iterations; i++) {
            dates.add(AppUtils.parseTime((String) timestamps.get(i)));
        }

        // All timestamps are parsed first. Adding to the series stops early on cancellation, which
        // can leave a partial series.
        for(int i = 0; i < iterations && !isCancelled(); i++) {
            controller.currentSeries.a((Date) dates.get(i), (int) levels.get(i));
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        if (controller.chartView != null) {
            controller.chartView.d();
        }

        controller.chartRenderer.a(true, false);
        controller.chartRenderer.b(true, false);
        GraphStrengthFragment.progressBar.setVisibility(View.GONE);
        GraphStrengthFragment.graphLayout.setVisibility(View.VISIBLE);

        TimeGraphController.loading = false;

        historyDb.close();
        super.onPostExecute(result);
    }
}
