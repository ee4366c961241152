/*
 * Binds the three password inputs and the submit button to the activity's fields and sends submit
 * clicks to onClick through a debouncing listener; unbind clears the fields and removes the
 * listener.
 */
package com.ixvera.locallife.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  /**
   * The button view is kept so unbind can remove its listener after the target fields are nulled.
   */
  private View btnChangeSubitView;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    target.mEdtChangeOld = Utils.findRequiredViewAsType(source, R.id.edt_change_old, "field 'mEdtChangeOld'", EditText.class);
    target.mEdtChangeNew = Utils.findRequiredViewAsType(source, R.id.edt_change_new, "field 'mEdtChangeNew'", EditText.class);
    target.mEdtChangeNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_change_new_again, "field 'mEdtChangeNewAgain'", EditText.class);
    // The view is looked up once and used for both the field and the click listener; the quoted
    // text names both in the error message.
    View view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'mBtnChangeSubit' and method 'onClick'");
    target.mBtnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'mBtnChangeSubit'", Button.class);
    btnChangeSubitView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // which limits duplicate password submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // Clearing twice throws, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtChangeOld = null;
    target.mEdtChangeNew = null;
    target.mEdtChangeNewAgain = null;
    target.mBtnChangeSubit = null;

    // The anonymous listener holds the activity, so it is detached to release that reference.
    btnChangeSubitView.setOnClickListener(null);
    btnChangeSubitView = null;
  }
}
