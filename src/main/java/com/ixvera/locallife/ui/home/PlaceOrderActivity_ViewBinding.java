/*
 * Binds the views of the order-confirmation layout to fields of PlaceOrderActivity and sends five
 * taps to target.onViewClicked: the no-address row, the address row, the discount row, the bottom
 * button and ll_rbt. The constructor looks up every id under source and throws as soon as one is
 * missing or has the wrong type. unbind then clears those fields and listeners, and it may run
 * only once. The five clickable views are also kept in private fields, so unbind can detach their
 * listeners without going through the target.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;
import android.widget.EditText;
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

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private PlaceOrderActivity target;
  /**
   * One reference per clickable view. Each listener captures target, so unbind needs these to
   * remove the listeners.
   */
  private View viewtvPlaceOrderBottom;
  private View viewrelativePlaceOrderDiscount;
  private View viewrelativePlaceOrderNoAddress;
  private View viewrelativePlaceOrderAddress;
  private View viewllRbt;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must already contain the inflated layout. Each lookup throws as soon as one required
   * view is absent, so binding never half-succeeds silently.
   */
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.relative_place_order_no_address, "field 'relativePlaceOrderNoAddress' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before assigning it.
    target.relativePlaceOrderNoAddress = Utils.castView(view, R.id.relative_place_order_no_address, "field 'relativePlaceOrderNoAddress'", RelativeLayout.class);
    viewrelativePlaceOrderNoAddress = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled. All five clickable views share the single onViewClicked, which can tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address, phone and name texts are plain fields with no click handling of their own.
    target.tvPlaceOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_place_order_address, "field 'tvPlaceOrderAddress'", TextView.class);
    target.tvPlaceOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_place_order_address_phone, "field 'tvPlaceOrderAddressPhone'", TextView.class);
    target.tvPlaceOrderName = Utils.findRequiredViewAsType(source, R.id.tv_place_order_name, "field 'tvPlaceOrderName'", TextView.class);
    target.imagePlaceOrderAddress = Utils.findRequiredViewAsType(source, R.id.image_place_order_address, "field 'imagePlaceOrderAddress'", ImageView.class);
    target.recyclerPlaceOrderShop = Utils.findRequiredViewAsType(source, R.id.recycler_place_order_shop, "field 'recyclerPlaceOrderShop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_place_order_address, "field 'relativePlaceOrderAddress' and method 'onViewClicked'");
    target.relativePlaceOrderAddress = Utils.castView(view, R.id.relative_place_order_address, "field 'relativePlaceOrderAddress'", RelativeLayout.class);
    viewrelativePlaceOrderAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The original price, coupon, freight and final price views are bound as display fields only.
    target.tvPlaceOrderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_place_order_original_price, "field 'tvPlaceOrderOriginalPrice'", TextView.class);
    target.tvPlaceOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_place_order_coupon, "field 'tvPlaceOrderCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_place_order_discount, "field 'relativePlaceOrderDiscount' and method 'onViewClicked'");
    target.relativePlaceOrderDiscount = Utils.castView(view, R.id.relative_place_order_discount, "field 'relativePlaceOrderDiscount'", RelativeLayout.class);
    viewrelativePlaceOrderDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlaceOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_place_order_freight, "field 'tvPlaceOrderFreight'", TextView.class);
    target.tvPlaceOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_place_order_price, "field 'tvPlaceOrderPrice'", TextView.class);
    // relativePlaceOrderPrice is bound but gets no listener, unlike the three other RelativeLayout
    // rows.
    target.relativePlaceOrderPrice = Utils.findRequiredViewAsType(source, R.id.relative_place_order_price, "field 'relativePlaceOrderPrice'", RelativeLayout.class);
    // The remark EditText is exposed as mEdtRemark so the activity can read what the user typed.
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEdtRemark'", EditText.class);
    // The bottom action text is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_place_order_bottom, "field 'tvPlaceOrderBottom' and method 'onViewClicked'");
    target.tvPlaceOrderBottom = Utils.castView(view, R.id.tv_place_order_bottom, "field 'tvPlaceOrderBottom'", TextView.class);
    viewtvPlaceOrderBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", TextView.class);
    target.tvPriceCut = Utils.findRequiredViewAsType(source, R.id.tv_price_cut, "field 'tvPriceCut'", TextView.class);
    // rbtAgree gets no listener here; taps on the surrounding ll_rbt are the ones routed to
    // onViewClicked.
    target.rbtAgree = Utils.findRequiredViewAsType(source, R.id.rbt_agree, "field 'rbtAgree'", RadioButton.class);
    target.llCut = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // ll_rbt must be a LinearLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_rbt, "field 'llRbt' and method 'onViewClicked'");
    target.llRbt = Utils.castView(view, R.id.ll_rbt, "field 'llRbt'", LinearLayout.class);
    viewllRbt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; a missing tv_1 still aborts binding after all earlier fields were set.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
  }

  /**
   * Must follow a successful constructor and may run only once.
   */
  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if something later in this method throws, a repeat call
    // is still rejected.
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after its layout is gone.
    target.relativePlaceOrderNoAddress = null;
    target.tvPlaceOrderAddress = null;
    target.tvPlaceOrderAddressPhone = null;
    target.tvPlaceOrderName = null;
    target.imagePlaceOrderAddress = null;
    target.recyclerPlaceOrderShop = null;
    target.relativePlaceOrderAddress = null;
    target.tvPlaceOrderOriginalPrice = null;
    target.tvPlaceOrderCoupon = null;
    target.relativePlaceOrderDiscount = null;
    target.tvPlaceOrderFreight = null;
    target.tvPlaceOrderPrice = null;
    target.relativePlaceOrderPrice = null;
    target.mEdtRemark = null;
    target.tvPlaceOrderBottom = null;
    target.tvVipName = null;
    target.tvPriceVip = null;
    target.tvCut = null;
    target.tvPriceCut = null;
    target.rbtAgree = null;
    target.llCut = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.rightTitle = null;
    target.llRbt = null;
    target.tv1 = null;

    // Detaching each listener breaks the link from view to listener to target, and then the saved
    // view reference is dropped.
    viewtvPlaceOrderBottom.setOnClickListener(null);
    viewtvPlaceOrderBottom = null;
    viewrelativePlaceOrderDiscount.setOnClickListener(null);
    viewrelativePlaceOrderDiscount = null;
    viewrelativePlaceOrderNoAddress.setOnClickListener(null);
    viewrelativePlaceOrderNoAddress = null;
    viewrelativePlaceOrderAddress.setOnClickListener(null);
    viewrelativePlaceOrderAddress = null;
    viewllRbt.setOnClickListener(null);
    viewllRbt = null;
  }
}
