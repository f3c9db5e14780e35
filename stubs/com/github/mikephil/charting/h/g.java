// Stand-in for the chart library's viewport handler (h.g): holds the touch matrix that h.e maps
// through.
package com.github.mikephil.charting.h;

import android.graphics.Matrix;

public class g {
    private final Matrix matrix = new Matrix();

    public Matrix n() { return matrix; }
}
