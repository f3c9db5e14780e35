/*
 * Bundles an x value, a data set index and the data set into three public fields set by the
 * constructor.
 */
package com.github.mikephil.charting.h;

public class d {

    public float a;

    public int b;

    public com.github.mikephil.charting.e.a.d c;

    public d(float xVal, int dataSetIndex, com.github.mikephil.charting.e.a.d dataSet) {
        this.a = xVal;
        this.b = dataSetIndex;
        this.c = dataSet;
    }
}
