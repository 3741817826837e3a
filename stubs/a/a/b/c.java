package a.a.b;

import java.util.Date;

/**
 * Stand-in for the chart library's time series: points whose x is a time in milliseconds.
 */
public class c extends e {

    public c(String title) {
        super(title);
    }

    /** Adds a point at the time. */
    public void a(Date time, double y) {
        a(time.getTime(), y);
    }
}
