/*
 * Drives the registration screen in Robolectric against the stub server: code requests and their
 * countdown, a full registration, local input checks, refusals from the server and the agreement
 * and policy links. The Screens helpers type and click, answer() is called after each step that
 * sends a request, and accounts().lastCode shows whether the stub issued a code for a phone with
 * type "1". Checks made on the device show a toast at once, while refusals from the server only
 * appear after answer().
 */
package com.ixvera.locallife.ui.login;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.accounts;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.newPhone;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.ui.web.AboutWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * JUnit makes a new instance per test, so each test starts from a freshly set up
     * RegisterActivity.
     */
    private final RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    @Test
    public void getsCodeAndCountsDown() throws Exception {
        String phone = newPhone();
        type(screen, R.id.edit_register_phone, phone);
        click(screen, R.id.tv_register_code);
        answer();

        assertEquals("验证码已发送", toast());
        // The code the stub issued for registration is six characters long.
        assertEquals(6, accounts().lastCode(phone, "1").length());
        TextView codeButton = screen.findViewById(R.id.tv_register_code);
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("秒后重新获取"));
        // Advancing the main looper by 61 seconds lets the countdown finish, which enables the
        // button again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void registers() throws Exception {
        // register goes through the whole registration flow itself, leaving the success toast to
        // check.
        Screens.register("abc123");
        assertEquals("注册成功", toast());
    }

    @Test
    public void checksInputBeforeSending() throws Exception {
        // The agreement is checked first, before the phone field is looked at.
        click(screen, R.id.btn_register);
        assertEquals("请先阅读并同意《用户协议》和《隐私协议》", toast());

        click(screen, R.id.ll_agree);
        click(screen, R.id.btn_register);
        assertEquals("请输入手机号", toast());
        // An 11-digit number that fails the phone-format check is refused both by the register
        // button and by the get-code button, with slightly different messages.
        type(screen, R.id.edit_register_phone, "12345678901");
        click(screen, R.id.btn_register);
        assertEquals("请输入正确的手机号", toast());
        click(screen, R.id.tv_register_code);
        assertEquals("请输入正确的手机号!", toast());

        String phone = newPhone();
        type(screen, R.id.edit_register_phone, phone);
        click(screen, R.id.btn_register);
        assertEquals("请输入验证码", toast());
        type(screen, R.id.edit_register_code, "123456");
        type(screen, R.id.edit_register_pwd, "abc12");
        click(screen, R.id.btn_register);
        assertEquals("密码为6~12位", toast());
        // None of the refused steps reached the server, so no registration code exists for this
        // phone.
        assertNull(accounts().lastCode(phone, "1"));
    }

    @Test
    public void serverRefusesWrongCodeUnknownInviterAndTakenPhone() throws Exception {
        String phone = newPhone();
        type(screen, R.id.edit_register_phone, phone);
        click(screen, R.id.tv_register_code);
        answer();
        String code = accounts().lastCode(phone, "1");
        type(screen, R.id.edit_register_pwd, "abc123");
        click(screen, R.id.ll_agree);

        // Picks a code that surely differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(screen, R.id.edit_register_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.btn_register);
        answer();
        assertEquals("验证码错误", toast());

        type(screen, R.id.edit_register_code, code);
        // With the correct code, an invitation code the server does not know still blocks
        // registration and the screen stays open.
        type(screen, R.id.edit_register_invitation_code, "NOSUCH");
        click(screen, R.id.btn_register);
        answer();
        assertEquals("邀请码不存在", toast());
        assertFalse(screen.isFinishing());

        // A second account is registered so that its phone is already taken; the server then
        // refuses even the code request for it.
        String taken = Screens.register("abc123");
        type(screen, R.id.edit_register_phone, taken);
        click(screen, R.id.tv_register_code);
        answer();
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void agreeRowTogglesTheBox() {
        RadioButton agree = screen.findViewById(R.id.rbt_agree);
        // Clicking the whole agreement row toggles the radio button each time.
        click(screen, R.id.ll_agree);
        assertTrue(agree.isChecked());
        click(screen, R.id.ll_agree);
        assertFalse(agree.isChecked());
    }

    @Test
    public void policyLinksOpenTheAgreements() {
        click(screen, R.id.tv_policy_user);
        // Each policy link starts AboutWebActivity with its own title extra.
        Intent user = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("title"));
        click(screen, R.id.tv_policy_secret);
        assertEquals("隐私协议", shadowOf(screen).getNextStartedActivity().getStringExtra("title"));
    }
}
