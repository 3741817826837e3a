package a.a.c;

/**
 * Stand-in for the chart library's line strokes.
 */
public class a_2 {

    /** The solid stroke. */
    public static final a_2 a = new a_2();
}
