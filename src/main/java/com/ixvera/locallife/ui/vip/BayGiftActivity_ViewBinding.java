/*
 * Connects BayGiftActivity's view fields and its click handler to the views of its layout. The
 * constructor looks up each field's view by id under a source view. A missing view or one of
 * another class fails with an exception naming the field. Five clickable views get a debouncing
 * click listener that forwards to onViewClicked, and they are also kept in this object's own
 * fields so unbind can detach those listeners. unbind clears every field it set and may run only
 * once.
 */
package com.ixvera.locallife.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BayGiftActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null target marks the binding as already cleared.
   */
  private BayGiftActivity target;

  private View llRbtView;
  private View llAgreeView;
  private View tvSubmitView;
  private View rlAddressAddView;
  private View llAddressView;

  public BayGiftActivity_ViewBinding(BayGiftActivity target) {
    // Using the window's decor view as root lets any id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  public BayGiftActivity_ViewBinding(final BayGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; the quoted string names the field in the error
    // raised when the view is absent or has another class.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", TextView.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvPriceGoods = Utils.findRequiredViewAsType(source, R.id.tv_price_goods, "field 'tvPriceGoods'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
    target.tvPriceDelive = Utils.findRequiredViewAsType(source, R.id.tv_price_delive, "field 'tvPriceDelive'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    target.rbtAgree = Utils.findRequiredViewAsType(source, R.id.rbt_agree, "field 'rbtAgree'", RadioButton.class);
    // Clickable views are first found as plain View and then cast, so one reference can carry the
    // listener, fill the activity field and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_rbt, "field 'llRbt' and method 'onViewClicked'");
    target.llRbt = Utils.castView(view, R.id.ll_rbt, "field 'llRbt'", LinearLayout.class);
    llRbtView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so one quick double tap does not fire the handler twice, for
    // example sending payOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_add, "field 'rlAddressAdd' and method 'onViewClicked'");
    target.rlAddressAdd = Utils.castView(view, R.id.rl_address_add, "field 'rlAddressAdd'", RelativeLayout.class);
    rlAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_address is bound last; it and rl_address_add reach the same address-list branch in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BayGiftActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after unbind
    // fails.
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvAddressDefault = null;
    target.tvAddressCity = null;
    target.tvAddressDetail = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvVipType = null;
    target.tvPriceGoods = null;
    target.tvVipLevel = null;
    target.tvPriceVip = null;
    target.tvPriceDelive = null;
    target.tvPriceAll = null;
    target.rbtAgree = null;
    target.llRbt = null;
    target.llAgree = null;
    target.tvSubmit = null;
    target.rlAddressAdd = null;
    target.llAddress = null;

    // Listeners are removed through the stored views, not through target, because target's fields
    // were set to null just above.
    llRbtView.setOnClickListener(null);
    llRbtView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlAddressAddView.setOnClickListener(null);
    rlAddressAddView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
