package a.a.c;

import android.graphics.Paint;

/**
 * Stand-in for the chart library's chart renderer; the chart view draws nothing, so it keeps only
 * the x axis minimum that the app reads back.
 */
public class d {

    private double xMin, xMax;

    /** Sets the x axis minimum. */
    public void a(double min) {
        xMin = min;
    }

    /** The x axis minimum. */
    public double L() {
        return xMin;
    }

    /** The x axis maximum. */
    public double M() {
        return xMax;
    }

    /** Adds a series renderer. */
    public void a(f renderer) {
    }

    /** Removes every series renderer. */
    public void c() {
    }

    /** Clears the x labels. */
    public void P() {
    }

    /** Adds an x label. */
    public void a(double x, String text) {
    }

    /** Sets the y axis minimum. */
    public void b(double min) {
    }

    /** Sets the y axis maximum. */
    public void c(double max) {
    }

    /** Sets whether the axes show. */
    public void a(boolean show) {
    }

    /** Sets whether the labels show. */
    public void b(boolean show) {
    }

    /** Sets whether the grid shows. */
    public void c(boolean show) {
    }

    /** Sets whether the legend shows. */
    public void f(boolean show) {
    }

    /** Sets whether the x grid shows. */
    public void g(boolean show) {
    }

    /** Sets whether points are clickable. */
    public void h(boolean clickable) {
    }

    /** Sets whether the y grid shows. */
    public void i(boolean show) {
    }

    /** Sets whether the chart is antialiased. */
    public void j(boolean antialiasing) {
    }

    /** Sets whether the view is in a scroll view. */
    public void k(boolean inScroll) {
    }

    /** Sets whether the chart title shows. */
    public void l(boolean show) {
    }

    /** Sets pan on x and y. */
    public void a(boolean x, boolean y) {
    }

    /** Sets zoom on x and y. */
    public void b(boolean x, boolean y) {
    }

    /** Sets the select distance. */
    public void c(int distance) {
    }

    /** Sets the number of x labels. */
    public void o(int count) {
    }

    /** Sets the axes colour. */
    public void b(int color) {
    }

    /** Sets the x label colour. */
    public void v(int color) {
    }

    /** Sets the y label colour of a scale. */
    public void a(int scale, int color) {
    }

    /** Sets the point size. */
    public void b(float size) {
    }

    /** Sets the x label alignment. */
    public void a(Paint.Align align) {
    }

    /** Sets the y label alignment. */
    public void b(Paint.Align align) {
    }

    /** Sets the margins colour. */
    public void q(int color) {
    }

    /** Sets the grid colour. */
    public void r(int color) {
    }
}
