package a.a;

import android.content.Context;
import android.view.View;

import a.a.d.g;

/**
 * Stand-in for the chart library's chart view: a plain view that draws no chart.
 */
public class b_2 extends View {

    public b_2(Context context) {
        super(context);
    }

    /** Redraws. */
    public void d() {
        postInvalidate();
    }

    /** Adds a zoom listener; this view never zooms. */
    public void a(g listener, boolean zoomButtons, boolean pinch) {
    }
}
