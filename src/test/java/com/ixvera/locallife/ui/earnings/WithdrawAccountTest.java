/*
 * Robolectric tests of binding withdrawal accounts. One test binds an Alipay account: it goes from
 * the accounts list to the bind form, is refused without an account number, succeeds with one, and
 * then sees the saved values on a fresh form. The other test checks that the WeChat form submits
 * only after authorisation, and that a successful submit posts a Const.Band_Wx event on the
 * default EventBus.
 */
package com.ixvera.locallife.ui.earnings;

import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.person.Profiles;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsAlipayFromTheAccountsScreen() throws Exception {
        signedIn("");
        BandWithdrawAccountActivity accounts = Robolectric.buildActivity(BandWithdrawAccountActivity.class,
                new Intent().putExtra("isBandAli", true)).setup().get();
        // The state label fills in asynchronously, so the test polls with until() before clicking,
        // rather than reading it straight after setup().
        until(() -> text(accounts, R.id.tv_ali_state).equals("未绑定"));
        click(accounts, R.id.llyt_ali);
        // The bind form is built from the very intent the list screen started, so whatever extras
        // the list put on it reach BindAliActivity as in the app.
        Intent bind = shadowOf(accounts).getNextStartedActivity();
        assertEquals(BindAliActivity.class.getName(), bind.getComponent().getClassName());

        BindAliActivity ali = Robolectric.buildActivity(BindAliActivity.class, bind).setup().get();
        type(ali, R.id.edt_true_name, "张三");
        click(ali, R.id.btn_subit);
        // Only the name is filled at this point, so this submit must be refused with a toast
        // before the account field is typed.
        assertEquals("请输入真实支付宝账户", toast());
        type(ali, R.id.edt_ali_num, "zhangsan@example.com");
        click(ali, R.id.llyt_set_default);
        click(ali, R.id.btn_subit);
        until(ali::isFinishing);
        assertEquals("绑定成功", toast());
        // The list screen built at the start is read again without being rebuilt, so its label
        // must change by itself once the bind form finishes.
        assertEquals("已绑定", text(accounts, R.id.tv_ali_state));

        // Built with no extras, this form can only show the account through its own load of the
        // saved binding, which until() waits for.
        BindAliActivity again = Robolectric.buildActivity(BindAliActivity.class).setup().get();
        until(() -> text(again, R.id.edt_ali_num).equals("zhangsan@example.com"));
        assertEquals("张三", text(again, R.id.edt_true_name));
    }

    @Test
    public void bindsWechatOnlyWhenAuthorised() throws Exception {
        signedIn("");
        Profiles.Events subscriber = new Profiles.Events();
        List<MessageEvent> events = subscriber.received;
        BindWchatActivity screen = Robolectric.buildActivity(BindWchatActivity.class).setup().get();
        // The device id is written after setup() but before any tap, so only code run from the
        // later taps can see it.
        android.provider.Settings.Secure.putString(screen.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        type(screen, R.id.edt_true_name, "李四");
        click(screen, R.id.btn_subit);
        assertEquals("请绑定微信支付账户", toast());
        assertFalse(screen.isFinishing());

        click(screen, R.id.iv_wechat);
        assertEquals("授权成功！", toast());
        // The subscriber is registered only around the final submit, so events.get(0) is the first
        // event posted by that submit; the finally block keeps a failed wait from leaving it on
        // the shared default bus.
        EventBus.getDefault().register(subscriber);
        try {
            click(screen, R.id.btn_subit);
            until(screen::isFinishing);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(Const.Band_Wx, events.get(0).type);
    }
}
