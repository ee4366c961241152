/*
 * Tests the change-password screen. The submit helper fills all three fields and taps the button.
 * One test walks the validation toasts in order. The other signs in, rejects a wrong old password,
 * then accepts the right one and checks that the user is sent back to log in with the new
 * password.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.tryLogin;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.ui.person.SettingsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {

    /**
     * All three fields are retyped on every call, so no value from an earlier case carries into
     * the next.
     */
    private static void submit(ChangePassActivity screen, String old, String now, String again) {
        type(screen, R.id.edt_change_old, old);
        type(screen, R.id.edt_change_new, now);
        type(screen, R.id.edt_change_new_again, again);
        click(screen, R.id.btn_change_subit);
    }

    @Test
    public void checksTheFieldsInOrder() {
        ChangePassActivity screen = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        // Each row holds the old, new and repeat values, then the expected toast. The row order
        // shows the check order: a single space counts as no old password, then a missing new
        // password, a missing repeat, a mismatch, and last the length rule, where five characters
        // fail 6~12.
        String[][] cases = {{" ", "", "", "请输入旧密码"}, {"123456", "", "", "请输入新密码"}, {"123456", "654321", "", "请再次输入新密码"},
                {"123456", "654321", "654320", "密码两次输入不一致"}, {"123456", "12345", "12345", "密码为6~12位"}};
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
    }

    @Test
    public void changesThePasswordAndLogsInAgain() throws Exception {
        // signedIn returns the phone number of the new account. Its old password is 123456, since
        // the second submit with that value succeeds.
        String phone = signedIn("");
        ChangePassActivity screen = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        submit(screen, "111111", "654321", "654321");
        answer();
        // The wrong old password gives a toast, and the screen stays open for the retry below.
        assertEquals("旧密码错误", toast());

        submit(screen, "123456", "654321", "654321");
        answer();
        assertEquals(LoginActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        // The toast is passed as the assertion message. The login with 654321 must finish the
        // login screen, which proves the server stored the new password.
        assertTrue(toast(), tryLogin(phone, "654321").isFinishing());
    }
}
