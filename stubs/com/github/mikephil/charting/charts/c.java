// Stand-in for the chart library's radar chart (charts.c): the centre, factor, angles, y minimum
// and entry count that g.l reads, as its caller gives them.
package com.github.mikephil.charting.charts;

import android.graphics.PointF;

public class c {
    private final PointF center;

    private final float factor;

    private final float rotationAngle;

    private final float sliceAngle;

    private final float yChartMin;

    private final Data data;

    public c(PointF center, float factor, float rotationAngle, float sliceAngle, float yChartMin, int entryCount) {
        this.center = center;
        this.factor = factor;
        this.rotationAngle = rotationAngle;
        this.sliceAngle = sliceAngle;
        this.yChartMin = yChartMin;
        this.data = new Data(entryCount);
    }

    public PointF getCenterOffsets() { return center; }

    public float getFactor() { return factor; }

    public float getRotationAngle() { return rotationAngle; }

    public float getSliceAngle() { return sliceAngle; }

    public float getYChartMin() { return yChartMin; }

    public Data getData() { return data; }

    /** The chart's data: j() is its entry count. */
    public static class Data {
        private final int count;

        Data(int count) {
            this.count = count;
        }

        public int j() { return count; }
    }
}
