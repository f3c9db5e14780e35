/*
 * Lays out a RecyclerView with three blank rows and a SpacingDecoration(4, 20, 3) at a fixed 100
 * by 500 pixels. It then reads each row's bottom inset through the LinearLayoutManager and expects
 * 4 for the first two rows and 20 for the last.
 */
package com.quararen.english.grammar.view.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpacingDecorationTest {

    @Test
    public void lastRowGetsItsOwnSpacing() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is an empty View, so it takes no height and all three fit within the
                // 500 pixels.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // The item count matches the 3 passed to the decoration, so the third row is the
                // last one.
                return 3;
            }
        });
        list.addItemDecoration(new SpacingDecoration(4, 20, 3));
        // Without this explicit measure and layout, the list has no children and the collected
        // list of insets would be empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
        List<Integer> bottoms = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // getBottomDecorationHeight returns the bottom inset that the decoration set for this
            // child during layout.
            bottoms.add(layout.getBottomDecorationHeight(list.getChildAt(i)));
        }
        assertEquals(Arrays.asList(4, 4, 20), bottoms);
    }
}
