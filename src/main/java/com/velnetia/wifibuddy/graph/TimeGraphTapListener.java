/*
 * Callback set on the time chart by TimeGraphController.drawGraph. a() reads two bounds from the
 * chart renderer, calls P(), then adds a label at each fifth of the span between them. a(f) does
 * nothing.
 */
package com.velnetia.wifibuddy.graph;

import a.a.d.f;
import a.a.d.g;

class TimeGraphTapListener implements g {
    final TimeGraphController controller;

     TimeGraphTapListener(TimeGraphController controller) {
        this.controller = controller;
    }

    @Override
    public void a() {

        double min = controller.chartRenderer.L();
        double max = controller.chartRenderer.M();
        double increment = (max - min)/5;

        controller.chartRenderer.P();

        // For example, min 0 and max 100 give an increment of 20 and labels "label0" to "label100"
        // at positions 1, 21, 41, 61, 81 and 101.
        for (double i = min; i <= max; i += increment){
            String label = "label" + (int) i;
            controller.chartRenderer.a(1 + i, label);
        }
        controller.chartRenderer.o(0);
    }

    @Override
    public void a(f event) {
    }
}
