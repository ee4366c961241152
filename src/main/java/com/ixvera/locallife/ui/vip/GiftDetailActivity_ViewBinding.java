/*
 * Binds GiftDetailActivity's five view fields from a source view and routes clicks on the left
 * arrow, the right arrow and the buy text to its onClick method through debouncing listeners. The
 * three clickable views are also kept here so unbind can remove their listeners. unbind clears
 * everything and may be called only once.
 */
package com.ixvera.locallife.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  /**
   * Clickable views in binding order (iv_left, iv_right, tv_bay), held only so unbind can detach
   * their listeners.
   */
  private View view7f090277;

  private View view7f090289;

  private View view7f09058d;

  /**
   * Looks up views in the window's decor view, so the activity's layout must already be set.
   */
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    View view;
    // Required lookup: a missing id or a wrong view class throws with the quoted description
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bay, "field 'tvBay' and method 'onClick'");
    target.tvBay = Utils.castView(view, R.id.tv_bay, "field 'tvBay'", TextView.class);
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivDetail = null;
    target.tvBay = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // back into the activity.
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
  }
}
