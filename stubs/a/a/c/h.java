package a.a.c;

/**
 * Stand-in for the chart library's fill types.
 */
public enum h {
    BOUNDS_ABOVE
}
