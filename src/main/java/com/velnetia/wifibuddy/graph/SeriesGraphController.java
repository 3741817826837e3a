/*
 * Builds and owns the live signal chart shown in WifiMonitorFragment.graphContainer. drawGraph
 * first calls configureSeries, which applies fixed renderer settings, adds a new titled series to
 * dataSet and attaches a white series renderer sized from ScreenMetrics. The first drawGraph
 * creates chartView and places it in the container; later calls only redraw it. GraphUpdateTask
 * adds points to currentSeries from the static elapsedSeconds and currentSignal. clearGraph
 * removes the series, empties the container and resets those statics.
 */
package com.velnetia.wifibuddy.graph;

import a.a.b_2;
import a.a.c.f;

import android.content.Context;
import android.graphics.Color;

import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;
import com.velnetia.wifibuddy.utils.ScreenMetrics;

public class SeriesGraphController {

    private Context context;
    public a.a.b.d dataSet = new a.a.b.d();
    public a.a.b.e currentSeries;
    public f seriesRenderer;
    public a.a.c.d chartRenderer = new a.a.c.d();
    f seriesOptions;
    ScreenMetrics screenMetrics;
    b_2 chartView;

    /**
     * Static, so shared by every controller. GraphUpdateTask writes both from its background
     * thread, and clearGraph resets them to 0.
     */
    static double elapsedSeconds = 0d;
    static double currentSignal = 0d;

    public SeriesGraphController(Context context) {
        this.context = context;
        screenMetrics = new ScreenMetrics(context);
    }

    /**
     * configureSeries runs on every call, so each drawGraph builds a new currentSeries and series
     * renderer.
     */
    public void drawGraph () {

        configureSeries();

        /*
         * Initial plotting of the graph
         */
        if (chartView == null) {
            chartView = a.a.a_2.a(context, dataSet, chartRenderer);
            chartView.refreshDrawableState();

            chartRenderer.j(false);
            chartRenderer.h(true);
            chartRenderer.c(100);

            chartRenderer.k(true);

            WifiMonitorFragment.graphContainer.removeAllViews();
            WifiMonitorFragment.graphContainer.addView(chartView, 0);

        } else {
            chartView.d();
        }
    }

    public void configureSeries(){

        chartRenderer.o(0);
        chartRenderer.a(false);
        chartRenderer.b(false);
        chartRenderer.f(false);
        chartRenderer.c(false);
        chartRenderer.g(false);
        chartRenderer.b(10.0F);
        chartRenderer.o(10);
        chartRenderer.b(0.0);
        chartRenderer.c(100.0);
        chartRenderer.a(0.0);
        chartRenderer.b(false, false);
        chartRenderer.a(false, false);

        chartRenderer.q(Color.argb(0, 255, 0, 0));


        // The title is one more than dataSet.a(); for example, 0 gives "Series 1".
        String seriesTitle = "Series " + (dataSet.a() + 1);

        /*
         * Then create a new data series to the chart
         */
        currentSeries = new a.a.b.e(seriesTitle);
        dataSet.a(currentSeries);

        /*
         * Then create a renderer for the new series
         */
        seriesOptions = new f();

        seriesOptions.a(a.a.a.e.CIRCLE);
        seriesOptions.a(false);
        // getChartRatio must return at least two values; the first and second go to the series
        // options.
        float[] appliedRatio = screenMetrics.getChartRatio();
        seriesOptions.a(appliedRatio[0]);
        seriesOptions.a(a.a.c.a_2.a);
        seriesOptions.a(Color.WHITE);
        seriesOptions.b(appliedRatio[1]);

        chartRenderer.a(seriesOptions);

        seriesRenderer = seriesOptions;
    }

    public void clearGraph(){
        try {
            dataSet.b(currentSeries);
            currentSeries.d();
            chartRenderer.c();
            WifiMonitorFragment.graphContainer.removeAllViews();
            // Nulling chartView makes the next drawGraph create and add a fresh view instead of
            // redrawing the removed one.
            chartView = null;
            elapsedSeconds = 0d;
            currentSignal = 0d;
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
