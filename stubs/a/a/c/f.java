package a.a.c;

import android.graphics.Paint;

/**
 * Stand-in for the chart library's series renderer; the chart view draws nothing, so its
 * settings are not kept.
 */
public class f {

    /** Sets the point style. */
    public void a(a.a.a.e style) {
    }

    /** Sets whether points are filled. */
    public void a(boolean fill) {
    }

    /** Sets the point size. */
    public void a(float size) {
    }

    /** Sets the stroke. */
    public void a(a_2 stroke) {
    }

    /** Sets the colour. */
    public void a(int color) {
    }

    /** Sets the line width. */
    public void b(float width) {
    }

    /** Adds a fill. */
    public void a(g fill) {
    }

    /** Sets the value label alignment. */
    public void a(Paint.Align align) {
    }
}
