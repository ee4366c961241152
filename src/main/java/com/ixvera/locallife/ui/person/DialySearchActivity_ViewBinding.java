/*
 * Binds the search screen's views to its fields by id and clears them again on unbind. The
 * one-argument constructor binds against the window's decor view. Each lookup fails if the view is
 * missing or of the wrong type. Calling unbind a second time throws, because the target reference
 * is nulled on the first call.
 */
package com.ixvera.locallife.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.locallife.R;

public class DialySearchActivity_ViewBinding implements Unbinder {
  private DialySearchActivity target;

  public DialySearchActivity_ViewBinding(DialySearchActivity target) {
    // Uses the whole window as the root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public DialySearchActivity_ViewBinding(DialySearchActivity target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialySearchActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields so this check
    // catches repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tabLayoutBao = null;
    target.vpContent = null;
    target.tvTitle = null;
    target.imgBack = null;
  }
}
