package a.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's x/y series: the points added, in order.
 */
public class e {

    private final List<double[]> points = new ArrayList<>();

    public e(String title) {
    }

    /** Adds a point. */
    public void a(double x, double y) {
        points.add(new double[] { x, y });
    }

    /** Removes the point at the index. */
    public void a(int index) {
        points.remove(index);
    }

    /** The x of the point at the index. */
    public double b(int index) {
        return points.get(index)[0];
    }

    /** Removes every point. */
    public void d() {
        points.clear();
    }

    /** The number of points. */
    public int f() {
        return points.size();
    }
}
