package a.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's data set: the series it holds.
 */
public class d {

    private final List<e> series = new ArrayList<>();

    /** The number of series. */
    public int a() {
        return series.size();
    }

    /** Adds a series. */
    public void a(e s) {
        series.add(s);
    }

    /** Removes a series. */
    public void b(e s) {
        series.remove(s);
    }
}
