/*
 * RecyclerView layout manager that puts all items in wrapping rows. onLayoutChildren measures and
 * places every child on each pass and records totalHeight. scrollVerticallyBy moves the children
 * by a clamped amount, and scrollY keeps that offset so the next layout pass holds the same
 * position. Auto-measure lets a wrap_content RecyclerView size itself to the rows.
 */
package com.ixvera.locallife.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排，一行放不下时换行（标签、规格）
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Content height, padding included, from the last layout; it sets the scroll limit.
     */
    private int totalHeight;
    /**
     * Current scroll offset, from 0 at the top up to totalHeight minus the view height.
     */
    private int scrollY;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts from scrap, so children are added again in position order.
        detachAndScrapAttachedViews(recycler);
        // Pre-layout passes place nothing.
        if (getItemCount() == 0 || state.isPreLayout()) {
            totalHeight = 0;
            return;
        }
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item wraps when it passes the right edge, unless it is first in its row; a
            // too-wide item then takes its own row and the loop still moves on. For example, with
            // width 300, no padding and items 120 wide: two fit (x becomes 240), and the third
            // wraps because 240 + 120 > 300.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins inset the child inside its cell, and subtracting scrollY keeps the new
            // layout at the current scroll position.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - scrollY,
                    x + w - lp.rightMargin, y + h - lp.bottomMargin - scrollY);
            x += w;
            // A row is as tall as its tallest item, margins included.
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Clamps the scroll again after the content changes. For example, content shrinking from
        // 800 to 500 in a 400-high view turns scrollY 350 into 100.
        scrollY = Math.max(0, Math.min(scrollY, totalHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // For example, with max 200 and scrollY 150, dy 100 consumes 50 and dy -300 consumes -150.
        // Returning less than dy tells RecyclerView an edge was reached.
        int consumed = Math.max(-scrollY, Math.min(dy, max - scrollY));
        scrollY += consumed;
        // Children move opposite to the scroll, so scrolling down shifts them up by the consumed
        // amount.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
