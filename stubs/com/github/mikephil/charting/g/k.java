// Stand-in for the chart library's axis renderer base (g.k): keeps the axis and the label and
// limit-line paints that its radar y axis renderer g.l uses.
package com.github.mikephil.charting.g;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class k {
    protected com.github.mikephil.charting.b.g f_3;

    protected Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Ignores viewPortHandler and trans, whereas the library's renderer keeps both.
     */
    public k(com.github.mikephil.charting.h.g viewPortHandler, com.github.mikephil.charting.b.g axis, com.github.mikephil.charting.h.e trans) {
        this.f_3 = axis;
        this.e.setStyle(Paint.Style.STROKE);
    }

    public abstract void a(float min, float max);

    public abstract void a(Canvas c);

    protected abstract void b(float min, float max);

    public abstract void b(Canvas c);
}
