/*
 * A spacer whose height is the status bar height when the window lays out under the status bar,
 * and zero otherwise. It always takes the full width it is offered.
 */
package com.ixvera.locallife.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvera.commoncore.utils.StatusBarUtils;

/**
 * 状态栏占位：界面延伸到状态栏下时高度为状态栏高度，否则为 0
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The root view's system UI flags are read at measure time, so
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN must be set before layout for the spacer to grow. The
        // height spec from the parent is ignored.
        boolean underStatusBar = (getRootView().getSystemUiVisibility() & SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                underStatusBar ? StatusBarUtils.getStatusBarHeight(getContext()) : 0);
    }
}
