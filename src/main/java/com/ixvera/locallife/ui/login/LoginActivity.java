/*
 * Login screen whose one form serves three modes: password login, code login, and resetting a
 * password by code. onViewClicked routes every tap, and setMode changes which rows show and what
 * the main button does. Every network call goes through request(), which runs its continuation
 * only on success. Password, code and WeChat logins all end in loginSuccess, which stores the
 * user, sets the push alias, posts isLoginFromApp and closes the screen. Logins require the
 * agreement box to be checked, but password reset does not.
 */
package com.ixvera.locallife.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.base.BaseActivity;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.http.BaseCallBack;
import com.ixvera.locallife.http.BaseOkHttpClient;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.PreferenceProvider;
import com.ixvera.locallife.util.TimerUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * 描述:登录界面（密码登录、验证码登录、忘记密码、微信登录）
 */
public class LoginActivity extends BaseActivity {

    private static final int MODE_PWD = 0;
    private static final int MODE_CODE = 1;
    private static final int MODE_FORGET = 2;

    @BindView(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.relative_login_code)
    RelativeLayout relativeLoginCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.img_login_we_char)
    ImageView imgLoginWeChar;
    @BindView(R.id.linear_login_pwd)
    LinearLayout linearLoginPwd;
    @BindView(R.id.edit_login_code)
    EditText editLoginCode;
    @BindView(R.id.tv_login_get_code)
    TextView tvLoginGetCode;
    @BindView(R.id.linear_login_code)
    LinearLayout linearLoginCode;
    @BindView(R.id.tv_login_or_code)
    TextView tvLoginOrCode;
    @BindView(R.id.rbt_agree)
    RadioButton rbtAgree;
    @BindView(R.id.tv_policy_user)
    TextView tvPolicyUser;
    @BindView(R.id.tv_policy_secret)
    TextView tvPolicySecret;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;

    /**
     * MODE_PWD 密码登录，MODE_CODE 验证码登录，MODE_FORGET 用验证码重置密码
     */
    private int mode = MODE_PWD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // When started with isLoginAnother set to true, the login_another notice is shown on
        // arrival.
        if (getIntent().getBooleanExtra("isLoginAnother", false)) {
            toast(getString(R.string.login_another));
        }
    }

    @OnClick({R.id.relative_login_code, R.id.btn_login, R.id.tv_login_register, R.id.tv_login_forget_pwd,
            R.id.img_login_we_char, R.id.tv_login_get_code, R.id.tv_policy_user, R.id.tv_policy_secret, R.id.ll_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_login_code:
                // Toggles from password to code mode, and from code or forget mode back to
                // password mode; in MODE_FORGET a tap on this row returns to MODE_PWD.
                setMode(mode == MODE_PWD ? MODE_CODE : MODE_PWD);
                break;
            case R.id.tv_login_forget_pwd:
                setMode(MODE_FORGET);
                break;
            case R.id.btn_login:
                // Reset is sent without checking the agreement box, unlike both login paths.
                if (mode == MODE_FORGET) {
                    resetPassword();
                } else if (checkAgree()) {
                    login();
                }
                break;
            case R.id.img_login_we_char:
                if (checkAgree()) {
                    weChatLogin();
                }
                break;
            case R.id.tv_login_get_code:
                getVerification();
                break;
            case R.id.tv_login_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_policy_user:
                startActivity(new Intent(mContext, AboutWebActivity.class).putExtra("title", "用户协议"));
                break;
            case R.id.tv_policy_secret:
                startActivity(new Intent(mContext, AboutWebActivity.class).putExtra("title", "隐私协议"));
                break;
            case R.id.ll_agree:
                // Tapping the row flips the radio button, which is the only way to uncheck it,
                // since tapping a checked RadioButton leaves it checked.
                rbtAgree.setChecked(!rbtAgree.isChecked());
                break;
        }
    }

    private void setMode(int mode) {
        this.mode = mode;
        // The password row is hidden only in MODE_CODE and the code row only in MODE_PWD, so
        // MODE_FORGET shows both, for the code and the new password.
        linearLoginPwd.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        linearLoginCode.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        // The switch label always names the other login mode; the main button reads reset only in
        // MODE_FORGET.
        tvLoginOrCode.setText(mode == MODE_PWD ? R.string.login_by_code : R.string.login_by_pwd);
        btnLogin.setText(mode == MODE_FORGET ? R.string.reset_pwd : R.string.login);
    }

    /**
     * Shows the toast only when the box is unchecked, and returns the box's checked state.
     */
    private boolean checkAgree() {
        if (!rbtAgree.isChecked()) {
            toast("请先阅读并同意《用户协议》和《隐私协议》");
        }
        return rbtAgree.isChecked();
    }

    /**
     * 输入的手机号，为空或格式不对时提示并返回 null
     */
    private String checkedPhone() {
        // The number is trimmed before it is checked and sent.
        String phone = edtLoginPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return null;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            toast("请输入正确的手机号!");
            return null;
        }
        return phone;
    }

    /**
     * 验证码类型：2 登录，3 重置密码（1 为注册）
     */
    private String codeType() {
        return mode == MODE_FORGET ? "3" : "2";
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The countdown on the get-code button starts only after the server accepts the send. type
        // follows the current mode, so forget mode asks for a reset code.
        request(BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", phone)
                .addParam("type", codeType()), result -> new TimerUtil(tvLoginGetCode).timers());
    }

    /**
     * 密码登录或验证码登录
     */
    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The URL is chosen below by mode; the phone parameter is shared by both login kinds.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().addParam("mobile", phone);
        if (mode == MODE_PWD) {
            String password = edtLoginPwd.getText().toString().trim();
            if (StringUtils.isEmpty(password)) {
                toast("请输入密码");
                return;
            }
            builder.url(NetUrlUtils.LOGIN_PWD).addParam("password", password);
        } else {
            String code = editLoginCode.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                toast("请输入验证码");
                return;
            }
            // Code login sends the login type from codeType alongside the code.
            builder.url(NetUrlUtils.LOGIN_CODE).addParam("code", code).addParam("type", codeType());
        }
        request(builder, this::loginSuccess);
    }

    /**
     * 忘记密码：用验证码设置新密码，成功后回到密码登录
     */
    private void resetPassword() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = editLoginCode.getText().toString().trim();
        String password = edtLoginPwd.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // The bound is inclusive: 6 or 12 characters pass, and 5 or 13 are rejected.
        if (password.length() < 6 || password.length() > 12) {
            toast("密码为6~12位");
            return;
        }
        request(BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_FORGET)
                .addParam("mobile", phone)
                .addParam("code", code)
                .addParam("type", codeType())
                .addParam("password", password), result -> {
            // The code is cleared and password mode is shown, leaving the new password in the
            // password field ready for login.
            editLoginCode.setText("");
            setMode(MODE_PWD);
        });
    }

    /**
     * 微信授权，拿到 openid、unionid 后登录
     */
    private void weChatLogin() {
        UMShareConfig config = new UMShareConfig();
        // The config is set before getPlatformInfo, so it applies to this authorization.
        config.isNeedAuthOnGetUserInfo = true;
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // The SDK's result map is passed through as is; thirdLogin reads the openid,
                // unionid, name and iconurl keys.
                thirdLogin(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                toast("授权失败");
            }

            // A cancel gives no feedback and leaves the screen as it is.
            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

    private void thirdLogin(Map<String, String> map) {
        // A key absent from the map gives null from map.get, which is passed on as that
        // parameter's value.
        request(BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.THIRD_USER_LOGIN)
                .addParam("openid", map.get("openid"))
                .addParam("unionid", map.get("unionid"))
                .addParam("user_nickname", map.get("name"))
                .addParam("head_img", map.get("iconurl")), this::loginSuccess);
    }

    /**
     * 保存登录的用户，设置推送别名，通知其他界面，关闭登录界面
     */
    private void loginSuccess(String result) {
        PreferenceProvider user = MyApplication.mPreferenceProvider;
        // Each field is read with getNoteJson from the same result payload and stored in the
        // shared preference provider.
        user.setUId(JSONUtils.getNoteJson(result, "id"));
        user.setToken(JSONUtils.getNoteJson(result, "token"));
        user.setUserName(JSONUtils.getNoteJson(result, "user_nickname"));
        user.setPhoto(JSONUtils.getNoteJson(result, "head_img"));
        user.setVipType(JSONUtils.getNoteJson(result, "vip_type"));
        user.setBirthday(JSONUtils.getNoteJson(result, "birthday"));
        user.setAddress(JSONUtils.getNoteJson(result, "address"));
        // The login flag is set only after every field has been stored.
        user.setIsLogin(true);
        // The push alias is the user id just stored.
        JPushInterface.setAlias(mContext, 1, user.getUId());
        // Posted before finish so that listening screens can refresh for the new user.
        EventBus.getDefault().post(new MessageEvent(Const.isLoginFromApp));
        finish();
    }

    /**
     * 发出请求并显示加载框。成功时提示服务器的消息，再用返回的数据做 onAccepted；失败时提示原因
     */
    private void request(BaseOkHttpClient.Builder builder, Consumer<String> onAccepted) {
        StyledDialogUtils.getInstance().loading(mContext);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Unlike the post() helper in LifeRecommendDetailActivity, the message is toasted
                // here whether or not it is empty.
                toast(msg);
                // Runs after the dialog is dismissed; onError and onFailure never call it, so each
                // flow stops at the toast.
                onAccepted.accept(result);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
