package a.a.d;

/**
 * Stand-in for the chart library's zoom event.
 */
public class f {
}
