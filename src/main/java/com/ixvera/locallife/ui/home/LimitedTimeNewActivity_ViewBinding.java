/*
 * Connects LimitedTimeNewActivity's bound fields to the views in its layout by id, and sends
 * clicks on the back area to onViewClicked. The one-argument constructor searches the window's
 * decor view, while the other accepts any root. Each lookup uses ButterKnife's required-view
 * helpers, which throw when an id is missing or the view has the wrong type, so the layout must
 * hold every bound id. unbind nulls the fields and detaches the click listener.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitedTimeNewActivity_ViewBinding implements Unbinder {
    private LimitedTimeNewActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View rlBackView;

    public LimitedTimeNewActivity_ViewBinding(LimitedTimeNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LimitedTimeNewActivity_ViewBinding(final LimitedTimeNewActivity target, View source) {
        this.target = target;

        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        View view;
        // The description text names the field and method, so it appears in the error raised if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.rlvTime = Utils.findRequiredViewAsType(source, R.id.rlv_time, "field 'rlvTime'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.recyclerLimitTime = Utils.findRequiredViewAsType(source, R.id.recycler_limit_time, "field 'recyclerLimitTime'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LimitedTimeNewActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.rlBack = null;
        target.centerTitle = null;
        target.rlvTime = null;
        target.ivEmpty = null;
        target.tvNoData = null;
        target.tvCollectShow = null;
        target.llytNoData = null;
        target.recyclerLimitTime = null;
        target.refreshLayout = null;

        // Removing the listener stops the back view from holding a reference to the activity
        // through the click callback.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
