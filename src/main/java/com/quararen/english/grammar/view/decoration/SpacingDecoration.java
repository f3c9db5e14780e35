/*
 * Adds spacing under each RecyclerView row, with a separate amount for the row at adapter position
 * itemCount - 1.
 */
package com.quararen.english.grammar.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing, lastSpacing, itemCount;

    public SpacingDecoration(int spacing, int lastSpacing, int itemCount) {
        this.spacing = spacing;
        this.lastSpacing = lastSpacing;
        // The item count is fixed when the decoration is built, so lastSpacing stays on the old
        // last position if the adapter's size changes; an itemCount of 5 puts lastSpacing under
        // position 4.
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // The last item gets its own bottom spacing
        if (itemPosition != itemCount - 1) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = lastSpacing;
        }
    }
}
