/*
 * A WebView meant to sit inside a scrolling layout. Its height grows with the page content, so the
 * outer layout does the scrolling.
 */
package com.ixvera.locallife.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 不自己滚动的 WebView：高度随内容展开，放在滚动布局中
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same large AT_MOST height spec as in CustomRecyclerView. It lets the content set the
        // height, within MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
