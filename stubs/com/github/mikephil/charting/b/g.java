// Stand-in for the chart library's y axis (b.g): the label entries g.l computes and the settings
// it reads, which a caller sets.
package com.github.mikephil.charting.b;

import android.graphics.Typeface;

import java.util.List;
import java.util.Locale;

public class g {
    public float[] r = new float[]{};

    public int s;

    public int t;

    public float h;

    public float i;

    public float j;

    public boolean enabled = true;

    public boolean drawLabels = true;

    public Typeface typeface;

    public float textSize;

    public int textColor;

    public boolean drawTopEntry;

    public int labelCount;

    public boolean forceLabels;

    public boolean minMaxOnly;

    /** When set, no extra entry is added one interval past the last. */
    public boolean noExtraEntry;

    public List<d> limitLines;

    public boolean i() { return enabled; }

    public boolean a() { return drawLabels; }

    public Typeface f() { return typeface; }

    public float g() { return textSize; }

    public int h() { return textColor; }

    public boolean n() { return drawTopEntry; }

    public int o() { return labelCount; }

    public boolean p() { return forceLabels; }

    public boolean q() { return minMaxOnly; }

    public boolean c() { return noExtraEntry; }

    public List<d> b() { return limitLines; }

    /** Entry n formatted with t decimals. */
    public String a(int n) {
        return String.format(Locale.US, "%." + t + "f", r[n]);
    }
}
