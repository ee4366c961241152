/*
 * Looks up each view the life fragment needs in an inflated layout, stores it into the fragment's
 * fields, and routes clicks on five of those views to the fragment's single onViewClicked method.
 * The constructor does all lookups and listener wiring at once, so the layout must already be
 * inflated and contain every listed id. unbind undoes both, clearing the fragment's fields and
 * detaching the listeners. The two calls form a pair: construct once per layout, then unbind at
 * most once.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that has
 * already been released.
 */
public class LifeFragment_ViewBinding implements Unbinder {
  private LifeFragment target;

  /**
   * Each clickable view is also kept here, apart from the fragment's field, because unbind nulls
   * the fragment's fields before it removes the listeners and needs its own reference to reach the
   * view.
   */
  private View linearLifeTwoView;

  private View linearLifeSurroundingView;

  private View linearLifeHotspotView;

  private View tvSearchLifeView;

  private View llHotNewsAllView;

  /**
   * source is the root of the inflated layout, and every lookup searches below it. A required
   * lookup throws an IllegalStateException naming the quoted field when the id is absent, and
   * castView throws when the view's class does not match. A layout change that drops or retypes
   * one of these ids therefore fails here rather than later with a null field. The fragment's
   * fields are assigned directly, so they cannot be private.
   */
  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    View view;
    target.lifeBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'lifeBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.linear_life_two, "field 'linearLifeTwo' and method 'onViewClicked'");
    target.linearLifeTwo = Utils.castView(view, R.id.linear_life_two, "field 'linearLifeTwo'", LinearLayout.class);
    linearLifeTwoView = view;
    // All five listeners forward to the same onViewClicked, so the fragment must tell the views
    // apart by their id. The debouncing listener drops further clicks until its posted re-enable
    // runs, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_life_surrounding, "field 'linearLifeSurrounding' and method 'onViewClicked'");
    target.linearLifeSurrounding = Utils.castView(view, R.id.linear_life_surrounding, "field 'linearLifeSurrounding'", LinearLayout.class);
    linearLifeSurroundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_life_hotspot, "field 'linearLifeHotspot' and method 'onViewClicked'");
    target.linearLifeHotspot = Utils.castView(view, R.id.linear_life_hotspot, "field 'linearLifeHotspot'", LinearLayout.class);
    linearLifeHotspotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerLifeRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_life_recommend, "field 'recyclerLifeRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_life, "field 'tvSearchLife' and method 'onViewClicked'");
    target.tvSearchLife = Utils.castView(view, R.id.tv_search_life, "field 'tvSearchLife'", TextView.class);
    tvSearchLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recNews = Utils.findRequiredViewAsType(source, R.id.rec_news, "field 'recNews'", RecyclerView.class);
    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
    target.refreshLayoutNew = Utils.findRequiredViewAsType(source, R.id.refresh_layout_new, "field 'refreshLayoutNew'", SmartRefreshLayout.class);
    target.layLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'layLocation'", LinearLayout.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    // status is kept as a plain View with no type cast, so any view class in the layout satisfies
    // it.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.llNewsList = Utils.findRequiredViewAsType(source, R.id.ll_news_list, "field 'llNewsList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_news_all, "field 'llHotNewsAll' and method 'onViewClicked'");
    target.llHotNewsAll = Utils.castView(view, R.id.ll_hot_news_all, "field 'llHotNewsAll'", LinearLayout.class);
    llHotNewsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second call finds null and throws instead of running
    // again on a released fragment.
    LifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeBanner = null;
    target.linearLifeTwo = null;
    target.linearLifeSurrounding = null;
    target.linearLifeHotspot = null;
    target.recyclerLifeRecommend = null;
    target.refreshLayout = null;
    target.mTvCity = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.llSearch = null;
    target.tvSearchLife = null;
    target.recNews = null;
    target.recList = null;
    target.refreshLayoutNew = null;
    target.layLocation = null;
    target.tvCollectShow = null;
    target.status = null;
    target.llNewsList = null;
    target.llHotNewsAll = null;
    target.edtSearch = null;

    // Removing the listeners drops the anonymous classes that captured the fragment, so a view
    // outliving this binding no longer keeps the fragment reachable.
    linearLifeTwoView.setOnClickListener(null);
    linearLifeTwoView = null;
    linearLifeSurroundingView.setOnClickListener(null);
    linearLifeSurroundingView = null;
    linearLifeHotspotView.setOnClickListener(null);
    linearLifeHotspotView = null;
    tvSearchLifeView.setOnClickListener(null);
    tvSearchLifeView = null;
    llHotNewsAllView.setOnClickListener(null);
    llHotNewsAllView = null;
  }
}
