/*
 * Binds the member fragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the type the fragment field declares and stores it into that field, then wires
 * seven clickable views so all their clicks reach the fragment's one onViewClicked method. unbind
 * reverses this by nulling every field and removing the seven listeners. The fragment and this
 * binding share the field state directly, so the fragment can only rely on its view fields between
 * construction and unbind, and unbind may run just once.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.CustomRecyclerView;
import com.lzj.gallery.library.views.BannerViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pairs one fragment with one layout; target becomes null only in unbind, and that null is what
 * blocks a second unbind.
 */
public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * These seven fields duplicate the clickable views' references because unbind clears the
   * fragment's copies first and still needs a handle on each view to detach its listener.
   */
  private View tvEquityRulesView;

  private View llLeftView;

  private View llRightView;

  private View llBayVipGoldView;

  private View llBayKingView;

  private View llBayWhiteView;

  private View tvBayMoreView;

  /**
   * Lookups run in source order and stop at the first failure. A missing id makes findRequiredView
   * throw with the quoted field text in the message, and findRequiredViewAsType or castView throw
   * when the found view is not of the given class. A binding that throws partway leaves earlier
   * fields set and later ones unset. Because the fragment's fields are written from here, they
   * must be visible in this package.
   */
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // CustomRecyclerView is requested by its own class, so the view at this id must be that widget
    // or a subclass; a plain RecyclerView would fail the cast.
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", CustomRecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.scrollMember = Utils.findRequiredViewAsType(source, R.id.scroll_member, "field 'scrollMember'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_equity_rules, "field 'tvEquityRules' and method 'onViewClicked'");
    target.tvEquityRules = Utils.castView(view, R.id.tv_equity_rules, "field 'tvEquityRules'", TextView.class);
    tvEquityRulesView = view;
    // Every listener forwards to the same onViewClicked, so adding a clickable view here means the
    // fragment must also handle its id. The debouncing listener ignores further clicks until its
    // posted re-enable runs, so a quick double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRefreshLayout, mIvEmpty, mTvNoData and mLlytNoData use the same ids as the life fragment's
    // bindings, but each binding searches only its own source, so the ids do not clash.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mTvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'mTvMemberId'", TextView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
    // Field and id names differ in several bindings, for example mBarVipLevel from
    // bar_member_time, ivAvtar from img_member_head and mTvMemberName from tv_member_hu. Renaming
    // either side means editing this mapping and its quoted text together.
    target.mBarVipLevel = Utils.findRequiredViewAsType(source, R.id.bar_member_time, "field 'mBarVipLevel'", ProgressBar.class);
    target.ivAvtar = Utils.findRequiredViewAsType(source, R.id.img_member_head, "field 'ivAvtar'", RoundedImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_hu, "field 'mTvMemberName'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // vLineLeeft, like vLineRight and viewTop, is bound as a plain View, so its layout element can
    // be of any view class.
    target.vLineLeeft = Utils.findRequiredView(source, R.id.v_line_leeft, "field 'vLineLeeft'");
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.vLineRight = Utils.findRequiredView(source, R.id.v_line_right, "field 'vLineRight'");
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.rec_left, "field 'recLeft'", RecyclerView.class);
    target.tvHeadMember = Utils.findRequiredViewAsType(source, R.id.tv_head_member, "field 'tvHeadMember'", TextView.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llVipInfo = Utils.findRequiredViewAsType(source, R.id.ll_vip_info, "field 'llVipInfo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'ivBgTop'", ImageView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t_1, "field 'tvT1'", TextView.class);
    // tvT2 is cast to ImageView, so the field in the fragment must accept an ImageView and the
    // layout element at tv_t_2 must be one.
    target.tvT2 = Utils.findRequiredViewAsType(source, R.id.tv_t_2, "field 'tvT2'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.llVipNo = Utils.findRequiredViewAsType(source, R.id.ll_vip_no, "field 'llVipNo'", LinearLayout.class);
    target.tvCutGold = Utils.findRequiredViewAsType(source, R.id.tv_cut_gold, "field 'tvCutGold'", TextView.class);
    target.tvCutKing = Utils.findRequiredViewAsType(source, R.id.tv_cut_king, "field 'tvCutKing'", TextView.class);
    target.tvCutWhite = Utils.findRequiredViewAsType(source, R.id.tv_cut_white, "field 'tvCutWhite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bay_vip_gold, "field 'llBayVipGold' and method 'onViewClicked'");
    target.llBayVipGold = Utils.castView(view, R.id.ll_bay_vip_gold, "field 'llBayVipGold'", LinearLayout.class);
    llBayVipGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bay_king, "field 'llBayKing' and method 'onViewClicked'");
    target.llBayKing = Utils.castView(view, R.id.ll_bay_king, "field 'llBayKing'", LinearLayout.class);
    llBayKingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bay_white, "field 'llBayWhite' and method 'onViewClicked'");
    target.llBayWhite = Utils.castView(view, R.id.ll_bay_white, "field 'llBayWhite'", LinearLayout.class);
    llBayWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bay_more, "field 'tvBayMore' and method 'onViewClicked'");
    target.tvBayMore = Utils.castView(view, R.id.tv_bay_more, "field 'tvBayMore'", TextView.class);
    tvBayMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.img_vip_logo, "field 'imgVipLogo'", ImageView.class);
    target.llStars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'llStars'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTopVip = Utils.findRequiredViewAsType(source, R.id.tv_top_vip, "field 'tvTopVip'", TextView.class);
    // Each of the ten star fields is bound separately as an ImageView, from tv_star_1 through
    // tv_star_10; adding an eleventh means a new lookup here and a matching clear in unbind.
    target.tvStar1 = Utils.findRequiredViewAsType(source, R.id.tv_star_1, "field 'tvStar1'", ImageView.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star_2, "field 'tvStar2'", ImageView.class);
    target.tvStar3 = Utils.findRequiredViewAsType(source, R.id.tv_star_3, "field 'tvStar3'", ImageView.class);
    target.tvStar4 = Utils.findRequiredViewAsType(source, R.id.tv_star_4, "field 'tvStar4'", ImageView.class);
    target.tvStar5 = Utils.findRequiredViewAsType(source, R.id.tv_star_5, "field 'tvStar5'", ImageView.class);
    target.tvStar6 = Utils.findRequiredViewAsType(source, R.id.tv_star_6, "field 'tvStar6'", ImageView.class);
    target.tvStar7 = Utils.findRequiredViewAsType(source, R.id.tv_star_7, "field 'tvStar7'", ImageView.class);
    target.tvStar8 = Utils.findRequiredViewAsType(source, R.id.tv_star_8, "field 'tvStar8'", ImageView.class);
    target.tvStar9 = Utils.findRequiredViewAsType(source, R.id.tv_star_9, "field 'tvStar9'", ImageView.class);
    target.tvStar10 = Utils.findRequiredViewAsType(source, R.id.tv_star_10, "field 'tvStar10'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field before anything else, so a repeated call
    // throws IllegalStateException at the null check and the fragment cannot be released twice.
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its view hierarchy while the fragment
    // object itself lives on; any fragment code that reads these fields after unbind sees null.
    target.recyclerMember = null;
    target.viewTop = null;
    target.scrollMember = null;
    target.tvEquityRules = null;
    target.mRefreshLayout = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mTvMemberId = null;
    target.mTvLevelName = null;
    target.mTvVipLevel = null;
    target.mBarVipLevel = null;
    target.ivAvtar = null;
    target.mTvMemberName = null;
    target.tvLeft = null;
    target.vLineLeeft = null;
    target.llLeft = null;
    target.tvRight = null;
    target.vLineRight = null;
    target.llRight = null;
    target.recLeft = null;
    target.tvHeadMember = null;
    target.tvCollectShow = null;
    target.ivCenter = null;
    target.recRight = null;
    target.ivBg = null;
    target.tvTime = null;
    target.tvSpend = null;
    target.tvScore = null;
    target.llVipInfo = null;
    target.tvTitle = null;
    target.ivBgTop = null;
    target.tvT1 = null;
    target.tvT2 = null;
    target.banner = null;
    target.llVipNo = null;
    target.tvCutGold = null;
    target.tvCutKing = null;
    target.tvCutWhite = null;
    target.llBayVipGold = null;
    target.llBayKing = null;
    target.llBayWhite = null;
    target.tvBayMore = null;
    target.relTitle = null;
    target.imgVipLogo = null;
    target.llStars = null;
    target.tvText = null;
    target.tvMoney = null;
    target.tvTopVip = null;
    target.tvStar1 = null;
    target.tvStar2 = null;
    target.tvStar3 = null;
    target.tvStar4 = null;
    target.tvStar5 = null;
    target.tvStar6 = null;
    target.tvStar7 = null;
    target.tvStar8 = null;
    target.tvStar9 = null;
    target.tvStar10 = null;
    target.tvNickName = null;

    // Detaching the listeners releases the anonymous classes that captured the fragment, and each
    // reference is then cleared so this binding also stops holding the views. This step needs the
    // private view fields, since the fragment's own copies are already null.
    tvEquityRulesView.setOnClickListener(null);
    tvEquityRulesView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llBayVipGoldView.setOnClickListener(null);
    llBayVipGoldView = null;
    llBayKingView.setOnClickListener(null);
    llBayKingView = null;
    llBayWhiteView.setOnClickListener(null);
    llBayWhiteView = null;
    tvBayMoreView.setOnClickListener(null);
    tvBayMoreView = null;
  }
}
