/*
 * Maps a point forward through trans.a(float[]) and back through trans.a(float, float), with two
 * scale matrices and a translation set first, and checks that the point returns to its start.
 */
package com.github.mikephil.charting.h;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransformerTest {
    @Test
    public void valuesToPixelsAndBackGiveStartPoint() {
        e trans = new e();
        trans.a = new Matrix();
        trans.a.setScale(10, -5);
        trans.c = new g();
        // The translation sits between the two scales, so order matters: translating first would
        // give (100, -55), not (46, -13).
        trans.c.n().setTranslate(3, 7);
        trans.b = new Matrix();
        trans.b.setScale(2, 1);

        float[] pts = {2, 4};
        trans.a(pts);
        // (2, 4) scaled to (20, -20), moved to (23, -13), then scaled to (46, -13).
        assertEquals(46, pts[0], 1e-4f);
        assertEquals(-13, pts[1], 1e-4f);

        // The reverse call gets only the mapped pixel values, so recovering (2, 4) needs all three
        // matrices undone.
        c values = trans.a(pts[0], pts[1]);
        assertEquals(2, values.x, 1e-4);
        assertEquals(4, values.y, 1e-4);
    }
}
