package a.a;

import android.content.Context;

import a.a.c.d;

/**
 * Stand-in for the chart library's chart factory (the library is not served; its renderer is not
 * rebuilt): every chart is a plain view.
 */
public class a_2 {

    /** A line chart. */
    public static b_2 a(Context context, a.a.b.d dataSet, d renderer) {
        return new b_2(context);
    }

    /** A time chart with the given label format. */
    public static b_2 a(Context context, a.a.b.d dataSet, d renderer, String format) {
        return new b_2(context);
    }
}
