/*
 * Wires MainActivity's views for ButterKnife. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It gives the five tab buttons
 * debouncing click listeners that all forward to onViewClicked. The tab views are also kept here
 * so unbind can detach their listeners; unbind clears every field it set and may run only once.
 */
package com.ixvera.locallife;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.widge.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listeners attached in the constructor.
   */
  private View homeView;
  private View memberView;
  private View lifeView;
  private View fourmView;
  private View mineView;

  /**
   * Uses the activity's decor view as the root, so every bound id must be found in the activity's
   * window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing, so a layout lacking any of these views cannot
    // be bound.
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onViewClicked'");
    target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    homeView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession across
    // all views using it, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_member, "field 'rbMainMember' and method 'onViewClicked'");
    target.rbMainMember = Utils.castView(view, R.id.rb_main_member, "field 'rbMainMember'", RadioButton.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_life, "field 'rbMainLife' and method 'onViewClicked'");
    target.rbMainLife = Utils.castView(view, R.id.rb_main_life, "field 'rbMainLife'", RadioButton.class);
    lifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_fourm, "field 'rbMainFourm' and method 'onViewClicked'");
    target.rbMainFourm = Utils.castView(view, R.id.rb_main_fourm, "field 'rbMainFourm'", RadioButton.class);
    fourmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine' and method 'onViewClicked'");
    target.rbMainMine = Utils.castView(view, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mainRadioGroup'", RadioGroup.class);
    target.viewHomeTop = Utils.findRequiredView(source, R.id.view_home_top, "field 'viewHomeTop'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMain = null;
    target.rbMainHome = null;
    target.rbMainMember = null;
    target.rbMainLife = null;
    target.rbMainFourm = null;
    target.rbMainMine = null;
    target.mainRadioGroup = null;
    target.viewHomeTop = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable through them.
    homeView.setOnClickListener(null);
    homeView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    lifeView.setOnClickListener(null);
    lifeView = null;
    fourmView.setOnClickListener(null);
    fourmView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
