/*
 * A ViewPager that can size itself to its tallest page and whose swiping can be switched off. When
 * swiping is off, pages change only through setCurrentItem.
 */
package com.ixvera.locallife.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在滚动布局里的 ViewPager：高度为 wrap_content 时取最高一页的高度，给定高度时用给定的
 */
public class CustomViewpager extends ViewPager {

    private boolean canSwipe = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, the given spec is used as it is. Otherwise each child is measured
        // with unlimited height and the largest result becomes an exact height; for example, pages
        // of 300 and 500 px give 500.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages attached as children at measure time are counted, and each one is
                // measured against the pager's own width spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * false：不能左右滑动翻页，只能 setCurrentItem
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, both touch paths report the event as not handled, so drags neither
        // change the page nor get consumed here.
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe && super.onTouchEvent(ev);
    }
}
