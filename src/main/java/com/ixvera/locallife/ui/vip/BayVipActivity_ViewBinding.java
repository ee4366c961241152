/*
 * Connects a BayVipActivity to the views of its layout and later disconnects them. The constructor
 * looks up each required view in a source view, casts it and stores it in the matching activity
 * field. Seven of those views also get a click listener that forwards every click to the
 * activity's single onViewClicked handler, which must tell them apart by the view passed in. The
 * clickable views are also kept in this object's own fields so unbind can remove their listeners,
 * and unbind may run at most once.
 */
package com.ixvera.locallife.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class BayVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BayVipActivity target;

  /**
   * Each view7f... field holds one clickable view, this one ll_agree, only so unbind can detach
   * its listener. The other six follow in the same order the views are bound below.
   */
  private View view7f0902f7;

  private View view7f09030c;

  private View view7f090735;

  private View view7f09031e;

  private View view7f0902fc;

  private View view7f0902fa;

  private View view7f0902fd;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  public BayVipActivity_ViewBinding(BayVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong class throws at once, with
   * the quoted field description in the message, instead of leaving a null field that fails later.
   */
  public BayVipActivity_ViewBinding(final BayVipActivity target, View source) {
    this.target = target;

    View view;
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llVipRight1 = Utils.findRequiredViewAsType(source, R.id.ll_vip_right_1, "field 'llVipRight1'", LinearLayout.class);
    target.llVipRight2 = Utils.findRequiredViewAsType(source, R.id.ll_vip_right_2, "field 'llVipRight2'", LinearLayout.class);
    target.llVipRight3 = Utils.findRequiredViewAsType(source, R.id.ll_vip_right_3, "field 'llVipRight3'", LinearLayout.class);
    target.llVipRight4 = Utils.findRequiredViewAsType(source, R.id.ll_vip_right_4, "field 'llVipRight4'", LinearLayout.class);
    target.llVipRight5 = Utils.findRequiredViewAsType(source, R.id.ll_vip_right_5, "field 'llVipRight5'", LinearLayout.class);
    target.llVipRight6 = Utils.findRequiredViewAsType(source, R.id.ll_vip_right_6, "field 'llVipRight6'", LinearLayout.class);
    target.tvPriceActivity = Utils.findRequiredViewAsType(source, R.id.tv_price_activity, "field 'tvPriceActivity'", TextView.class);
    target.tvPriceCut = Utils.findRequiredViewAsType(source, R.id.tv_price_cut, "field 'tvPriceCut'", TextView.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'tvPricePay'", TextView.class);
    target.rbtAgree = Utils.findRequiredViewAsType(source, R.id.rbt_agree, "field 'rbtAgree'", RadioButton.class);
    // For a clickable view the plain view is found first and then cast for the field. The same
    // instance is then both stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    view7f0902f7 = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity. All seven
    // listeners call the same onViewClicked and pass the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable, so it is only stored on the activity. The recycler's adapter and layout
    // manager are left to the activity.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.recRights = Utils.findRequiredViewAsType(source, R.id.rec_rights, "field 'recRights'", RecyclerView.class);
    // Clickable views are bound in this order: the agree row, the kefu row and tv_sure above, then
    // ll_rbt, then the three purchase rows below.
    view = Utils.findRequiredView(source, R.id.ll_rbt, "field 'llRbt' and method 'onViewClicked'");
    target.llRbt = Utils.castView(view, R.id.ll_rbt, "field 'llRbt'", LinearLayout.class);
    view7f09031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBayFirst = Utils.findRequiredViewAsType(source, R.id.rl_bay_first, "field 'rlBayFirst'", RelativeLayout.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tvTop1'", TextView.class);
    target.tvCutGold = Utils.findRequiredViewAsType(source, R.id.tv_cut_gold, "field 'tvCutGold'", TextView.class);
    // The gold, king and white rows each follow their own top label and cut-price text. Their
    // clicks reach onViewClicked like all the others.
    view = Utils.findRequiredView(source, R.id.ll_bay_vip_gold, "field 'llBayVipGold' and method 'onViewClicked'");
    target.llBayVipGold = Utils.castView(view, R.id.ll_bay_vip_gold, "field 'llBayVipGold'", LinearLayout.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
    target.tvCutKing = Utils.findRequiredViewAsType(source, R.id.tv_cut_king, "field 'tvCutKing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bay_king, "field 'llBayKing' and method 'onViewClicked'");
    target.llBayKing = Utils.castView(view, R.id.ll_bay_king, "field 'llBayKing'", LinearLayout.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'tvTop3'", TextView.class);
    target.tvCutWhite = Utils.findRequiredViewAsType(source, R.id.tv_cut_white, "field 'tvCutWhite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bay_white, "field 'llBayWhite' and method 'onViewClicked'");
    target.llBayWhite = Utils.castView(view, R.id.ll_bay_white, "field 'llBayWhite'", LinearLayout.class);
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields, including the three ...Old price texts and the two colour texts, are
    // bound without listeners.
    target.llBayMore = Utils.findRequiredViewAsType(source, R.id.ll_bay_more, "field 'llBayMore'", LinearLayout.class);
    target.tvCutGoldOld = Utils.findRequiredViewAsType(source, R.id.tv_cut_gold_old, "field 'tvCutGoldOld'", TextView.class);
    target.tvCutOld = Utils.findRequiredViewAsType(source, R.id.tv_cut_old, "field 'tvCutOld'", TextView.class);
    target.tvCutWhiteOld = Utils.findRequiredViewAsType(source, R.id.tv_cut_white_old, "field 'tvCutWhiteOld'", TextView.class);
    target.tvColor1 = Utils.findRequiredViewAsType(source, R.id.tv_color_1, "field 'tvColor1'", TextView.class);
    target.tvColor2 = Utils.findRequiredViewAsType(source, R.id.tv_color_2, "field 'tvColor2'", TextView.class);
  }

  /**
   * Releases the bindings. A second call throws IllegalStateException because target has already
   * been cleared.
   */
  @Override
  public void unbind() {
    BayVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views. After this, any
    // use of them by the activity hits null.
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.ivBg = null;
    target.llTop = null;
    target.tvNote = null;
    target.llVipRight1 = null;
    target.llVipRight2 = null;
    target.llVipRight3 = null;
    target.llVipRight4 = null;
    target.llVipRight5 = null;
    target.llVipRight6 = null;
    target.tvPriceActivity = null;
    target.tvPriceCut = null;
    target.tvPricePay = null;
    target.rbtAgree = null;
    target.llAgree = null;
    target.llKefu = null;
    target.tvSure = null;
    target.ivIcon = null;
    target.recRights = null;
    target.llRbt = null;
    target.rlBayFirst = null;
    target.tvTop1 = null;
    target.tvCutGold = null;
    target.llBayVipGold = null;
    target.tvTop2 = null;
    target.tvCutKing = null;
    target.llBayKing = null;
    target.tvTop3 = null;
    target.tvCutWhite = null;
    target.llBayWhite = null;
    target.llBayMore = null;
    target.tvCutGoldOld = null;
    target.tvCutOld = null;
    target.tvCutWhiteOld = null;
    target.tvColor1 = null;
    target.tvColor2 = null;

    // Each listener reaches the activity through its anonymous class, so it is removed before the
    // stored view reference is dropped.
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090735.setOnClickListener(null);
    view7f090735 = null;
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
  }
}
