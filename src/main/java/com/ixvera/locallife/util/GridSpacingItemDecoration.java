/*
 * Sets the offsets for each item of a grid: the outermost columns get edge on their outer side,
 * inner sides get half of middle, and every item gets bottom below it. For a layout manager that
 * is not a grid, the list is treated as one column.
 */
package com.ixvera.locallife.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：左右两边留 edge，两列之间留 middle，每行下方留 bottom（像素）
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int middle;
    private final int bottom;

    public GridSpacingItemDecoration(int edge, int middle, int bottom) {
        this.edge = edge;
        this.middle = middle;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // The column comes from the adapter position modulo the span count, which assumes every
        // item spans exactly one column. For example, position 5 in a 3-span grid is column 2, the
        // last one, so it gets left = middle / 2 and right = edge.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Neighbouring cells each give middle / 2, which together make the middle gap. With one
        // span, both sides get edge.
        outRect.left = column == 0 ? edge : middle / 2;
        outRect.right = column == spanCount - 1 ? edge : middle / 2;
        outRect.bottom = bottom;
    }
}
