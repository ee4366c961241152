/*
 * Binds the message screen's views to fields of a HomeMessageActivity and sends clicks on six row
 * containers to its onViewClicked, then undoes both on unbind. The two-argument constructor looks
 * up each view by id under a root view and casts it to the field's type. For each clickable row it
 * also keeps the view in a field of its own, so unbind can later detach that row's listener.
 * unbind must come after construction and only once: it clears the activity's view fields first,
 * then removes the six click listeners.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private HomeMessageActivity target;

  /**
   * This and the five View fields that follow each hold one clickable row, because unbind nulls
   * the activity's own fields before it removes the listeners and needs these references to reach
   * them.
   */
  private View view7f0902eb;

  private View view7f0902e9;

  private View view7f0902ea;

  private View view7f090314;

  private View view7f090316;

  private View view7f090315;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * layout; the content view must already be set, or every required lookup fails.
   */
  public HomeMessageActivity_ViewBinding(HomeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves every bound view under source. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the quoted field when an id is absent, and the typed lookup also
   * fails when the view has another class. A layout change that drops or retypes a view therefore
   * fails here at bind time instead of leaving a null field for later.
   */
  public HomeMessageActivity_ViewBinding(final HomeMessageActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each row that needs both a typed field and a click listener.
    View view;
    target.mSbv = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'mSbv'", StatusBarHeightView.class);
    target.mTvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'mTvSystemNum'", TextView.class);
    target.mFrameTop = Utils.findRequiredViewAsType(source, R.id.frame_top, "field 'mFrameTop'", FrameLayout.class);
    target.mTvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'mTvSystemTitle'", TextView.class);
    target.mTvSystemDate = Utils.findRequiredViewAsType(source, R.id.tv_system_date, "field 'mTvSystemDate'", TextView.class);
    // Clickable rows are looked up as a plain View first, so the same reference can be cast into
    // the field and also stored for listener removal; the description names the method too, so a
    // missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.linear_message_system, "field 'mLinearMessageSystem' and method 'onViewClicked'");
    target.mLinearMessageSystem = Utils.castView(view, R.id.linear_message_system, "field 'mLinearMessageSystem'", LinearLayout.class);
    view7f0902eb = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // re-enables them, so a fast double tap calls onViewClicked once; the clicked view is passed
    // on so the activity can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mFrameOrder = Utils.findRequiredViewAsType(source, R.id.frame_order, "field 'mFrameOrder'", FrameLayout.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    // Same pattern as the system row; all six rows share onViewClicked, so that method has to
    // branch on clicked.getId().
    view = Utils.findRequiredView(source, R.id.linear_message_order, "field 'mLinearMessageOrder' and method 'onViewClicked'");
    target.mLinearMessageOrder = Utils.castView(view, R.id.linear_message_order, "field 'mLinearMessageOrder'", LinearLayout.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_message_service, "field 'mLinearMessageService' and method 'onViewClicked'");
    target.mLinearMessageService = Utils.castView(view, R.id.linear_message_service, "field 'mLinearMessageService'", LinearLayout.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Title-bar views are bound as fields only, with no listener.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Money, system and order rows in the second group repeat the find, cast, store and listen
    // sequence used above.
    view = Utils.findRequiredView(source, R.id.ll_msg_money, "field 'llMsgMoney' and method 'onViewClicked'");
    target.llMsgMoney = Utils.castView(view, R.id.ll_msg_money, "field 'llMsgMoney'", LinearLayout.class);
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsgMoney = Utils.findRequiredViewAsType(source, R.id.tv_msg_money, "field 'tvMsgMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_sys, "field 'llMsgSys' and method 'onViewClicked'");
    target.llMsgSys = Utils.castView(view, R.id.ll_msg_sys, "field 'llMsgSys'", LinearLayout.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsgSys = Utils.findRequiredViewAsType(source, R.id.tv_msg_sys, "field 'tvMsgSys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_order, "field 'llMsgOrder' and method 'onViewClicked'");
    target.llMsgOrder = Utils.castView(view, R.id.ll_msg_order, "field 'llMsgOrder'", LinearLayout.class);
    view7f090315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsgOrder = Utils.findRequiredViewAsType(source, R.id.tv_msg_order, "field 'tvMsgOrder'", TextView.class);
    // List, empty-state and refresh views are plain lookups without listeners; a missing one still
    // throws, like every other lookup here.
    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeMessageActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference lets the activity be collected even if the binder object lives on.
    this.target = null;

    // Nulling the fields releases the activity's hold on the view hierarchy; code that reads these
    // fields afterwards gets null.
    target.mSbv = null;
    target.mTvSystemNum = null;
    target.mFrameTop = null;
    target.mTvSystemTitle = null;
    target.mTvSystemDate = null;
    target.mLinearMessageSystem = null;
    target.mTvOrderNum = null;
    target.mFrameOrder = null;
    target.mTvOrderTitle = null;
    target.mTvOrderDate = null;
    target.mLinearMessageOrder = null;
    target.mLinearMessageService = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.llMsgMoney = null;
    target.tvMsgMoney = null;
    target.llMsgSys = null;
    target.tvMsgSys = null;
    target.llMsgOrder = null;
    target.tvMsgOrder = null;
    target.recList = null;
    target.ivEmpty = null;
    target.tvNoData = null;
    target.tvCollectShow = null;
    target.llytNoData = null;
    target.refreshLayout = null;

    // Each anonymous listener captured the final target parameter, so removing it through the
    // stored view keeps that view from holding the activity.
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f090315.setOnClickListener(null);
    view7f090315 = null;
  }
}
