/*
 * Connects MyForumActivity's annotated fields to the views found under a root view and routes
 * clicks on five of them to its onClick; unbind reverses all of it. Each required view is looked
 * up by id and checked for its expected type. The five clickable views are also kept here so
 * unbind can remove their listeners.
 */
package com.ixvera.locallife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.locallife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyForumActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MyForumActivity target;

  /**
   * The five clickable views are held here, not read back from the target, because unbind sets the
   * target's fields to null first.
   */
  private View ivBackView;

  private View tvAttentionView;

  private View llytCircleView;

  private View llytAttentionView;

  private View llytFansView;

  public MyForumActivity_ViewBinding(MyForumActivity target) {
    // With no root given, lookups start at the activity window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyForumActivity_ViewBinding(final MyForumActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the quoted field, when the id is not
    // found under source.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // One local is reused for each clickable view: found once, cast to its field type, kept for
    // unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again on
    // the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, which uses the view's id to choose the
        // action.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing IllegalStateException if the
    // view is missing or has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_num, "field 'tvCircleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_circle, "field 'llytCircle' and method 'onClick'");
    target.llytCircle = Utils.castView(view, R.id.llyt_circle, "field 'llytCircle'", LinearLayout.class);
    llytCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_attention, "field 'llytAttention' and method 'onClick'");
    target.llytAttention = Utils.castView(view, R.id.llyt_attention, "field 'llytAttention'", LinearLayout.class);
    llytAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_fans, "field 'llytFans' and method 'onClick'");
    target.llytFans = Utils.castView(view, R.id.llyt_fans, "field 'llytFans'", LinearLayout.class);
    llytFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvCollectShow = Utils.findRequiredViewAsType(source, R.id.tv_collect_show, "field 'tvCollectShow'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call fails at the check above.
    this.target = null;

    // Each bound field on the activity is set to null so it no longer refers to the view
    // hierarchy.
    target.viewTop = null;
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvAttention = null;
    target.tvCircleNum = null;
    target.llytCircle = null;
    target.tvAttentionNum = null;
    target.llytAttention = null;
    target.tvFansNum = null;
    target.llytFans = null;
    target.ivEmpty = null;
    target.tvNoData = null;
    target.tvCollectShow = null;
    target.llytNoData = null;
    target.recyclerMember = null;
    target.refreshLayout = null;

    // Removing each click listener breaks the path from the views back to the activity captured in
    // the listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    llytCircleView.setOnClickListener(null);
    llytCircleView = null;
    llytAttentionView.setOnClickListener(null);
    llytAttentionView = null;
    llytFansView.setOnClickListener(null);
    llytFansView = null;
  }
}
