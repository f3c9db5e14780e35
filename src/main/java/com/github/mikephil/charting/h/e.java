/*
 * a(float[]) maps points through matrix a, then c.n(), then b, and b(float[]) undoes this with the
 * inverses in reverse order.
 */
package com.github.mikephil.charting.h;

import android.graphics.Matrix;

public class e {
    protected Matrix a;

    protected Matrix b;

    protected g c;

    /**
     * Maps one point through the inverse path and wraps the result in a c.
     */
    public c a(float x, float y) {
        float[] pts = new float[]{
                x, y
        };
        b(pts);
        return new c(pts[0], pts[1]);
    }

    public void a(float[] pts) {
        this.a.mapPoints(pts);
        this.c.n().mapPoints(pts);
        this.b.mapPoints(pts);
    }

    public void b(float[] pts) {
        // One scratch matrix is reused for each of the three inverses.
        Matrix tmp = new Matrix();
        this.b.invert(tmp);
        tmp.mapPoints(pts);
        this.c.n().invert(tmp);
        tmp.mapPoints(pts);
        this.a.invert(tmp);
        tmp.mapPoints(pts);
    }
}
