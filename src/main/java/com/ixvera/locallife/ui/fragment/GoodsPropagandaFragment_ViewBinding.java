/*
 * Binds the three views of GoodsPropagandaFragment's layout into its fields with ButterKnife and
 * clears them again in unbind. No click listeners are attached, so no views need to be kept here.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.locallife.R;

public class GoodsPropagandaFragment_ViewBinding implements Unbinder {
  private GoodsPropagandaFragment target;

  public GoodsPropagandaFragment_ViewBinding(GoodsPropagandaFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsPropagandaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBao = null;
    target.imgSearch = null;
    target.vpContent = null;
  }
}
