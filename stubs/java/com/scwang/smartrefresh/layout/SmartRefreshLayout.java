// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// vertical container around one content view. Pulling down while the content is at its top opens
// the header and, released far enough, refreshes; scrolling or pulling up at the end of the content
// loads more, until finishLoadMoreWithNoMoreData() says there is no more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Date;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int threshold = DensityUtil.dp2px(60);
    private final int touchSlop;
    private ClassicsHeader header;
    private final TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private int dragging; // 1: pulling the header down, -1: pulling up at the end

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);
        setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && child != header) {
                removeView(child);
                setRefreshHeader((ClassicsHeader) child);
                i = -1;
            } else if (child != header && child != footer && content == null) {
                content = child;
            }
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
        if (content != null) {
            // the content takes the height that the header and the footer leave
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            content.getViewTreeObserver().addOnScrollChangedListener(() -> {
                if (isShown() && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Refreshes as a pull would: opens the header and calls the refresh listener. */
    @Override
    public boolean autoRefresh() {
        // This stub opens the header and calls onRefresh at once, before autoRefresh returns,
        // unlike the library, which animates the header open first and calls the listener
        // afterwards.
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        setHeaderHeight(threshold);
        header.showState(ClassicsHeader.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Loads more as reaching the end would: shows the footer and calls the load-more listener. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            header.setLastUpdateTime(new Date());
        }
        refreshing = false;
        setHeaderHeight(0);
        header.showState(ClassicsHeader.PULL);
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(noMoreData ? VISIBLE : GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        footer.setText(noMore ? "没有更多数据了" : "");
        footer.setVisibility(noMore ? VISIBLE : loading ? VISIBLE : GONE);
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean idle = !refreshing && !loading && content != null;
                if (idle && dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (idle && dy < -touchSlop && enableLoadMore && !noMoreData
                        && !content.canScrollVertically(1)) {
                    dragging = -1;
                }
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    setHeaderHeight((int) (dy / 2));
                    header.showState(dy / 2 >= threshold ? ClassicsHeader.RELEASE : ClassicsHeader.PULL);
                }
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = dragging;
                dragging = 0;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (was == 1) {
                    setHeaderHeight(0);
                    if (up && dy / 2 >= threshold) {
                        autoRefresh();
                    }
                } else if (was == -1 && up && -dy > touchSlop) {
                    autoLoadMore();
                }
                return was != 0;
        }
        return super.onTouchEvent(ev);
    }
}
