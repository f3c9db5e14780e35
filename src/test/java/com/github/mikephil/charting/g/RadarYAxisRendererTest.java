/*
 * Calls renderer's a and b methods against axis and chart, then checks the values, texts and paths
 * they produce through axis's fields and a recording Canvas. The anonymous Canvas records each
 * drawText call's text and position and each drawPath call's path and paint colour, so assertions
 * read those lists. JUnit makes a new instance for every test method, so all these fields are
 * built fresh and settings changed in one test never reach another.
 */
package com.github.mikephil.charting.g;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.github.mikephil.charting.b.d;
import com.github.mikephil.charting.b.g;
import com.github.mikephil.charting.charts.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadarYAxisRendererTest {
    private final g axis = new g();
    private final c chart = new c(new PointF(100, 100), 2f, 90f, 90f, 0f, 4);
    private final l renderer = new l(new com.github.mikephil.charting.h.g(), axis, chart);

    private final List<String> texts = new ArrayList<>();
    private final List<PointF> textPoints = new ArrayList<>();
    private final List<Path> paths = new ArrayList<>();
    private final List<Integer> pathColors = new ArrayList<>();
    /**
     * Only drawText and drawPath are recorded; other Canvas calls are not captured.
     */
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            textPoints.add(new PointF(x, y));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths.add(path);
            pathColors.add(paint.getColor());
        }
    };

    /**
     * Compares only the first axis.s elements of axis.r, through Arrays.copyOf, and requires
     * axis.h to equal the last expected value, e.g. 8 after the call with 3 and 8.
     */
    private void assertEntries(float min, float max, float... expected) {
        renderer.a(min, max);
        assertArrayEquals(expected, Arrays.copyOf(axis.r, axis.s), 1e-4f);
        assertEquals(expected[expected.length - 1], axis.h, 1e-4f);
    }

    @Test
    public void forcedCountAndMinMaxOnlyEntries() {
        // With forceLabels on, the count of 5 gives evenly spaced values over 0..100, step 100 / 4
        // = 25; with minMaxOnly on, only the two ends remain.
        axis.labelCount = 5;
        axis.forceLabels = true;
        assertEntries(0, 100, 0, 25, 50, 75, 100);
        axis.forceLabels = false;
        axis.minMaxOnly = true;
        assertEntries(3, 8, 3, 8);
    }

    @Test
    public void roundedIntervalEntries() {
        // 100 / 4 = 25 rounds up to 30; one extra entry past the last.
        axis.labelCount = 4;
        assertEntries(0, 100, 0, 30, 60, 90, 120);
        // axis.t is 0 here and 1 after the 0..1 case below, where the label reads "0.3".
        assertEquals(0, axis.t);
        assertEquals(120, axis.j, 1e-4f);
        // 300 / 5 = 60: a leading digit above 5 goes to the next power of ten.
        axis.labelCount = 5;
        assertEntries(0, 300, 0, 100, 200, 300, 400);
        // 1 / 4 = 0.25 rounds up to 0.3, labelled with one decimal.
        axis.labelCount = 4;
        assertEntries(0, 1, 0, 0.3f, 0.6f, 0.9f, 1.2f);
        assertEquals(1, axis.t);
        assertEquals("0.3", axis.a(1));
        // No extra entry; the first entry below min lowers the axis minimum.
        axis.noExtraEntry = true;
        // With step 8 / 4 = 2, the values start at -4, the multiple of 2 below -3, and stop at 4.
        assertEntries(-3, 5, -4, -2, 0, 2, 4);
        assertEquals(-4, axis.i, 1e-4f);
        // In both cases axis.j equals the last value minus the first: 120 - 0 = 120 and 4 - (-4) =
        // 8.
        assertEquals(8, axis.j, 1e-4f);
    }

    @Test
    public void zeroRangeLeavesNoEntries() {
        axis.labelCount = 4;
        renderer.a(0, 100);
        // The 0..100 call fills the arrays first, so the 5..5 call must empty them: the array
        // length becomes zero, not just the count.
        renderer.a(5, 5);
        assertEquals(0, axis.s);
        assertEquals(0, axis.r.length);
    }

    @Test
    public void labelsStopBeforeLastEntryUnlessTopEntryDrawn() {
        axis.labelCount = 4;
        axis.i = -10;
        renderer.a(0, 100);
        // Draws from the values that renderer.a(0, 100) just stored, so that call must come first;
        // 120 appears only once drawTopEntry is set.
        renderer.a(canvas);
        assertEquals(Arrays.asList("0", "30", "60", "90"), texts);
        // Entry 30 lies (30 + 10) * 2 px from the centre along the ray at 90 degrees, text 10 px right.
        assertEquals(110, textPoints.get(1).x, 1e-3f);
        assertEquals(180, textPoints.get(1).y, 1e-3f);
        texts.clear();
        axis.drawTopEntry = true;
        renderer.a(canvas);
        assertEquals(Arrays.asList("0", "30", "60", "90", "120"), texts);
        texts.clear();
        // With drawLabels off nothing is drawn, even though drawTopEntry is still true.
        axis.drawLabels = false;
        renderer.a(canvas);
        assertEquals(0, texts.size());
    }

    @Test
    public void limitLinesDrawnAsOneClosedPathPerEnabledLine() {
        // With no limit lines set, no path is recorded.
        renderer.b(canvas);
        assertEquals(0, paths.size());
        d red = new d(50);
        red.color = Color.RED;
        d off = new d(80);
        // The disabled line at 80 draws nothing and takes no slot, so the second recorded path
        // belongs to green.
        off.enabled = false;
        d green = new d(20);
        green.color = Color.GREEN;
        axis.limitLines = Arrays.asList(red, off, green);
        renderer.b(canvas);
        assertEquals(Arrays.asList(Color.RED, Color.GREEN), pathColors);
        // Squares of 4 vertices at radius (value - 0) * 2 around the centre: closing adds the 4th side.
        assertEquals(4 * 100 * Math.sqrt(2), new PathMeasure(paths.get(0), false).getLength(), 1e-2);
        // Green's value 20 gives radius 40, so each side is 40 * sqrt(2) and the perimeter is four
        // times that.
        assertEquals(4 * 40 * Math.sqrt(2), new PathMeasure(paths.get(1), false).getLength(), 1e-2);
    }
}
