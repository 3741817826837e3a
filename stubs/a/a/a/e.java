package a.a.a;

/**
 * Stand-in for the chart library's point styles.
 */
public enum e {
    CIRCLE
}
