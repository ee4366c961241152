/*
 * Binds six required views from the fragment's layout into its fields by id when constructed, and
 * sets the same fields back to null in unbind; a view that cannot be found by id or is of another
 * type makes the butterknife lookup fail.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDialyListFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, cleared by unbind so that a later call can detect the bindings are gone.
   */
  private GoodsDialyListFragment target;

  public GoodsDialyListFragment_ViewBinding(GoodsDialyListFragment target, View source) {
    this.target = target;

    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDialyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call to unbind throws at the check above.
    this.target = null;

    target.recList = null;
    target.ivEmpty = null;
    target.tvNoData = null;
    target.tvCollectShow = null;
    target.llytNoData = null;
    target.refreshLayout = null;
  }
}
