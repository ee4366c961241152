/*
 * Binds OptimizationActivity's tab layout, view pager and cart layout fields to views by id, and
 * nulls them again on unbind. Lookups use the window's decor view unless a root is passed in. A
 * missing id or a view of the wrong type makes binding throw.
 */
package com.ixvera.locallife.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.locallife.R;

public class OptimizationActivity_ViewBinding implements Unbinder {
    private OptimizationActivity target;

    public OptimizationActivity_ViewBinding(OptimizationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OptimizationActivity_ViewBinding(OptimizationActivity target, View source) {
        this.target = target;

        target.tabLayoutBao = Utils.findRequiredViewAsType(source, R.id.tab_layout_bao, "field 'tabLayoutBao'", XTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.relativeBaoShopCart = Utils.findRequiredViewAsType(source, R.id.relative_bao_shop_cart, "field 'relativeBaoShopCart'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OptimizationActivity target = this.target;
        // The target is cleared before the fields, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutBao = null;
        target.vpContent = null;
        target.relativeBaoShopCart = null;
    }
}
