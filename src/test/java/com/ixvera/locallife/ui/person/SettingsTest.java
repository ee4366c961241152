/*
 * Robolectric tests of SetActivity. They cover the version row and the update check against
 * versions published on StubServer, the screen each row opens, logging out through a confirm
 * dialog, and cancelling an account, which takes the user's own invite code. next reads the class
 * of the next activity started. tap clicks inside a dialog and runs the work it posted. warning
 * checks and confirms the message shown before the code dialog appears.
 */
package com.ixvera.locallife.ui.person;

import com.ixvera.locallife.Screens;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.tryLogin;
import static com.ixvera.locallife.ui.person.Profiles.inviteCode;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.login.LoginActivity;
import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Returns null when no start is queued. Robolectric removes each intent it hands back, so a
     * second call sees the following start.
     */
    public static String next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted to the main thread, so the next
        // assertion sees its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Confirms the account-cancellation warning (kongzue's MessageDialog).
     */
    private static void warning() {
        // The cast ties this helper to the warning being an androidx AlertDialog.
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("注销后将不再享受会员权益，确定执行此操作！", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // Confirming the warning is what opens the code dialog, which the test then picks up with
        // getLatestDialog.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheVersionAndChecksForANewerOne() throws Exception {
        Screens.login("13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        SuperTextView version = set.findViewById(R.id.tv_setting_version);
        // The shown value sits in the SuperTextView's second child: "v" followed by the installed
        // version name.
        assertEquals("v" + AppUtils.getVerName(set), ((TextView) version.getChildAt(1)).getText().toString());
        int code = AppUtils.getVersionCode(set);
        String apk = System.getProperty("locallife.http") + "app.apk";
        // Publishing the installed code means the check finds nothing newer and shows the
        // up-to-date toast.
        StubServer.start().home().publish(code, apk, false, "");
        click(set, R.id.tv_setting_version);
        // The check completes asynchronously, so the test polls for the toast instead of reading
        // it once.
        until(() -> "当前为最新版本！".equals(toast()));
        try {
            // A code one higher, for example 6 when 5 is installed, makes the check show a dialog.
            // The note published here becomes that dialog's message.
            StubServer.start().home().publish(code + 1, apk, false, "修复问题");
            click(set, R.id.tv_setting_version);
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("修复问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Puts the published version back even if an assertion failed, so later checks against
            // the same server find nothing newer.
            StubServer.start().home().publish(code, apk, false, "");
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // rows and screens are parallel arrays: the row at index i must open the screen at the
        // same index.
        int[] rows = {R.id.tv_setting_person, R.id.tv_setting_change_pass, R.id.tv_setting_suggest, R.id.tv_setting_about};
        Class<?>[] screens = {PersonInfoActivity.class, ChangePassActivity.class, SuggestActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            assertEquals(screens[i].getName(), next(set));
        }
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        signedIn("");
        // check is set to something other than 0, so the assertion below proves that logging out
        // resets it.
        MainActivity.check = -1;
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.btn_set_subit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // tap idles the looper, so the sign-out has already reached the preferences before the
        // next assertion.
        tap(confirm, R.id.tv_sure);
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
        assertEquals(0, MainActivity.check);
        assertEquals(LoginActivity.class.getName(), next(set));
        assertTrue(set.isFinishing());
    }

    @Test
    public void cancelTheAccountWithTheInviteCode() throws Exception {
        String phone = signedIn("");
        // inviteCode reads the user signed in right now, so it has to follow signedIn.
        String code = inviteCode();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.btn_unregist);
        warning();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edt_code)).setText("WRONG1");
        tap(input, R.id.tv_sure);
        answer();
        assertEquals("邀请码错误", toast());
        assertTrue(MyApplication.mPreferenceProvider.getIsLogin());

        // Each attempt goes through the warning again before the code dialog reopens.
        click(set, R.id.btn_unregist);
        warning();
        input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edt_code)).setText(code);
        tap(input, R.id.tv_sure);
        answer();
        assertFalse(MyApplication.mPreferenceProvider.getIsLogin());
        assertEquals(LoginActivity.class.getName(), next(set));
        // Once the account is cancelled the phone no longer counts as registered, so a login
        // attempt gets the not-registered toast.
        tryLogin(phone, "123456");
        assertEquals("该手机号未注册", toast());
    }
}
