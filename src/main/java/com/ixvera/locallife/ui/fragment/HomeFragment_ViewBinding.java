/*
 * Connects HomeFragment to the views of its inflated layout through ButterKnife. The constructor
 * looks up each required view by id and stores it in a field of the fragment. For 23 of those
 * views it also installs a debouncing click listener that forwards to the fragment's single
 * onViewClicked method. Those 23 clickable views are kept in this object's own fields, because
 * unbind first nulls every field on the fragment and then still needs the raw views to detach
 * their listeners. The constructor needs a layout that holds every listed id, and unbind may be
 * called only once.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.CustomViewpager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private HomeFragment target;

  /**
   * Each of these holds one view that got a click listener. They are kept apart from the
   * fragment's own fields so the listener can still be removed after those fields are cleared.
   */
  private View linearHomeBaoView;
  private View linearHomeDuoView;
  private View linearHomeOptimizationView;
  private View linearHomeHotSaleView;
  private View linearHomeTimeView;
  private View linearHomeCollageView;
  private View linearHomeVideoView;
  private View linearHomeOtherView;
  private View linearJiDongView;
  private View relativeVideoMoreView;
  private View relativeOptimizationMoreView;
  private View llSearchView;
  private View ivShopCarView;
  private View ivMsgView;
  private View llVideoMoreView;
  private View llFirstView;
  private View llSecondView;
  private View llThirdView;
  private View llFourView;
  private View ivCenter1View;
  private View ivCenter2View;
  private View ivCenter3View;
  private View ivCenter4View;

  /**
   * The target parameter is final because the anonymous listeners capture it. They keep pointing
   * at the fragment even after this.target is cleared, which is why unbind must also remove them.
   * Any missing id throws here and stops binding part way.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class, so a layout where
    // home_banner is not a Banner fails at bind time rather than at first use.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    // Scratch variable reused for every clickable view. The view is found untyped first, so the
    // same instance can be cast for the fragment field, stored for unbind and given a listener.
    View view;
    // The description string names both the field and the click method. It is used only in the
    // exception thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.linear_home_bao, "field 'linearHomeBao' and method 'onViewClicked'");
    target.linearHomeBao = Utils.castView(view, R.id.linear_home_bao, "field 'linearHomeBao'", LinearLayout.class);
    linearHomeBaoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap on this view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so one handler serves all 23 views and has to tell
        // them apart from that argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_duo, "field 'linearHomeDuo' and method 'onViewClicked'");
    target.linearHomeDuo = Utils.castView(view, R.id.linear_home_duo, "field 'linearHomeDuo'", LinearLayout.class);
    linearHomeDuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_optimization, "field 'linearHomeOptimization' and method 'onViewClicked'");
    target.linearHomeOptimization = Utils.castView(view, R.id.linear_home_optimization, "field 'linearHomeOptimization'", LinearLayout.class);
    linearHomeOptimizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_hot_sale, "field 'linearHomeHotSale' and method 'onViewClicked'");
    target.linearHomeHotSale = Utils.castView(view, R.id.linear_home_hot_sale, "field 'linearHomeHotSale'", LinearLayout.class);
    linearHomeHotSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_time, "field 'linearHomeTime' and method 'onViewClicked'");
    target.linearHomeTime = Utils.castView(view, R.id.linear_home_time, "field 'linearHomeTime'", LinearLayout.class);
    linearHomeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_collage, "field 'linearHomeCollage' and method 'onViewClicked'");
    target.linearHomeCollage = Utils.castView(view, R.id.linear_home_collage, "field 'linearHomeCollage'", LinearLayout.class);
    linearHomeCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_video, "field 'linearHomeVideo' and method 'onViewClicked'");
    target.linearHomeVideo = Utils.castView(view, R.id.linear_home_video, "field 'linearHomeVideo'", LinearLayout.class);
    linearHomeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_home_other, "field 'linearHomeOther' and method 'onViewClicked'");
    target.linearHomeOther = Utils.castView(view, R.id.linear_home_other, "field 'linearHomeOther'", LinearLayout.class);
    linearHomeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field is named linearJiDong while its id is linear_home_jidong; renaming either side
    // must keep this pairing.
    view = Utils.findRequiredView(source, R.id.linear_home_jidong, "field 'linearJiDong' and method 'onViewClicked'");
    target.linearJiDong = Utils.castView(view, R.id.linear_home_jidong, "field 'linearJiDong'", LinearLayout.class);
    linearJiDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // relativeVideoMore and relativeOptimizationMore are the only clickable views cast to
    // RelativeLayout. Changing their tag in the layout means changing the cast type here and the
    // field type in the fragment.
    view = Utils.findRequiredView(source, R.id.relative_video_more, "field 'relativeVideoMore' and method 'onViewClicked'");
    target.relativeVideoMore = Utils.castView(view, R.id.relative_video_more, "field 'relativeVideoMore'", RelativeLayout.class);
    relativeVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener are read in between the clickable ones. Lookup order does not
    // matter as long as each id exists. These views need no stored copy because unbind only nulls
    // them.
    target.recyclerHomeVideo = Utils.findRequiredViewAsType(source, R.id.recycler_home_video, "field 'recyclerHomeVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_optimization_more, "field 'relativeOptimizationMore' and method 'onViewClicked'");
    target.relativeOptimizationMore = Utils.castView(view, R.id.relative_optimization_more, "field 'relativeOptimizationMore'", RelativeLayout.class);
    relativeOptimizationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerHomeOptimization = Utils.findRequiredViewAsType(source, R.id.recycler_home_optimization, "field 'recyclerHomeOptimization'", RecyclerView.class);
    target.recyclerHomeRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_home_recommend, "field 'recyclerHomeRecommend'", RecyclerView.class);
    // viewTop is taken as a plain View, so no type check happens for it; the same holds for
    // vFirst, vSecond, vThird and vFour below.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Two separate ViewFlipper ids are bound, view_flipper and view_news, and each needs its own
    // entry in the layout.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewNews = Utils.findRequiredViewAsType(source, R.id.view_news, "field 'viewNews'", ViewFlipper.class);
    // The field is recyclerViewModel while the id is recycler_home_model; as with linearJiDong,
    // the field and id names differ.
    target.recyclerViewModel = Utils.findRequiredViewAsType(source, R.id.recycler_home_model, "field 'recyclerViewModel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clickable image views follow the same pattern as the layouts above, only cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivTL = Utils.findRequiredViewAsType(source, R.id.iv_t_l, "field 'ivTL'", ImageView.class);
    target.ivArrowNews = Utils.findRequiredViewAsType(source, R.id.iv_arrow_news, "field 'ivArrowNews'", ImageView.class);
    // llVideoMore is a second clickable video entry, separate from relativeVideoMore above, with
    // its own id and listener field.
    view = Utils.findRequiredView(source, R.id.ll_video_more, "field 'llVideoMore' and method 'onViewClicked'");
    target.llVideoMore = Utils.castView(view, R.id.ll_video_more, "field 'llVideoMore'", LinearLayout.class);
    llVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Four slots, first to four, are bound in the same shape: a top and a bottom TextView, a plain
    // View, and a clickable LinearLayout that forwards to onViewClicked. Adding a fifth slot means
    // a new listener field, the same four lookups here and matching lines in unbind.
    target.tvFirstTop = Utils.findRequiredViewAsType(source, R.id.tv_first_top, "field 'tvFirstTop'", TextView.class);
    target.tvFirstBottom = Utils.findRequiredViewAsType(source, R.id.tv_first_bottom, "field 'tvFirstBottom'", TextView.class);
    target.vFirst = Utils.findRequiredView(source, R.id.v_first, "field 'vFirst'");
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
    target.llFirst = Utils.castView(view, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    llFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSecondTop = Utils.findRequiredViewAsType(source, R.id.tv_second_top, "field 'tvSecondTop'", TextView.class);
    target.tvSecondBottom = Utils.findRequiredViewAsType(source, R.id.tv_second_bottom, "field 'tvSecondBottom'", TextView.class);
    target.vSecond = Utils.findRequiredView(source, R.id.v_second, "field 'vSecond'");
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onViewClicked'");
    target.llSecond = Utils.castView(view, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    llSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvThirdTop = Utils.findRequiredViewAsType(source, R.id.tv_third_top, "field 'tvThirdTop'", TextView.class);
    target.tvThirdBottom = Utils.findRequiredViewAsType(source, R.id.tv_third_bottom, "field 'tvThirdBottom'", TextView.class);
    target.vThird = Utils.findRequiredView(source, R.id.v_third, "field 'vThird'");
    view = Utils.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
    target.llThird = Utils.castView(view, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    llThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFourTop = Utils.findRequiredViewAsType(source, R.id.tv_four_top, "field 'tvFourTop'", TextView.class);
    target.tvFourBottom = Utils.findRequiredViewAsType(source, R.id.tv_four_bottom, "field 'tvFourBottom'", TextView.class);
    target.vFour = Utils.findRequiredView(source, R.id.v_four, "field 'vFour'");
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    llFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vpList is cast to the project's CustomViewpager class, so the layout must use that class for
    // vp_list.
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", CustomViewpager.class);
    // The four center images are the last clickable views. Together with the preceding ones they
    // make up all 23 listener fields declared above.
    view = Utils.findRequiredView(source, R.id.iv_center_1, "field 'ivCenter1' and method 'onViewClicked'");
    target.ivCenter1 = Utils.castView(view, R.id.iv_center_1, "field 'ivCenter1'", ImageView.class);
    ivCenter1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_2, "field 'ivCenter2' and method 'onViewClicked'");
    target.ivCenter2 = Utils.castView(view, R.id.iv_center_2, "field 'ivCenter2'", ImageView.class);
    ivCenter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_3, "field 'ivCenter3' and method 'onViewClicked'");
    target.ivCenter3 = Utils.castView(view, R.id.iv_center_3, "field 'ivCenter3'", ImageView.class);
    ivCenter3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivCenter4 is the last view given a listener, and its stored copy is the last one released at
    // the end of unbind.
    view = Utils.findRequiredView(source, R.id.iv_center_4, "field 'ivCenter4' and method 'onViewClicked'");
    target.ivCenter4 = Utils.castView(view, R.id.iv_center_4, "field 'ivCenter4'", ImageView.class);
    ivCenter4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The final three lookups have no listener; they are only nulled again in unbind.
    target.tvNL = Utils.findRequiredViewAsType(source, R.id.tv_n_l, "field 'tvNL'", TextView.class);
    target.recCenterImg = Utils.findRequiredViewAsType(source, R.id.rec_center_img, "field 'recCenterImg'", RecyclerView.class);
    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
  }

  /**
   * Releases the fragment's view references so they do not outlive the layout, and detaches every
   * click listener the constructor installed.
   */
  @Override
  public void unbind() {
    // Works on a local copy so the instance field can be cleared before anything else.
    HomeFragment target = this.target;
    // A second call finds target null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is set back to null, clickable ones
    // included. After this the fragment must not touch these views until a new binding is made.
    target.homeBanner = null;
    target.linearHomeBao = null;
    target.linearHomeDuo = null;
    target.linearHomeOptimization = null;
    target.linearHomeHotSale = null;
    target.linearHomeTime = null;
    target.linearHomeCollage = null;
    target.linearHomeVideo = null;
    target.linearHomeOther = null;
    target.linearJiDong = null;
    target.relativeVideoMore = null;
    target.recyclerHomeVideo = null;
    target.relativeOptimizationMore = null;
    target.recyclerHomeOptimization = null;
    target.recyclerHomeRecommend = null;
    target.viewTop = null;
    target.mTvMessageNum = null;
    target.smartRefreshLayout = null;
    target.viewFlipper = null;
    target.viewNews = null;
    target.recyclerViewModel = null;
    target.llSearch = null;
    target.ivShopCar = null;
    target.ivMsg = null;
    target.ivBg = null;
    target.ivTL = null;
    target.ivArrowNews = null;
    target.llVideoMore = null;
    target.tvFirstTop = null;
    target.tvFirstBottom = null;
    target.vFirst = null;
    target.llFirst = null;
    target.tvSecondTop = null;
    target.tvSecondBottom = null;
    target.vSecond = null;
    target.llSecond = null;
    target.tvThirdTop = null;
    target.tvThirdBottom = null;
    target.vThird = null;
    target.llThird = null;
    target.tvFourTop = null;
    target.tvFourBottom = null;
    target.vFour = null;
    target.llFour = null;
    target.vpList = null;
    target.ivCenter1 = null;
    target.ivCenter2 = null;
    target.ivCenter3 = null;
    target.ivCenter4 = null;
    target.tvNL = null;
    target.recCenterImg = null;
    target.recList = null;

    // Listeners are removed through the stored views because the fragment fields above are already
    // null. Without this step, a retained view would still call onViewClicked on the captured
    // fragment.
    linearHomeBaoView.setOnClickListener(null);
    linearHomeBaoView = null;
    linearHomeDuoView.setOnClickListener(null);
    linearHomeDuoView = null;
    linearHomeOptimizationView.setOnClickListener(null);
    linearHomeOptimizationView = null;
    linearHomeHotSaleView.setOnClickListener(null);
    linearHomeHotSaleView = null;
    linearHomeTimeView.setOnClickListener(null);
    linearHomeTimeView = null;
    linearHomeCollageView.setOnClickListener(null);
    linearHomeCollageView = null;
    linearHomeVideoView.setOnClickListener(null);
    linearHomeVideoView = null;
    linearHomeOtherView.setOnClickListener(null);
    linearHomeOtherView = null;
    linearJiDongView.setOnClickListener(null);
    linearJiDongView = null;
    relativeVideoMoreView.setOnClickListener(null);
    relativeVideoMoreView = null;
    relativeOptimizationMoreView.setOnClickListener(null);
    relativeOptimizationMoreView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    llVideoMoreView.setOnClickListener(null);
    llVideoMoreView = null;
    llFirstView.setOnClickListener(null);
    llFirstView = null;
    llSecondView.setOnClickListener(null);
    llSecondView = null;
    llThirdView.setOnClickListener(null);
    llThirdView = null;
    llFourView.setOnClickListener(null);
    llFourView = null;
    ivCenter1View.setOnClickListener(null);
    ivCenter1View = null;
    ivCenter2View.setOnClickListener(null);
    ivCenter2View = null;
    ivCenter3View.setOnClickListener(null);
    ivCenter3View = null;
    // Each stored view is cleared right after its listener, so after unbind this object holds
    // neither a view nor the fragment.
    ivCenter4View.setOnClickListener(null);
    ivCenter4View = null;
  }
}
