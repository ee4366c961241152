/*
 * A ViewPager that ignores touch entirely and jumps between pages without animation. Pages change
 * only when code calls setCurrentItem.
 */
package com.ixvera.locallife.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动翻页的 ViewPager（主界面的五个标签页只由底部按钮切换）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch handlers leaves every gesture unhandled, so no swipe can
        // move the pager.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Routes the one-argument call to the non-animated form, so every page change is an
        // instant jump.
        super.setCurrentItem(item, false);
    }
}
