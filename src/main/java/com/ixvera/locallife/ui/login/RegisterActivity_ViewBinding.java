/*
 * Connects the registration screen's views to RegisterActivity's fields through ButterKnife, and
 * sends clicks on five of those views to the activity's onViewClicked. Each view is looked up by
 * id under the given root and stored in the activity; the clickable ones are also kept here with a
 * debouncing listener attached. unbind nulls every bound field, detaches those five listeners and
 * may run only once.
 */
package com.ixvera.locallife.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.locallife.R;
import com.ixvera.locallife.widge.StatusBarHeightView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which lets a second unbind call be detected.
   */
  private RegisterActivity target;

  private View tvRegisterCodeView;
  private View btnRegisterView;
  private View tvPolicyUserView;
  private View tvPolicySecretView;
  private View llAgreeView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs, or
    // the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.editRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'editRegisterPhone'", EditText.class);
    target.editRegisterCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'editRegisterCode'", EditText.class);
    // Lookup and cast are split so the raw View can be kept and given a listener. A missing id or
    // a wrong class throws, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'tvRegisterCode' and method 'onViewClicked'");
    target.tvRegisterCode = Utils.castView(view, R.id.tv_register_code, "field 'tvRegisterCode'", TextView.class);
    tvRegisterCodeView = view;
    // Every listener ignores clicks that come too soon after the previous one and forwards the
    // clicked view to the single onViewClicked, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edit_register_pwd, "field 'editRegisterPwd'", EditText.class);
    target.editRegisterInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_register_invitation_code, "field 'editRegisterInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title-bar views and the sbv view are bound as plain fields with no listener, so they are
    // not kept here.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv, "field 'sbv'", StatusBarHeightView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // rbtAgree has no listener of its own; consent is toggled through clicks on the llAgree
    // layout.
    target.rbtAgree = Utils.findRequiredViewAsType(source, R.id.rbt_agree, "field 'rbtAgree'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_policy_user, "field 'tvPolicyUser' and method 'onViewClicked'");
    target.tvPolicyUser = Utils.castView(view, R.id.tv_policy_user, "field 'tvPolicyUser'", TextView.class);
    tvPolicyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy_secret, "field 'tvPolicySecret' and method 'onViewClicked'");
    target.tvPolicySecret = Utils.castView(view, R.id.tv_policy_secret, "field 'tvPolicySecret'", TextView.class);
    tvPolicySecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs afterwards
    // and uses them would throw NullPointerException.
    target.editRegisterPhone = null;
    target.editRegisterCode = null;
    target.tvRegisterCode = null;
    target.editRegisterPwd = null;
    target.editRegisterInvitationCode = null;
    target.btnRegister = null;
    target.sbv = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.llTop = null;
    target.rbtAgree = null;
    target.tvPolicyUser = null;
    target.tvPolicySecret = null;
    target.llAgree = null;

    // Each listener captured the activity, so these views keep referring to it until their
    // listeners are removed here.
    tvRegisterCodeView.setOnClickListener(null);
    tvRegisterCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvPolicyUserView.setOnClickListener(null);
    tvPolicyUserView = null;
    tvPolicySecretView.setOnClickListener(null);
    tvPolicySecretView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
  }
}
