/*
 * Covers the earnings screen EatimateAmountActivity, which sums the ledger and leads to
 * withdrawing, and the withdraw flow through ApplyWithdrawActivity, BindAliActivity and
 * CheckingActivity. earner gives a fresh user 10 of kind 1, 5 of kind 2 and 2 of kind 3. That
 * makes 15 earned, 2 spent and 13 withdrawable, which all the checks are built on. Withdrawing
 * first needs a verified identity, and then a bound account. A successful withdrawal sends the
 * user to CheckingActivity, and the earnings screen shows the new balance.
 */
package com.ixvera.locallife.ui.earnings;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.person.Profiles.server;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static com.ixvera.locallife.Screens.until;
import static com.ixvera.locallife.ui.person.SettingsTest.next;
import static com.ixvera.locallife.ui.person.SettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.ui.person.IdentyfiPicActivity;
import com.ixvera.locallife.ui.person.Profiles;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the phone of the signed-in user who owns these three entries.
     */
    private static String earner() throws Exception {
        String phone = signedIn("");
        server().earn(phone, 1, "订单收益", "10");
        server().earn(phone, 2, "邀请奖励", "5");
        server().earn(phone, 3, "消费", "2");
        return phone;
    }

    /**
     * The balance reaches the withdraw screen only as its money extra.
     */
    private static ApplyWithdrawActivity withdraw(String money) {
        return Robolectric.buildActivity(ApplyWithdrawActivity.class, new Intent().putExtra("money", money)).setup().get();
    }

    private static void bindAlipay() throws Exception {
        BindAliActivity bind = Robolectric.buildActivity(BindAliActivity.class).setup().get();
        answer();
        type(bind, R.id.edt_true_name, "张三");
        type(bind, R.id.edt_ali_num, "zhangsan@example.com");
        click(bind, R.id.btn_subit);
        // Waits until the server accepts the binding and the screen finishes.
        until(bind::isFinishing);
    }

    @Test
    public void showsTheSumsOfTheLedgerAndTheCardsBackground() throws Exception {
        String phone = earner();
        // A member card of level 2 gives the earnings header the bg_earn_king background, checked
        // at the end.
        StubServer.start().member().giveCard(phone, 2);
        EatimateAmountActivity screen = Robolectric.buildActivity(EatimateAmountActivity.class).setup().get();
        // 13.00 is 10 + 5 − 2. The accumulative 15.00 excludes the kind 3 entry, which shows as
        // spent.
        until(() -> text(screen, R.id.tv_current_withdraw).equals("13.00"));
        assertEquals("15.00", text(screen, R.id.tv_accumulative));
        assertEquals("0.00", text(screen, R.id.tv_have_withdraw));
        assertEquals("10.00", text(screen, R.id.tv_no_settlement));
        assertEquals("2.00", text(screen, R.id.tv_spend_score));
        assertEquals("15.00", text(screen, R.id.tv_today_accumulative));
        assertEquals("10.00", text(screen, R.id.tv_today_order_brokerage));
        assertEquals("5.00", text(screen, R.id.tv_today_order_award));
        assertEquals("0.00", text(screen, R.id.tv_yesterday_accumulative));
        until(() -> shadowOf(screen.findViewById(R.id.ll_vip_img).getBackground()).getCreatedFromResId() == R.mipmap.bg_earn_king);
    }

    @Test
    public void withdrawingNeedsAVerifiedIdentity() throws Exception {
        String phone = earner();
        ActivityController<EatimateAmountActivity> controller = Robolectric.buildActivity(EatimateAmountActivity.class).setup();
        EatimateAmountActivity screen = controller.get();
        until(() -> text(screen, R.id.tv_current_withdraw).equals("13.00"));
        // The click is repeated each round until a dialog shows, so the tap can land after the
        // screen's data has arrived.
        until(() -> {
            click(screen, R.id.llyt_to_withdraw);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有通过实名认证，请先认证", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the dialog opens identity verification.
        tap(dialog, R.id.tv_sure);
        assertEquals(IdentyfiPicActivity.class.getName(), next(screen));

        // Marks the identity as reviewed. Pausing and resuming the screen runs its resume step
        // again, so it can pick up the new status.
        server().review(phone, 2);
        controller.pause().resume();
        until(() -> {
            click(screen, R.id.llyt_to_withdraw);
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyWithdrawActivity.class.getName(), intent.getComponent().getClassName());
        // The withdraw screen is started with the current balance as its money extra.
        assertEquals("13.00", intent.getStringExtra("money"));
    }

    @Test
    public void linksOpenTheRulesAndDetails() throws Exception {
        signedIn("");
        EatimateAmountActivity screen = Robolectric.buildActivity(EatimateAmountActivity.class).setup().get();
        click(screen, R.id.tv_rule_withdraw);
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens AboutWebActivity with the rules title.
        assertEquals("提现规则", rules.getStringExtra("title"));
        click(screen, R.id.right_detail);
        assertEquals(IntegralDetailActivity.class.getName(), next(screen));
        click(screen, R.id.tv_detailed_more);
        assertEquals(DetailedMoreActivity.class.getName(), next(screen));
    }

    @Test
    public void withoutABoundAccountOffersToBindOne() throws Exception {
        signedIn("");
        ApplyWithdrawActivity screen = withdraw("13.00");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有绑定提现账户，请先绑定", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        tap(dialog, R.id.tv_sure);
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(BandWithdrawAccountActivity.class.getName(), bind.getComponent().getClassName());
        // Both extras default to true here, so reading false shows the screen really passed false
        // for both.
        assertFalse(bind.getBooleanExtra("isBandWx", true));
        assertFalse(bind.getBooleanExtra("isBandAli", true));

        ApplyWithdrawActivity other = withdraw("13.00");
        // Waits for a new dialog, not the one from the first screen, before choosing cancel, which
        // finishes that screen.
        until(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(other.isFinishing());
    }

    @Test
    public void withdrawsUpToTheBalanceAndReloadsTheEarnings() throws Exception {
        earner();
        bindAlipay();
        EatimateAmountActivity earnings = Robolectric.buildActivity(EatimateAmountActivity.class).setup().get();
        until(() -> text(earnings, R.id.tv_current_withdraw).equals("13.00"));
        ApplyWithdrawActivity screen = withdraw("13.00");
        // Only Alipay is bound, so only its row shows.
        until(() -> screen.findViewById(R.id.llyt_zfb).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.llyt_wx).getVisibility());
        // The cap comes from the money extra, and 13.00 shows as 13.0.
        assertEquals("该卡本次最多可提现¥13.0", text(screen, R.id.tv_can_with));
        click(screen, R.id.btn_subit);
        // Submitting checks the method first, then that an amount was typed.
        assertEquals("请选择提现方式", toast());
        click(screen, R.id.llyt_zfb);
        click(screen, R.id.btn_subit);
        assertEquals("请输入提现金额", toast());
        type(screen, R.id.edt_money, "20");
        click(screen, R.id.btn_subit);
        // The too-large amount is refused after the server answers.
        answer();
        assertEquals("提现金额超出可提现余额", toast());
        click(screen, R.id.tv_withdraw_all);
        // Withdraw-all fills in the whole balance as 13.
        assertEquals("13", text(screen, R.id.edt_money));
        Thread.sleep(1000);
        click(screen, R.id.btn_subit);
        answer();
        assertEquals(CheckingActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        // The open earnings screen reloads, with 0.00 left and 13.00 withdrawn.
        until(() -> text(earnings, R.id.tv_current_withdraw).equals("0.00"));
        assertEquals("13.00", text(earnings, R.id.tv_have_withdraw));

        // With a balance of 0.00, withdraw-all only shows a toast.
        click(withdraw("0.00"), R.id.tv_withdraw_all);
        assertEquals("余额不足", toast());
    }

    @Test
    public void checkingGoesBackToTheMineTab() {
        EatimateAmountActivity earnings = Robolectric.buildActivity(EatimateAmountActivity.class).setup().get();
        ApplyWithdrawActivity apply = withdraw("1");
        CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class).setup().get();
        Profiles.Events events = new Profiles.Events();
        // The subscriber is unregistered in finally, so it never stays on the shared default bus
        // for later tests.
        EventBus.getDefault().register(events);
        try {
            click(checking, R.id.tv_back_user);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Going back finishes the earnings, withdraw and checking screens. It also sets
        // MainActivity.check to 4 and posts a Back_User_Center event.
        assertEquals(4, MainActivity.check);
        assertTrue(earnings.isFinishing() && apply.isFinishing() && checking.isFinishing());
        assertEquals(Const.Back_User_Center, events.received.get(0).type);
    }
}
