/*
 * Drives the login screen in Robolectric against the stub server the Screens helpers talk to,
 * covering password, code, reset, WeChat and refusal paths. Each test types into fields, clicks,
 * then calls answer() before checking the toast and the stored login state in
 * MyApplication.mPreferenceProvider. Accounts are created first with register, and codes are read
 * back from accounts().lastCode, so a test never has to guess a code. Static state such as the
 * default EventBus and NetUrlUtils.LOGIN_PWD is changed only inside try/finally and restored. The
 * last test reaches the login screen from another screen through LoginCheckUtils.
 */
package com.ixvera.locallife.ui.login;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.accounts;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.newPhone;
import static com.ixvera.locallife.Screens.register;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.api.NetUrlUtils;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.util.LoginCheckUtils;
import com.ixvera.stubserver.Accounts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own created, started and
     * resumed LoginActivity.
     */
    private final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

    @Test
    public void logsInWithPassword() throws Exception {
        // The account must exist on the stub server before the screen can log into it; register
        // returns the phone number it used.
        String phone = register("abc123");
        Events events = new Events();
        // The subscriber is registered before the login click, so the event posted on success is
        // caught.
        EventBus.getDefault().register(events);
        try {
            type(screen, R.id.edt_login_phone, phone);
            type(screen, R.id.edt_login_pwd, "abc123");
            click(screen, R.id.ll_agree);
            click(screen, R.id.btn_login);
            answer();
        } finally {
            // Unregistering in finally keeps a failing step from leaving this subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(events);
        }

        assertEquals("登录成功", toast());
        assertTrue(screen.isFinishing());
        assertTrue(MyApplication.mPreferenceProvider.getIsLogin());
        String uid = MyApplication.mPreferenceProvider.getUId();
        assertFalse(uid.isEmpty());
        // The default user name is the prefix plus the phone from index 7 on; for an 11-digit
        // number such as 13800000001 that is the last four digits, 0001.
        assertEquals("用户" + phone.substring(7), MyApplication.mPreferenceProvider.getUserName());
        // On success the user id is also saved as the alias in the "jpush" preferences file.
        assertEquals(uid, screen.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        // The first event posted during login carries the app-login type.
        assertEquals(Const.isLoginFromApp, events.received.get(0).type);
    }

    @Test
    public void logsInWithCode() throws Exception {
        String phone = register("abc123");
        // Switching to code login hides the password row, shows the code row and relabels the
        // switch as the way back to password login.
        click(screen, R.id.relative_login_code);
        assertEquals(View.GONE, screen.findViewById(R.id.linear_login_pwd).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_login_code).getVisibility());
        assertEquals("密码登录", ((TextView) screen.findViewById(R.id.tv_login_or_code)).getText().toString());

        type(screen, R.id.edt_login_phone, phone);
        click(screen, R.id.tv_login_get_code);
        answer();
        // After a code is requested, the get-code button stays disabled while its countdown runs.
        assertFalse(screen.findViewById(R.id.tv_login_get_code).isEnabled());
        // The second argument to lastCode is "2" for login codes here, "1" in the register tests
        // and "3" for the password reset below.
        type(screen, R.id.edit_login_code, accounts().lastCode(phone, "2"));
        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_login);
        answer();

        assertEquals("登录成功", toast());
        assertTrue(MyApplication.mPreferenceProvider.getIsLogin());
    }

    @Test
    public void resetsForgottenPassword() throws Exception {
        String phone = register("abc123");
        // The forgotten-password mode reuses the phone, code and password fields and the login
        // button for the reset request.
        click(screen, R.id.tv_login_forget_pwd);
        type(screen, R.id.edt_login_phone, phone);
        click(screen, R.id.tv_login_get_code);
        answer();
        type(screen, R.id.edit_login_code, accounts().lastCode(phone, "3"));
        type(screen, R.id.edt_login_pwd, "newpass1");
        click(screen, R.id.btn_login);
        answer();
        assertEquals("密码修改成功", toast());
        // After a successful reset the code row is hidden again, so the next login click goes
        // through the password path with the new password.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_login_code).getVisibility());

        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_login);
        answer();
        assertEquals("登录成功", toast());
    }

    @Test
    public void logsInWithWeChat() throws Exception {
        // WeChat login is tied to the device id: the same ANDROID_ID gives back the same user id,
        // and a different one gives a new user.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, "9f8e7d6c5b4a");
        click(screen, R.id.ll_agree);
        click(screen, R.id.img_login_we_char);
        answer();
        assertTrue(screen.isFinishing());
        String uid = MyApplication.mPreferenceProvider.getUId();

        // A second screen on the same device must resolve to the uid saved by the first login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.ll_agree);
        click(again, R.id.img_login_we_char);
        answer();
        assertEquals(uid, MyApplication.mPreferenceProvider.getUId());

        // Changing ANDROID_ID before building the next screen makes that screen log in as a
        // different device.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f");
        LoginActivity otherDevice = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(otherDevice, R.id.ll_agree);
        click(otherDevice, R.id.img_login_we_char);
        answer();
        assertNotEquals(uid, MyApplication.mPreferenceProvider.getUId());
    }

    @Test
    public void tellsTheUserWhenSignedInElsewhere() {
        // The isLoginAnother extra makes the screen toast a message at start-up without any click.
        Intent intent = new Intent().putExtra("isLoginAnother", true);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("您的账号已在其他设备登录，请重新登录", toast());
    }

    @Test
    public void opensRegisterAndPolicies() {
        click(screen, R.id.tv_login_register);
        // getNextStartedActivity takes the intents in the order they were started, so each check
        // consumes one intent.
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen, R.id.tv_policy_secret);
        Intent policy = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私协议", policy.getStringExtra("title"));
    }

    @Test
    public void refusesWithoutAgreementOrWithWrongCredentials() throws Exception {
        String phone = register("abc123");
        type(screen, R.id.edt_login_phone, phone);
        type(screen, R.id.edt_login_pwd, "wrong12");
        // Without the agreement ticked, both password and WeChat login are refused locally, before
        // any request is made.
        click(screen, R.id.btn_login);
        assertEquals("请先阅读并同意《用户协议》和《隐私协议》", toast());
        click(screen, R.id.img_login_we_char);
        assertEquals("请先阅读并同意《用户协议》和《隐私协议》", toast());

        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_login);
        // A wrong password for a known phone is refused by the server, so answer() is needed
        // before the toast appears.
        answer();
        assertEquals("密码错误", toast());
        type(screen, R.id.edt_login_phone, newPhone());
        click(screen, R.id.btn_login);
        answer();
        assertEquals("该手机号未注册", toast());
        // An empty phone is refused locally, with no answer() call, and login state stays false
        // through all these refusals.
        type(screen, R.id.edt_login_phone, "");
        click(screen, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
    }

    @Test
    public void refusesWrongOrExpiredCode() throws Exception {
        String phone = register("abc123");
        click(screen, R.id.relative_login_code);
        click(screen, R.id.ll_agree);
        type(screen, R.id.edt_login_phone, phone);
        // In code mode an empty code is refused locally before any request.
        click(screen, R.id.btn_login);
        assertEquals("请输入验证码", toast());

        click(screen, R.id.tv_login_get_code);
        answer();
        String code = accounts().lastCode(phone, "2");
        // Picks a code that surely differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(screen, R.id.edit_login_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.btn_login);
        answer();
        assertEquals("验证码错误", toast());

        // Moving the stub's clock past CODE_LIFETIME makes the correct code count as expired on
        // the next try.
        accounts().passTime(Accounts.CODE_LIFETIME + 1000);
        type(screen, R.id.edit_login_code, code);
        click(screen, R.id.btn_login);
        answer();
        assertEquals("验证码已过期", toast());
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
    }

    @Test
    public void networkFailureShowsServiceError() throws Exception {
        String loginPwd = NetUrlUtils.LOGIN_PWD;
        // Pointing the password-login URL at a path the stub does not serve makes the request
        // fail, which the screen reports with its generic service-error string.
        NetUrlUtils.LOGIN_PWD = NetUrlUtils.HTTP + "missing";
        try {
            type(screen, R.id.edt_login_phone, newPhone());
            type(screen, R.id.edt_login_pwd, "abc123");
            click(screen, R.id.ll_agree);
            click(screen, R.id.btn_login);
            answer();
        } finally {
            // LOGIN_PWD is a shared static, so it is restored even when a step fails.
            NetUrlUtils.LOGIN_PWD = loginPwd;
        }
        assertEquals(screen.getString(R.string.toast_service_error), toast());
    }

    @Test
    public void loginDialogLeadsToLogin() {
        RegisterActivity other = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Without a login the check returns false and shows a dialog on the given screen.
        assertFalse(LoginCheckUtils.checkLoginShowDialog(other));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that the start posted by the positive button has run before
        // the next started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        // Once the login flag is set, the same check returns true.
        MyApplication.mPreferenceProvider.setIsLogin(true);
        assertTrue(LoginCheckUtils.checkLoginShowDialog(other));
    }

    /**
     * Collects every MessageEvent posted on the bus, in the order they arrive, so a test can
     * inspect them after unregistering.
     */
    public static class Events {
        final List<MessageEvent> received = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            received.add(event);
        }
    }
}
