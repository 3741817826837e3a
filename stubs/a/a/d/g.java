package a.a.d;

/**
 * Stand-in for the chart library's zoom listener.
 */
public interface g {

    /** The zoom was applied. */
    void a(f event);

    /** The zoom was reset. */
    void a();
}
