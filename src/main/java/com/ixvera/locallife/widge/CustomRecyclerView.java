/*
 * A RecyclerView meant to sit inside a scrolling layout. It measures tall enough to show all its
 * items, and the outer layout does the scrolling.
 */
package com.ixvera.locallife.widge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在滚动布局里的 RecyclerView：展开显示全部项，由外层滚动
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is replaced by AT_MOST with a very large size. The shift keeps that size
        // within the bits MeasureSpec leaves for size, because the top two bits hold the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
