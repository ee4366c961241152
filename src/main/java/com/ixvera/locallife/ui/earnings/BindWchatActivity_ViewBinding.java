/*
 * Attaches BindWchatActivity's annotated fields to views found by id under a root view. Clicks on
 * iv_wechat, llyt_set_default and btn_subit are routed to its single onClick. Those three views
 * are also held in their own fields so that unbind can remove their listeners; the other views are
 * only assigned. unbind nulls the activity's view fields and the listeners, and throws if it is
 * called again.
 */
package com.ixvera.locallife.ui.earnings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

public class BindWchatActivity_ViewBinding implements Unbinder {
  private BindWchatActivity target;

  private View view2131296923;

  private View view2131297150;

  private View view2131296495;

  public BindWchatActivity_ViewBinding(BindWchatActivity target) {
    // Searches from the decor view, so the activity's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public BindWchatActivity_ViewBinding(final BindWchatActivity target, View source) {
    this.target = target;

    View view;
    target.sbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'sbvTop'", StatusBarHeightView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.edtTrueName = Utils.findRequiredViewAsType(source, R.id.edt_true_name, "field 'edtTrueName'", EditText.class);
    // The view is fetched untyped first, so the same reference can be cast into the field and also
    // given a listener. The failure message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131296923 = view;
    // The debouncing listener lets one click through and ignores further clicks posted before the
    // main thread re-enables it. This keeps a quick double tap from starting two authorizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check icon has no listener of its own; taps reach onClick through its row,
    // llyt_set_default.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_set_default, "field 'llytSetDefault' and method 'onClick'");
    target.llytSetDefault = Utils.castView(view, R.id.llyt_set_default, "field 'llytSetDefault'", LinearLayout.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytZfb = Utils.findRequiredViewAsType(source, R.id.llyt_zfb, "field 'llytZfb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_subit, "field 'btnSubit' and method 'onClick'");
    target.btnSubit = Utils.castView(view, R.id.btn_subit, "field 'btnSubit'", Button.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWchatActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbvTop = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.edtTrueName = null;
    target.ivWechat = null;
    target.ivCheck = null;
    target.llytSetDefault = null;
    target.llytZfb = null;
    target.btnSubit = null;

    // Clearing the listeners drops the activity references they captured, so the views no longer
    // hold the activity.
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
