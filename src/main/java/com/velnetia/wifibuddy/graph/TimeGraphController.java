/*
 * Builds and owns the stored-history chart in GraphStrengthFragment.graphLayout, with times
 * formatted as HH:mm:ss. drawGraph calls configureSeries for a new titled time series drawn as a
 * filled line in the primary colour. It then creates and adds chartView on first use or redraws it
 * otherwise, and attaches a TimeGraphTapListener each time. HistoryLoadTask fills currentSeries,
 * sets pointCount and toggles the static loading flag. clearGraph removes the series and the view.
 */
package com.velnetia.wifibuddy.graph;

import a.a.b_2;
import a.a.c.f;
import a.a.c.g;
import a.a.c.h;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.fragments.GraphStrengthFragment;
import com.velnetia.wifibuddy.helper.AppSettings;

public class TimeGraphController {

    private Context context;
    private a.a.b.d dataSet = new a.a.b.d();
    a.a.b.c currentSeries;
    f seriesRenderer;
    a.a.c.d chartRenderer = new a.a.c.d();
    int pointCount = 0;
    f seriesOptions;
    b_2 chartView;
    /**
     * Static, so it spans controller instances. It is true from HistoryLoadTask.onPreExecute until
     * that task's onPostExecute.
     */
    public static boolean loading = false;

    public TimeGraphController(Context context) {
        this.context = context;
    }

    public void drawGraph () {

        configureSeries();

        /*
         * Initial plotting of the graph
         */
        if (chartView == null) {
            chartView = a.a.a_2.a(context, dataSet, chartRenderer, "HH:mm:ss");
            chartView.refreshDrawableState();

            chartRenderer.j(true);

            // AppSettings.timeGraphOption is read only when the view is first created. A later
            // change applies only after clearGraph forces a rebuild.
            if(AppSettings.timeGraphOption) {
                chartRenderer.h(true);
            } else {
                chartRenderer.h(false);
            }

            chartRenderer.i(true);
            chartRenderer.a(true, false);
            chartRenderer.c(20);

            GraphStrengthFragment.graphLayout.removeAllViews();
            GraphStrengthFragment.graphLayout.addView(chartView, 0);
        } else {
            chartView.d();
        }
        // Runs on redraws too, each time with a fresh listener bound to this controller.
        chartView.a(new TimeGraphTapListener(this), false, true);
    }

    public void configureSeries(){

        chartRenderer.a(false);
        chartRenderer.b(false);
        chartRenderer.f(true);
        chartRenderer.c(true);
        chartRenderer.g(false);
        chartRenderer.l(false);

        chartRenderer.b(context.getResources().getColor(R.color.colorPrimary));
        chartRenderer.v(context.getResources().getColor(R.color.colorPrimary));
        chartRenderer.a(0, context.getResources().getColor(R.color.colorPrimary));
        chartRenderer.b(5.0F);
        chartRenderer.o(5);
        chartRenderer.a(Paint.Align.CENTER);
        chartRenderer.b(Paint.Align.RIGHT);


        chartRenderer.r(context.getResources().getColor(R.color.black_trans_10));
        chartRenderer.b(0d);
        chartRenderer.c(100d);
        chartRenderer.q(Color.argb(0, 255, 0, 0));


        // The title is one more than dataSet.a(); for example, 0 gives "TimeSeries 1".
        String seriesTitle = "TimeSeries " + (dataSet.a() + 1);

        /*
         * Then create a new data series to the chart
         */
        currentSeries = new a.a.b.c(seriesTitle);
        dataSet.a(currentSeries);

        /*
         * Then create a renderer for the new series
         */
        seriesOptions = new f();

        g fillOutsideLine = new g(h.BOUNDS_ABOVE);
        fillOutsideLine.a(context.getResources().getColor(R.color.material_main_blue_bright_trans_25));
        seriesOptions.a(fillOutsideLine);

        seriesOptions.a(a.a.c.a_2.a);
        seriesOptions.a(context.getResources().getColor(R.color.colorPrimary));
        seriesOptions.b(2.0F);

        chartRenderer.a(seriesOptions);

        seriesRenderer = seriesOptions;
    }

    public void clearGraph(){
        try {
            dataSet.b(currentSeries);
            currentSeries.d();
            chartRenderer.c();
            GraphStrengthFragment.graphLayout.removeAllViews();
            // Nulling chartView makes the next drawGraph rebuild the view and re-read
            // timeGraphOption.
            chartView = null;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
