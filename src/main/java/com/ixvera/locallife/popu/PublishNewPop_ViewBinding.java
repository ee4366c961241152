/*
 * Connects PublishNewPop's two layout views to its fields and routes their clicks to
 * onViewClicked. unbind undoes all of this.
 */
package com.ixvera.locallife.popu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class PublishNewPop_ViewBinding implements Unbinder {
  private PublishNewPop target;

  private View llPublishView;

  private View llMyPublishView;

  public PublishNewPop_ViewBinding(final PublishNewPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description naming the
    // field and method goes into the message.
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'llPublish' and method 'onViewClicked'");
    target.llPublish = Utils.castView(view, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    llPublishView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_publish, "field 'llMyPublish' and method 'onViewClicked'");
    target.llMyPublish = Utils.castView(view, R.id.ll_my_publish, "field 'llMyPublish'", LinearLayout.class);
    llMyPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishNewPop target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPublish = null;
    target.llMyPublish = null;

    // Removes the listeners from the kept views so they no longer reference the popup.
    llPublishView.setOnClickListener(null);
    llPublishView = null;
    llMyPublishView.setOnClickListener(null);
    llMyPublishView = null;
  }
}
