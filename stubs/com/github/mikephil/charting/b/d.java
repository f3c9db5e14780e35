// Stand-in for the chart library's limit line (b.d): value, width, colour, enabled and dash
// effect, as g.l reads them.
package com.github.mikephil.charting.b;

import android.graphics.DashPathEffect;

public class d {
    public float value;

    public float width = 1f;

    public int color;

    public boolean enabled = true;

    public DashPathEffect dash;

    public d(float value) {
        this.value = value;
    }

    public float a() { return value; }

    public float b() { return width; }

    public int c() { return color; }

    public boolean i() { return enabled; }

    public DashPathEffect j() { return dash; }
}
