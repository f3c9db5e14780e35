/*
 * Works out the tick values for an axis drawn outward from a chart's center, then draws that
 * axis's labels and its limit lines as closed polygons around the center. b(float, float) fills
 * f_3.r with the values and f_3.s with how many are valid, and also updates f_3.t, f_3.i, f_3.h
 * and f_3.j. a(Canvas) and b(Canvas) read those fields and the chart's center, factor and
 * rotation, so b(float, float) must run before drawing. a(float, float) only forwards to b(float,
 * float).
 */
package com.github.mikephil.charting.g;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class l extends k {
    private com.github.mikephil.charting.charts.c h;

    /**
     * Passes null as the superclass's third argument and keeps the chart in h, which supplies the
     * center, factor, rotation and slice angle at draw time.
     */
    public l(com.github.mikephil.charting.h.g viewPortHandler, com.github.mikephil.charting.b.g axis, com.github.mikephil.charting.charts.c chart) {
        super(viewPortHandler, axis, null);
        this.h = chart;
    }

    @Override
    public void a(float min, float max) {
        b(min, max);
    }

    @Override
    public void a(Canvas c) {

        if (this.f_3.i() && this.f_3.a()) {

            this.c.setTypeface(this.f_3.f());
            this.c.setTextSize(this.f_3.g());
            this.c.setColor(this.f_3.h());

            PointF center = this.h.getCenterOffsets();

            float factor = this.h.getFactor();

            int labelCount = this.f_3.s;

            for (int j = 0; j < labelCount; j++) {

                // When f_3.n() is false the last value gets no label, and the return also ends the
                // loop.
                if (j == labelCount - 1 && !this.f_3.n()) return;

                // The distance from the center is (value - f_3.i) * factor, so a value equal to
                // f_3.i is placed at the center itself.
                PointF p = com.github.mikephil.charting.h.f.a(center,
                        (this.f_3.r[j] - this.f_3.i) * factor,
                        this.h.getRotationAngle());

                // The text starts 10 pixels to the right of the computed point.
                c.drawText(this.f_3.a(j), p.x + 10.f, p.y, this.c);
            }
        }
    }

    @Override
    protected void b(float min, float max) {
        int labelCount = this.f_3.o();
        double range = Math.abs(max - min);

        // With no labels or an empty range, the values are cleared and the method returns early,
        // which skips the r[0] read below that would fail on an empty array.
        if (labelCount == 0 || range <= 0) {
            this.f_3.r = new float[]{};
            this.f_3.s = 0;
            return;
        }

        double rawInterval = range / labelCount;
        double interval = com.github.mikephil.charting.h.f.a(rawInterval);
        // Example: an interval of 70 gives magnitude 10 and leading digit 7, which is above 5, so
        // the interval becomes 100; an interval of 20 has leading digit 2 and is kept.
        double intervalMagnitude = Math.pow(10, (int) Math.log10(interval));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        if (this.f_3.p()) {
            // evenly spaced labels from min to max
            float step = (float) range / (labelCount - 1);
            this.f_3.s = labelCount;
            // The array only ever grows and is reused otherwise, so entries past f_3.s may be
            // stale; f_3.s is the count to read.
            if (this.f_3.r.length < labelCount) {
                this.f_3.r = new float[labelCount];
            }
            float v = min;
            for (int i = 0; i < labelCount; i++) {
                this.f_3.r[i] = v;
                v += step;
            }
        } else if (this.f_3.q()) {
            // Exactly two values are produced here, min and max.
            this.f_3.s = 2;
            this.f_3.r = new float[2];
            this.f_3.r[0] = min;
            this.f_3.r[1] = max;
        } else {

            // Negative starts round down and positive starts round up: with interval 10, min -15
            // gives first -20 and min 15 gives first 20.
            double rawFirst = min / interval;
            double first;
            if (rawFirst < 0.0) {
                first = Math.floor(rawFirst) * interval;
            } else {
                first = Math.ceil(rawFirst) * interval;
            }
            // turns -0.0 into 0.0
            if (first == 0.0) {
                first = 0.0;
            }
            // last is the largest multiple of interval at or below max, passed through f.b.
            double last = com.github.mikephil.charting.h.f.b(Math.floor(max / interval) * interval);

            // Counts the multiples from first to last; for first 20, last 100 and interval 20 this
            // gives 5.
            int n = 0;
            for (double f = first; f <= last; f += interval) {
                ++n;
            }

            // When f_3.c() is false, one extra value past last is added.
            if (!this.f_3.c()) ++n;

            this.f_3.s = n;

            if (this.f_3.r.length < this.f_3.s) {
                this.f_3.r = new float[this.f_3.s];
            }

            double f = first;
            for (int i = 0; i < this.f_3.s; ++i) {
                this.f_3.r[i] = (float) f;
                f += interval;
            }
        }

        // Sets the decimal digits to show: interval 0.05 gives -log10 = 1.30, rounded up to 2;
        // intervals of 1 or more give 0.
        if (interval < 1) {
            this.f_3.t = (int) Math.ceil(-Math.log10(interval));
        } else {
            this.f_3.t = 0;
        }

        // f_3.i is lowered only when the first value falls below min, e.g. min -15 with first -20
        // sets it to -20; otherwise it keeps its current value.
        if (this.f_3.r[0] < min) {
            this.f_3.i = this.f_3.r[0];
        }
        // f_3.h becomes the last valid value and f_3.j the span between f_3.i and f_3.h.
        this.f_3.h = this.f_3.r[this.f_3.s - 1];

        this.f_3.j = Math.abs(this.f_3.h - this.f_3.i);
    }

    @Override
    public void b(Canvas c) {

        List<com.github.mikephil.charting.b.d> limitLines = this.f_3.b();

        // A null list means nothing is drawn.
        if (limitLines == null) return;

        float sliceangle = this.h.getSliceAngle();
        float factor = this.h.getFactor();
        PointF center = this.h.getCenterOffsets();
        for (int i = 0; i < limitLines.size(); i++) {
            com.github.mikephil.charting.b.d l = limitLines.get(i);
            if (!l.i()) continue;
            this.e.setColor(l.c());
            this.e.setPathEffect(l.j());
            this.e.setStrokeWidth(l.b());
            // The radius is the line's value a() measured from the chart's minimum y, scaled by
            // factor, which matches how labels are placed.
            float r = (l.a() - this.h.getYChartMin()) * factor;

            Path limitPath = new Path();

            // Builds a closed polygon with one vertex per getData().j(), each one slice angle
            // further round from the rotation angle.
            for (int j = 0; j < this.h.getData().j(); j++) {
                PointF p = com.github.mikephil.charting.h.f.a(center, r, j * sliceangle + this.h.getRotationAngle());
                if (j == 0) {
                    limitPath.moveTo(p.x, p.y);
                } else {
                    limitPath.lineTo(p.x, p.y);
                }
            }
            limitPath.close();
            c.drawPath(limitPath, this.e);
        }
    }

}
