// Stand-in for the chart library's utilities (h.f) that g.l calls: polar points, rounding an
// interval up to its next significant value, and the next double up.
package com.github.mikephil.charting.h;

import android.graphics.PointF;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public final class f {
    /** The point at dist from center, at angle degrees. */
    public static PointF a(PointF center, float dist, float angle) {
        double rad = Math.toRadians(angle);
        return new PointF((float) (center.x + dist * Math.cos(rad)), (float) (center.y + dist * Math.sin(rad)));
    }

    /** Rounds up to one significant digit: 16.7 gives 20, 0.23 gives 0.3. */
    public static double a(double number) {
        return BigDecimal.valueOf(number).round(new MathContext(1, RoundingMode.UP)).doubleValue();
    }

    public static double b(double d) {
        return Math.nextUp(d);
    }
}
