/*
 * Adds a fixed bottom gap under each list item except the last, judged by adapter count.
 */
package com.quararen.base.weigdt;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A vertical list's gap: space below every item but the last. */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public VerticalItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With five items, positions 0 to 3 get the gap and position 4 gets none, so nothing pads
        // the list's end.
        if (position < state.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
