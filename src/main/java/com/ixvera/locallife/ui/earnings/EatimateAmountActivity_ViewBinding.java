/*
 * Connects EatimateAmountActivity's view fields to the views in its layout, routes clicks on eight
 * of them to the activity's onClick, and undoes all of it in unbind. The constructor looks up each
 * required id under a root view, casts it to the field's type and stores it on the target. For
 * clickable views it also keeps the view in a private field so unbind can later detach the
 * listener. Binding must happen after the activity's content is in place, and unbind may be called
 * only once per instance; it releases both the target and the kept views.
 */
package com.ixvera.locallife.ui.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

public class EatimateAmountActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. Unbind sets it to null, which also marks this binding
     * as spent.
     */
    private EatimateAmountActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. Views with no click
     * handler are not kept here.
     */
    private View rlBackView;
    private View rightDetailView;
    private View llytToWithdrawView;
    private View tvRuleWithdrawView;
    private View llytTodayReportView;
    private View llytYesterdayView;
    private View tvDetailedMoreView;
    private View tvDetailedMoreYesterdayView;

    /**
     * Searches the window's decor view, so an id anywhere in the activity's window is found. The
     * layout must already be set, or the first lookup throws.
     */
    public EatimateAmountActivity_ViewBinding(EatimateAmountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root. Each lookup throws if the id is absent under source or the
     * view is not of the requested class, and any fields bound before that point stay set. The
     * description strings appear only in those error messages.
     */
    public EatimateAmountActivity_ViewBinding(final EatimateAmountActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate calls here because the untyped view is also needed
        // for the listener and the kept field.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // Every click handler delegates to the single target.onClick, which must tell the views
        // apart by id. The debouncing listener drops a click that lands before the previous
        // accepted click's re-enable has been posted to the main thread, so a rapid double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the captured constructor parameter rather than this.target, so this
                // listener holds a reference to the activity until unbind detaches it.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_detail, "field 'mRightDetail' and method 'onClick'");
        target.mRightDetail = Utils.castView(view, R.id.right_detail, "field 'mRightDetail'", TextView.class);
        rightDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_to_withdraw, "field 'mLlytToWithdraw' and method 'onClick'");
        target.mLlytToWithdraw = Utils.castView(view, R.id.llyt_to_withdraw, "field 'mLlytToWithdraw'", LinearLayout.class);
        llytToWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are fetched and cast in one call and not kept, since they carry no
        // listener to remove.
        target.mTvCurrentWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_current_withdraw, "field 'mTvCurrentWithdraw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rule_withdraw, "field 'mTvRuleWithdraw' and method 'onClick'");
        target.mTvRuleWithdraw = Utils.castView(view, R.id.tv_rule_withdraw, "field 'mTvRuleWithdraw'", TextView.class);
        tvRuleWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_accumulative, "field 'mTvAccumulative'", TextView.class);
        target.mTvHaveWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_have_withdraw, "field 'mTvHaveWithdraw'", TextView.class);
        target.mTvNoSettlement = Utils.findRequiredViewAsType(source, R.id.tv_no_settlement, "field 'mTvNoSettlement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_today_report, "field 'mLlytTodayReport' and method 'onClick'");
        target.mLlytTodayReport = Utils.castView(view, R.id.llyt_today_report, "field 'mLlytTodayReport'", LinearLayout.class);
        llytTodayReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTodayAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_today_accumulative, "field 'mTvTodayAccumulative'", TextView.class);
        target.mTvTodayOrderBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_today_order_brokerage, "field 'mTvTodayOrderBrokerage'", TextView.class);
        target.mTvTodayOrderAward = Utils.findRequiredViewAsType(source, R.id.tv_today_order_award, "field 'mTvTodayOrderAward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_yesterday, "field 'mLlytYesterday' and method 'onClick'");
        target.mLlytYesterday = Utils.castView(view, R.id.llyt_yesterday, "field 'mLlytYesterday'", LinearLayout.class);
        llytYesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvYesterdayAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_accumulative, "field 'mTvYesterdayAccumulative'", TextView.class);
        target.mTvYesterdayOrderBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order_brokerage, "field 'mTvYesterdayOrderBrokerage'", TextView.class);
        target.mTvYesterdayOrderAward = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order_award, "field 'mTvYesterdayOrderAward'", TextView.class);
        // Title bar and header views are bound for the activity's own use; none of them receives
        // clicks here.
        target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvSpendScore = Utils.findRequiredViewAsType(source, R.id.tv_spend_score, "field 'tvSpendScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detailed_more, "field 'tvDetailedMore' and method 'onClick'");
        target.tvDetailedMore = Utils.castView(view, R.id.tv_detailed_more, "field 'tvDetailedMore'", TextView.class);
        tvDetailedMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detailed_more_yesterday, "field 'tvDetailedMoreYesterday' and method 'onClick'");
        target.tvDetailedMoreYesterday = Utils.castView(view, R.id.tv_detailed_more_yesterday, "field 'tvDetailedMoreYesterday'", TextView.class);
        tvDetailedMoreYesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llVipImg = Utils.findRequiredViewAsType(source, R.id.ll_vip_img, "field 'llVipImg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EatimateAmountActivity target = this.target;
        // A second call throws because the first call nulled this.target. The local copy lets the
        // remaining lines still reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity sees null in every bound field, so any of its code that runs
        // after unbind must not touch them.
        target.mRlBack = null;
        target.mRightDetail = null;
        target.mLlytToWithdraw = null;
        target.mTvCurrentWithdraw = null;
        target.mTvRuleWithdraw = null;
        target.mTvAccumulative = null;
        target.mTvHaveWithdraw = null;
        target.mTvNoSettlement = null;
        target.mLlytTodayReport = null;
        target.mTvTodayAccumulative = null;
        target.mTvTodayOrderBrokerage = null;
        target.mTvTodayOrderAward = null;
        target.mLlytYesterday = null;
        target.mTvYesterdayAccumulative = null;
        target.mTvYesterdayOrderBrokerage = null;
        target.mTvYesterdayOrderAward = null;
        target.mSbvTop = null;
        target.centerTitle = null;
        target.rlTitle = null;
        target.tvSpendScore = null;
        target.tvDetailedMore = null;
        target.tvDetailedMoreYesterday = null;
        target.llVipImg = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, so a view that outlives the activity does not keep it reachable.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rightDetailView.setOnClickListener(null);
        rightDetailView = null;
        llytToWithdrawView.setOnClickListener(null);
        llytToWithdrawView = null;
        tvRuleWithdrawView.setOnClickListener(null);
        tvRuleWithdrawView = null;
        llytTodayReportView.setOnClickListener(null);
        llytTodayReportView = null;
        llytYesterdayView.setOnClickListener(null);
        llytYesterdayView = null;
        tvDetailedMoreView.setOnClickListener(null);
        tvDetailedMoreView = null;
        tvDetailedMoreYesterdayView.setOnClickListener(null);
        tvDetailedMoreYesterdayView = null;
    }
}
