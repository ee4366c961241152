/*
 * Connects HomeSearchNewActivity's @BindView fields to views from its layout and routes clicks on
 * eight of them to onViewClicked. The constructor finds each view by id and stores it in the
 * target's field. For each clickable view it also keeps its own reference and attaches a
 * DebouncingOnClickListener. unbind reverses this by nulling every bound field and removing each
 * click listener, and it can succeed only once.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.CustomViewpager;
import com.ixvera.locallife.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so it also records that the bindings have
   * been cleared.
   */
  private HomeSearchNewActivity target;

  /**
   * These references let unbind detach the listeners after the target's fields have already been
   * nulled.
   */
  private View rlSearchBackClick;
  private View llTop2Click;
  private View llTop3Click;
  private View llTop4Click;
  private View llTop1Click;
  private View tvHomeCommonTypeHeClick;
  private View linearHomeCommonTypePriceClick;
  private View linearHomeCommonTypeCountClick;

  /**
   * Uses the window's decor view as the search root, so every lookup searches the whole activity
   * window.
   */
  public HomeSearchNewActivity_ViewBinding(HomeSearchNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent or the view has the wrong type,
   * so binding fails at once rather than leaving a field null.
   */
  public HomeSearchNewActivity_ViewBinding(final HomeSearchNewActivity target, View source) {
    this.target = target;

    // One local variable is reused for every view that needs both a field and a click listener.
    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'sbv'", StatusBarHeightView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'rlSearchBack' and method 'onViewClicked'");
    target.rlSearchBack = Utils.castView(view, R.id.rl_search_back, "field 'rlSearchBack'", RelativeLayout.class);
    rlSearchBackClick = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tvTop1'", TextView.class);
    // The underline views are plain Views, so no cast is needed.
    target.vTop1 = Utils.findRequiredView(source, R.id.v_top_1, "field 'vTop1'");
    view = Utils.findRequiredView(source, R.id.ll_top_1, "field 'llTop1' and method 'onViewClicked'");
    target.llTop1 = Utils.castView(view, R.id.ll_top_1, "field 'llTop1'", LinearLayout.class);
    llTop1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
    target.vTop2 = Utils.findRequiredView(source, R.id.v_top_2, "field 'vTop2'");
    view = Utils.findRequiredView(source, R.id.ll_top_2, "field 'llTop2' and method 'onViewClicked'");
    target.llTop2 = Utils.castView(view, R.id.ll_top_2, "field 'llTop2'", LinearLayout.class);
    llTop2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'tvTop3'", TextView.class);
    target.vTop3 = Utils.findRequiredView(source, R.id.v_top_3, "field 'vTop3'");
    view = Utils.findRequiredView(source, R.id.ll_top_3, "field 'llTop3' and method 'onViewClicked'");
    target.llTop3 = Utils.castView(view, R.id.ll_top_3, "field 'llTop3'", LinearLayout.class);
    llTop3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tv_top_4, "field 'tvTop4'", TextView.class);
    target.vTop4 = Utils.findRequiredView(source, R.id.v_top_4, "field 'vTop4'");
    view = Utils.findRequiredView(source, R.id.ll_top_4, "field 'llTop4' and method 'onViewClicked'");
    target.llTop4 = Utils.castView(view, R.id.ll_top_4, "field 'llTop4'", LinearLayout.class);
    llTop4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a bound TextView field and a click target, unlike the price and count
    // texts, whose clicks come through their enclosing rows.
    view = Utils.findRequiredView(source, R.id.tv_home_common_type_he, "field 'tvHomeCommonTypeHe' and method 'onViewClicked'");
    target.tvHomeCommonTypeHe = Utils.castView(view, R.id.tv_home_common_type_he, "field 'tvHomeCommonTypeHe'", TextView.class);
    tvHomeCommonTypeHeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeCommonTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_home_common_type_price, "field 'tvHomeCommonTypePrice'", TextView.class);
    target.imgHomeCommonTypePrice = Utils.findRequiredViewAsType(source, R.id.img_home_common_type_price, "field 'imgHomeCommonTypePrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_home_common_type_price, "field 'linearHomeCommonTypePrice' and method 'onViewClicked'");
    target.linearHomeCommonTypePrice = Utils.castView(view, R.id.linear_home_common_type_price, "field 'linearHomeCommonTypePrice'", LinearLayout.class);
    linearHomeCommonTypePriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeCommonTypeCount = Utils.findRequiredViewAsType(source, R.id.tv_home_common_type_count, "field 'tvHomeCommonTypeCount'", TextView.class);
    target.imgHomeCommonTypeCount = Utils.findRequiredViewAsType(source, R.id.img_home_common_type_count, "field 'imgHomeCommonTypeCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_home_common_type_count, "field 'linearHomeCommonTypeCount' and method 'onViewClicked'");
    target.linearHomeCommonTypeCount = Utils.castView(view, R.id.linear_home_common_type_count, "field 'linearHomeCommonTypeCount'", LinearLayout.class);
    linearHomeCommonTypeCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener.
    target.viewCommonScreen = Utils.findRequiredView(source, R.id.view_common_screen, "field 'viewCommonScreen'");
    // vpList and refreshLayout are used throughout initData, so binding must happen before
    // initData touches them.
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", CustomViewpager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Releases references to views and the activity; it must be called at most once.
   */
  @Override
  public void unbind() {
    HomeSearchNewActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway through still leaves the binding marked as
    // cleared.
    this.target = null;

    target.sbv = null;
    target.rlSearchBack = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.tvTop1 = null;
    target.vTop1 = null;
    target.llTop1 = null;
    target.tvTop2 = null;
    target.vTop2 = null;
    target.llTop2 = null;
    target.tvTop3 = null;
    target.vTop3 = null;
    target.llTop3 = null;
    target.tvTop4 = null;
    target.vTop4 = null;
    target.llTop4 = null;
    target.tvHomeCommonTypeHe = null;
    target.tvHomeCommonTypePrice = null;
    target.imgHomeCommonTypePrice = null;
    target.linearHomeCommonTypePrice = null;
    target.tvHomeCommonTypeCount = null;
    target.imgHomeCommonTypeCount = null;
    target.linearHomeCommonTypeCount = null;
    target.viewCommonScreen = null;
    target.vpList = null;
    target.refreshLayout = null;

    // Removing each listener stops the view from calling back into the activity after unbind.
    rlSearchBackClick.setOnClickListener(null);
    rlSearchBackClick = null;
    llTop1Click.setOnClickListener(null);
    llTop1Click = null;
    llTop2Click.setOnClickListener(null);
    llTop2Click = null;
    llTop3Click.setOnClickListener(null);
    llTop3Click = null;
    llTop4Click.setOnClickListener(null);
    llTop4Click = null;
    tvHomeCommonTypeHeClick.setOnClickListener(null);
    tvHomeCommonTypeHeClick = null;
    linearHomeCommonTypePriceClick.setOnClickListener(null);
    linearHomeCommonTypePriceClick = null;
    linearHomeCommonTypeCountClick.setOnClickListener(null);
    linearHomeCommonTypeCountClick = null;
  }
}
