/*
 * Binds a CheckingActivity's status-bar spacer and back text view from a view tree and sends
 * debounced clicks on the back view to the activity's onClick. unbind later clears those fields
 * and the listener.
 */
package com.ixvera.locallife.ui.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

public class CheckingActivity_ViewBinding implements Unbinder {
  private CheckingActivity target;

  private View mBackUserView;

  /**
   * Uses the window's decor view as the lookup root, so it can only find the views once the
   * activity's content view has been set.
   */
  public CheckingActivity_ViewBinding(CheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckingActivity_ViewBinding(final CheckingActivity target, View source) {
    this.target = target;

    View view;
    target.mSbvTop = Utils.findRequiredViewAsType(source, R.id.sbv_top, "field 'mSbvTop'", StatusBarHeightView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_user, "field 'mTvBackUser' and method 'onClick'");
    target.mTvBackUser = Utils.castView(view, R.id.tv_back_user, "field 'mTvBackUser'", TextView.class);
    mBackUserView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // calls target.onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CheckingActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbvTop = null;
    target.mTvBackUser = null;

    // Removing the listener drops the view's reference to the anonymous class, which captures the
    // activity.
    mBackUserView.setOnClickListener(null);
    mBackUserView = null;
  }
}
