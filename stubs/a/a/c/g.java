package a.a.c;

/**
 * Stand-in for the chart library's fill below or above a line; this stand-in draws no fill.
 */
public class g {

    public g(h type) {
    }

    /** Sets the colour. */
    public void a(int color) {
    }
}
