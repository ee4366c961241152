/*
 * Connects the login screen's views to LoginActivity's fields through ButterKnife, and sends
 * clicks on nine of those views to the activity's single onViewClicked method. The constructor
 * looks up each view by id under the given root and stores it in the activity. For each clickable
 * view, it also keeps the view here and attaches a debouncing listener. unbind reverses this: it
 * clears the activity's fields, detaches every listener that was attached and drops its own view
 * references, and it may run only once per binding.
 */
package com.ixvera.locallife.ui.login;

import android.view.View;
import android.widget.Button;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Only the clickable views are kept in these fields, so that unbind can remove the listeners set
   * on them; views without a listener are not kept.
   */
  private View relativeLoginCodeView;
  private View btnLoginView;
  private View tvLoginRegisterView;
  private View tvLoginForgetPwdView;
  private View imgLoginWeCharView;
  private View tvLoginGetCodeView;
  private View tvPolicyUserView;
  private View tvPolicySecretView;
  private View llAgreeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs. Otherwise every required lookup fails and throws IllegalStateException
    // naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A missing id or a view of the wrong
    // class throws, and the quoted description appears in the message.
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    // For clickable views, lookup and cast are split so the raw View can be stored in a field and
    // given a listener. The same local variable is reused for each such view in turn.
    view = Utils.findRequiredView(source, R.id.relative_login_code, "field 'relativeLoginCode' and method 'onViewClicked'");
    target.relativeLoginCode = Utils.castView(view, R.id.relative_login_code, "field 'relativeLoginCode'", RelativeLayout.class);
    relativeLoginCodeView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one. Every
    // listener forwards the clicked view to the same onViewClicked, which must tell the sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClicked'");
    target.tvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
    tvLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_we_char, "field 'imgLoginWeChar' and method 'onViewClicked'");
    target.imgLoginWeChar = Utils.castView(view, R.id.img_login_we_char, "field 'imgLoginWeChar'", ImageView.class);
    imgLoginWeCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers and the code input get no listener, so they are bound in one step and not kept
    // here.
    target.linearLoginPwd = Utils.findRequiredViewAsType(source, R.id.linear_login_pwd, "field 'linearLoginPwd'", LinearLayout.class);
    target.editLoginCode = Utils.findRequiredViewAsType(source, R.id.edit_login_code, "field 'editLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'onViewClicked'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    tvLoginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLoginCode = Utils.findRequiredViewAsType(source, R.id.linear_login_code, "field 'linearLoginCode'", LinearLayout.class);
    target.tvLoginOrCode = Utils.findRequiredViewAsType(source, R.id.tv_login_or_code, "field 'tvLoginOrCode'", TextView.class);
    // rbtAgree gets no listener of its own; clicks on the llAgree layout are what reach the
    // activity.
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
    LoginActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above rejects any later
    // call even if a step below throws.
    this.target = null;

    // From here on the activity's view fields are null, so any activity code that still touches
    // them would throw NullPointerException.
    target.edtLoginPhone = null;
    target.edtLoginPwd = null;
    target.relativeLoginCode = null;
    target.btnLogin = null;
    target.tvLoginRegister = null;
    target.tvLoginForgetPwd = null;
    target.imgLoginWeChar = null;
    target.linearLoginPwd = null;
    target.editLoginCode = null;
    target.tvLoginGetCode = null;
    target.linearLoginCode = null;
    target.tvLoginOrCode = null;
    target.rbtAgree = null;
    target.tvPolicyUser = null;
    target.tvPolicySecret = null;
    target.llAgree = null;

    // Each listener captured the activity, so removing the listeners stops these views from
    // keeping a reference to it.
    relativeLoginCodeView.setOnClickListener(null);
    relativeLoginCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
    imgLoginWeCharView.setOnClickListener(null);
    imgLoginWeCharView = null;
    tvLoginGetCodeView.setOnClickListener(null);
    tvLoginGetCodeView = null;
    tvPolicyUserView.setOnClickListener(null);
    tvPolicyUserView = null;
    tvPolicySecretView.setOnClickListener(null);
    tvPolicySecretView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
  }
}
