/*
 * Connects SetActivity's layout to its fields and click handling. Each of the seven views is
 * looked up by id, cast and stored on the activity where it has a field, and given a debouncing
 * listener that forwards to SetActivity.onClick. The views are also kept here so unbind can detach
 * those listeners and clear the activity's fields. A constructor binds once; unbind may then be
 * called once, and a second call throws.
 */
package com.ixvera.locallife.ui.person;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.locallife.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect an already-cleared binding.
   */
  private SetActivity target;

  /**
   * Kept only so unbind can remove each listener; unregistView is the only one with no matching
   * activity field.
   */
  private View personView;
  private View changePassView;
  private View suggestView;
  private View versionView;
  private View aboutView;
  private View submitView;
  private View unregistView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view, so
    // the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_setting_person, "field 'mTvSettingPerson' and method 'onClick'");
    // Fails with the field name if the found view is not a SuperTextView.
    target.mTvSettingPerson = Utils.castView(view, R.id.tv_setting_person, "field 'mTvSettingPerson'", SuperTextView.class);
    personView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change_pass, "field 'mTvSettingChangePass' and method 'onClick'");
    target.mTvSettingChangePass = Utils.castView(view, R.id.tv_setting_change_pass, "field 'mTvSettingChangePass'", SuperTextView.class);
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_suggest, "field 'mTvSettingSuggest' and method 'onClick'");
    target.mTvSettingSuggest = Utils.castView(view, R.id.tv_setting_suggest, "field 'mTvSettingSuggest'", SuperTextView.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_version, "field 'mTvSettingVersion' and method 'onClick'");
    target.mTvSettingVersion = Utils.castView(view, R.id.tv_setting_version, "field 'mTvSettingVersion'", SuperTextView.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "field 'mTvSettingAbout' and method 'onClick'");
    target.mTvSettingAbout = Utils.castView(view, R.id.tv_setting_about, "field 'mTvSettingAbout'", SuperTextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_subit, "field 'mBtnSetSubit' and method 'onClick'");
    target.mBtnSetSubit = Utils.castView(view, R.id.btn_set_subit, "field 'mBtnSetSubit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The deregister button is bound for clicks only; nothing is cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_unregist, "method 'onClick'");
    unregistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.mTvSettingPerson = null;
    target.mTvSettingChangePass = null;
    target.mTvSettingSuggest = null;
    target.mTvSettingVersion = null;
    target.mTvSettingAbout = null;
    target.mBtnSetSubit = null;

    // Detaching listeners stops late clicks from reaching onClick on an activity whose view fields
    // are now null.
    personView.setOnClickListener(null);
    personView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    unregistView.setOnClickListener(null);
    unregistView = null;
  }
}
