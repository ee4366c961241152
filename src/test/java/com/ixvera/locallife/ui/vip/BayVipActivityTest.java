/*
 * Robolectric tests of BayVipActivity, the membership-card purchase screen. A single card opened
 * by vip_type shows its rights, note and prices. Reached from a goods page, the screen lists
 * several cards, orders the one picked and sends it to payment. Other tests cover the agreement
 * link and customer service, which signs the user into ChatClient before opening the chat. An
 * order counts as paid only after the test marks it paid on the shop server and logs in again; the
 * goods page then reports the new level.
 */
package com.ixvera.locallife.ui.vip;

import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.until;
import static com.ixvera.locallife.ShopScreens.goods;
import static com.ixvera.locallife.ShopScreens.login;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.row;
import static com.ixvera.locallife.ShopScreens.shop;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ShopScreens;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BayVipActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }

    /**
     * vip_type picks the card and type picks the layout. With type "1", these tests get the
     * single-card layout.
     */
    private static BayVipActivity card(String vipType, String type) throws Exception {
        return open(BayVipActivity.class, new Intent().putExtra("vip_type", vipType).putExtra("type", type));
    }

    /**
     * Collects each row's tv_name in adapter order, so the result can be compared with an ordered
     * List.of.
     */
    private static List<String> rights(BayVipActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rec_rights);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i, R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void oneCardShowsItsRightsNoteAndPrices() throws Exception {
        BayVipActivity screen = card("2", "1");
        assertEquals("购买VIP会员卡", text(screen, R.id.center_title));
        assertEquals("VIP", text(screen, R.id.tv_color_1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bay_first).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bay_more).getVisibility());
        assertEquals(List.of("会员价", "消费金", "精美礼品", "积分奖励", "积分兑换"), rights(screen));
        assertEquals("有效期一年，开通后立即生效\n开通即送消费金20元\n可领取一份会员精美礼品", text(screen, R.id.tv_note));
        // Prices have two decimals: 199.00 minus the 100.00 cut leaves the 99.00 due.
        assertEquals("¥199.00", text(screen, R.id.tv_price_activity));
        assertEquals("-¥100.00", text(screen, R.id.tv_price_cut));
        assertEquals("¥99.00", text(screen, R.id.tv_price_pay));
        click(screen, R.id.ll_bay_king);
        // The pay button repeats the amount due in its label.
        assertEquals("确认支付（¥99.00）", text(screen, R.id.tv_sure));

        // vip_type 7 names no card. The toast arrives asynchronously, so it is polled, and even
        // with the agreement ticked the pay button starts nothing.
        BayVipActivity missing = card("7", "1");
        until(() -> "会员卡不存在".equals(toast()));
        click(missing, R.id.ll_rbt);
        click(missing, R.id.tv_sure);
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void theCardPickedFromTheListIsOrderedUnpaidAndOncePaidMakesAMember() throws Exception {
        String phone = newUser();
        OptimizationDetailsActivity goods = goods("101");
        tap(goods, R.id.ll_vip_price);
        Intent intent = started(goods, BayVipActivity.class);
        // A user who is not a member yet is sent to the card list with vip_type "0".
        assertEquals("0", intent.getStringExtra("vip_type"));
        BayVipActivity screen = open(BayVipActivity.class, intent);
        assertEquals("购买会员卡", text(screen, R.id.center_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bay_more).getVisibility());
        assertEquals("¥9.90", text(screen, R.id.tv_cut_white));
        assertEquals("¥99.00", text(screen, R.id.tv_cut_gold));
        assertEquals("¥299.00", text(screen, R.id.tv_cut_king));
        TextView old = screen.findViewById(R.id.tv_cut_old);
        assertEquals("¥599.00", old.getText().toString());
        // The old price is shown struck through, checked by its paint flag.
        assertTrue((old.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        click(screen, R.id.ll_bay_king);
        // This card lists six rights, one more than the five of the VIP card in the first test.
        assertEquals(6, rights(screen).size());
        click(screen, R.id.tv_sure);
        // Without the agreement ticked, paying only toasts and starts no screen.
        assertEquals("您还未同意《云悦会员卡服务协议》", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        click(screen, R.id.ll_rbt);
        tap(screen, R.id.tv_sure);
        Intent payment = started(screen, PaymentOrderActivity.class);
        // Payment gets type 8, the card's price as a two-decimal string, and the order id used
        // below.
        assertEquals(8, payment.getIntExtra("type", 0));
        assertEquals("299.00", payment.getStringExtra("money"));
        assertTrue(screen.isFinishing());

        PaymentOrderActivity pay = open(PaymentOrderActivity.class, payment);
        click(pay, R.id.rb_pay_wx);
        tap(pay, R.id.tv_pay_sure);
        // This payment does not complete here, so the order stays unpaid until the server marks
        // it.
        assertEquals("支付未完成", toast());
        // After marking the order paid, the user logs in again before the goods page is reopened.
        // The page then passes vip_type "3".
        shop().markPaid(payment.getStringExtra("id"));
        login(phone);
        goods = goods("101");
        tap(goods, R.id.ll_vip_price);
        assertEquals("3", started(goods, BayVipActivity.class).getStringExtra("vip_type"));
    }

    @Test
    public void theAgreementLinkOpensTheCardAgreement() throws Exception {
        newUser();
        BayVipActivity screen = card("1", "1");
        click(screen, R.id.ll_agree);
        // The agreement page is opened from the intent the link started, with its title as the
        // only extra this test sets.
        AboutWebActivity page = open(AboutWebActivity.class, started(screen, AboutWebActivity.class));
        assertEquals("会员卡服务协议", text(page, R.id.center_title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<h3>会员卡服务协议</h3>"));

        BayGiftActivity gift = open(BayGiftActivity.class, new Intent().putExtra("id", "1").putExtra("vip_type", "1"));
        click(gift, R.id.ll_agree);
        // The gift screen's agreement link passes the same title.
        assertEquals("会员卡服务协议", started(gift, AboutWebActivity.class).getStringExtra("title"));
    }

    @Test
    public void customerServiceSignsTheUserInToTheChatFirst() throws Exception {
        // The test starts signed out of the chat, so the first click has to sign the user in.
        ChatClient.getInstance().logout(true, null);
        newUser();
        BayVipActivity screen = card("3", "1");
        click(screen, R.id.ll_kefu);
        assertEquals(Const.hXIMServceId, started(screen, ChatActivity.class).getStringExtra(ChatActivity.EXTRA_SERVICE));
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // A second click, already signed into the chat, still opens it.
        click(screen, R.id.ll_kefu);
        started(screen, ChatActivity.class);

        ChatClient.getInstance().logout(true, null);
        // Signing out of both the chat and the app means the click starts nothing and does not
        // sign into the chat.
        MyApplication.mPreferenceProvider.clear();
        click(screen, R.id.ll_kefu);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }
}
