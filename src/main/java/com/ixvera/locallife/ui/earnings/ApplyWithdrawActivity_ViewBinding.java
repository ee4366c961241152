/*
 * Connects ApplyWithdrawActivity's annotated fields to the views in its layout and sends clicks on
 * the four clickable views to the activity's onClick. The constructor looks up every view, casts
 * it and assigns it to the activity, and keeps the clickable views so that unbind can remove their
 * listeners. unbind clears all of this once; a second call throws.
 */
package com.ixvera.locallife.ui.earnings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawActivity target;

  private View tvWithdrawAllView;
  private View llytWxView;
  private View llytZfbView;
  private View btnSubitView;

  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // The one-argument form searches the whole window, using the activity's decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error that names the field when the id is missing or the
    // view has the wrong type; the description string is used only in that message.
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onClick'");
    target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    // Keeping the raw view lets unbind remove the listener later, after the field on the activity
    // has been set to null.
    tvWithdrawAllView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so near-simultaneous taps on any of these views call onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    llytWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Assigned as a plain View, because the activity only toggles its visibility.
    target.mViewWx = Utils.findRequiredView(source, R.id.view_wx, "field 'mViewWx'");
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    llytZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewZfb = Utils.findRequiredView(source, R.id.view_zfb, "field 'mViewZfb'");
    view = Utils.findRequiredView(source, R.id.btn_subit, "field 'mBtnSubit' and method 'onClick'");
    target.mBtnSubit = Utils.castView(view, R.id.btn_subit, "field 'mBtnSubit'", Button.class);
    btnSubitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCanWith = Utils.findRequiredViewAsType(source, R.id.tv_can_with, "field 'mTvCanWith'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    // The target is cleared first, so a repeated unbind is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to the layout's views.
    target.mSbvTop = null;
    target.mEdtMoney = null;
    target.mTvWithdrawAll = null;
    target.mIvCheckWx = null;
    target.mLlytWx = null;
    target.mViewWx = null;
    target.mIvCheckZfb = null;
    target.mLlytZfb = null;
    target.mViewZfb = null;
    target.mBtnSubit = null;
    target.mTvCanWith = null;

    // Each stored view has its click listener removed and is then set to null, so none of the
    // listeners still reach the activity.
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
    llytWxView.setOnClickListener(null);
    llytWxView = null;
    llytZfbView.setOnClickListener(null);
    llytZfbView = null;
    btnSubitView.setOnClickListener(null);
    btnSubitView = null;
  }
}
