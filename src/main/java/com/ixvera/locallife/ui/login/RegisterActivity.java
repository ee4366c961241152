/*
 * Runs the registration screen, which collects a phone number, an SMS code, a password and an
 * optional invitation code, plus a consent radio button. Every click on a bound control arrives at
 * onViewClicked, which dispatches by view id. getVerification checks the phone number and posts it
 * to the send-message endpoint; on success it runs TimerUtil on the code label. register validates
 * all inputs, posts them to the register endpoint and closes the screen on success. Both requests
 * show the shared StyledDialogUtils loading dialog before enqueueing, and each of the three
 * callbacks dismisses it.
 */
package com.ixvera.locallife.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.TimerUtil;
import com.ixvera.locallife.widge.StatusBarHeightView;

import java.io.IOException;

import okhttp3.Call;

/**
 * 描述:注册界面
 *
 */
public class RegisterActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that. They are
     * package-private so the binding class in this package can assign them.
     */
    @BindView(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @BindView(R.id.edit_register_code)
    EditText editRegisterCode;
    @BindView(R.id.tv_register_code)
    TextView tvRegisterCode;
    @BindView(R.id.edit_register_pwd)
    EditText editRegisterPwd;
    @BindView(R.id.edit_register_invitation_code)
    EditText editRegisterInvitationCode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.sbv)
    StatusBarHeightView sbv;
    @BindView(R.id.rbt_agree)
    RadioButton rbtAgree;
    @BindView(R.id.tv_policy_user)
    TextView tvPolicyUser;
    @BindView(R.id.tv_policy_secret)
    TextView tvPolicySecret;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so the layout must already be in place
        // when this runs, or the required-view lookups throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initTitle(getString(R.string.register_tv));
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
    }

    /**
     * These five ids are the same views that the binding class gives listeners. Any id added here
     * without a matching listener there would never reach this method.
     */
    @OnClick({R.id.tv_policy_secret, R.id.btn_register, R.id.tv_policy_user, R.id.ll_agree, R.id.tv_register_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_code:
                //获取验证码
                getVerification();
                break;
            case R.id.btn_register:
                // Only registration is blocked by the consent check. Requesting a code (the case
                // above) does not require consent.
                if (!rbtAgree.isChecked()) {
                    toast("请先阅读并同意《用户协议》和《隐私协议》");
                    return;
                }
                //注册
                register();
                break;
            case R.id.tv_policy_user:
                // Both policy links open the same web activity, and only the "title" extra tells
                // the two apart.
                Intent intent = new Intent(mContext, AboutWebActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_policy_secret:
                Intent intent1 = new Intent(mContext, AboutWebActivity.class);
                intent1.putExtra("title", "隐私协议");
                startActivity(intent1);
                break;
            case R.id.ll_agree:
                // Tapping the ll_agree layout flips the radio button. A RadioButton's own click
                // never unchecks it, so this branch is the only path shown that can clear consent.
                if (rbtAgree.isChecked()) {
                    rbtAgree.setChecked(false);
                } else {
                    rbtAgree.setChecked(true);
                }
                break;

        }
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        // The phone number is trimmed before checking, so a value made only of spaces counts as
        // empty.
        String phone = editRegisterPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return;
        }
        // The loading dialog opens here, before the request is enqueued. Each of the three
        // callbacks dismisses it, so any new callback path must dismiss it too.
        StyledDialogUtils.getInstance().loading(mContext);
        // type "1" is sent here and again in register, so both requests carry the same type value.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", phone)
                .addParam("type","1")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // TimerUtil is run on the code label only after success. Error and failure
                        // responses leave the label untouched.
                        new TimerUtil(tvRegisterCode).timers();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // onError covers responses the server answered with an error code; its
                        // message is shown as given.
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // onFailure covers transport-level IOExceptions, where there is no server
                        // message, so a fixed string resource is shown instead.
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 注册
     */
    private void register() {
        // All four inputs are trimmed. The invitation code is never validated and is sent even
        // when empty.
        String phone = editRegisterPhone.getText().toString().trim();
        String password = editRegisterPwd.getText().toString().trim();
        String yzm = editRegisterCode.getText().toString().trim();
        String yqm = editRegisterInvitationCode.getText().toString().trim();
        // The checks run in order (phone empty, phone format, code empty, password empty, password
        // length), and only the first failure is shown.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(yzm)) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        // Length limits run on the trimmed password and are inclusive from 6 to 12. For example, "
        // 12345 " trims to 5 characters and is rejected, while "1234567890123" has 13 and is
        // rejected as well.
        if (password.length() < 6 || password.length() > 12) {
            ToastUtils.show(mContext, "密码为6~12位");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_REGISTER)
                .post()
                .addParam("mobile", phone + "")
                .addParam("code", yzm + "")
                .addParam("type", "1")
                .addParam("password", password + "")
                .addParam("invite_code", yqm)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // A successful response shows the server's message and closes this screen.
                        // No login state or result is passed back here.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });

    }
}
