// Stand-in for the chart library's data set interface (e.a.d), which h.d refers to.
package com.github.mikephil.charting.e.a;

public interface d {
}
