// Stand-in for the chart library's point of two doubles (h.c), as h.e returns it.
package com.github.mikephil.charting.h;

public class c {
    public final double x;

    public final double y;

    public c(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
