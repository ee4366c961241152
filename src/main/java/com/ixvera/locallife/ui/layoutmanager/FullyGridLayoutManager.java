/*
 * Grid layout manager that always refuses vertical scrolling, so a RecyclerView using it leaves
 * vertical drags to the page that contains it.
 */
package com.ixvera.locallife.ui.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局：放在可滚动的页面里时随内容撑开高度（由页面滚动，列表自身不滚动）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
