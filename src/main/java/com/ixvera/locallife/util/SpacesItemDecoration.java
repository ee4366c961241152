/*
 * Adds fixed spacing around the items of a list: space below each item, space above the first item
 * only when top is set, and space on both sides when sides is set.
 */
package com.ixvera.locallife.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距：每项下方留 space（像素）；top 为 true 时第一项上方也留，sides 为 true 时左右也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean top;
    private final boolean sides;

    public SpacesItemDecoration(int space, boolean top, boolean sides) {
        this.space = space;
        this.top = top;
        this.sides = sides;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // Only adapter position 0 gets a top offset. The gap between items therefore stays one
        // space and does not double.
        if (top && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        if (sides) {
            // Both sides get the full space, so with sides set each item is inset by space from
            // the list's left and right edges.
            outRect.left = space;
            outRect.right = space;
        }
    }
}
