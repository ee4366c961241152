/*
 * Tests paying for a placed order. placeOrder logs in a new user, adds an address, submits the
 * order page and returns the intent for the payment screen, which each test then opens. The
 * payment screen needs a chosen method, reports an unpaid order until the shop marks it paid, and
 * refuses orders of another user or a missing login. The success screen shows the amount and
 * method, or hides the amount row for a free gift.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.ShopScreens.addAddress;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.orderPage;
import static com.ixvera.locallife.ShopScreens.shop;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.text;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;

import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentOrderActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }


    /**
     * The user and address must exist before the order page opens, since without an address
     * submitting is refused and no payment screen starts.
     */
    private static Intent placeOrder() throws Exception {
        newUser();
        addAddress("孙七");
        PlaceOrderActivity order = orderPage();
        tap(order, R.id.tv_place_order_bottom);
        return started(order, PaymentOrderActivity.class);
    }

    @Test
    public void theStandInLeavesTheOrderUnpaidUntilThePaymentServiceSaysPaid() throws Exception {
        Intent intent = placeOrder();
        PaymentOrderActivity screen = open(PaymentOrderActivity.class, intent);
        // The 59.00 amount comes from the placed order, which has no coupon or member discount
        // here.
        assertEquals("¥59.00", text(screen, R.id.tv_pay_money));

        tap(screen, R.id.tv_pay_sure);
        assertEquals("请选择支付方式", toast());
        click(screen, R.id.rb_pay_ali);
        tap(screen, R.id.tv_pay_sure);
        // A chosen method is not enough: the order is still unpaid, so a toast appears and the
        // screen stays open.
        assertEquals("支付未完成", toast());

        // markPaid records payment for the order id carried in the intent. Only after that does
        // confirming start the success screen and finish the payment screen.
        shop().markPaid(intent.getStringExtra("id"));
        click(screen, R.id.rb_pay_wx);
        tap(screen, R.id.tv_pay_sure);
        Intent success = started(screen, WithdrawalSuccessActivity.class);
        assertTrue(screen.isFinishing());
        WithdrawalSuccessActivity page = open(WithdrawalSuccessActivity.class, success);
        // The success screen shows the amount and the method chosen last, here WeChat after the
        // earlier Alipay attempt.
        assertEquals("支付金额：¥59.00", text(page, R.id.tv_success_money));
        assertEquals("支付方式：微信支付", text(page, R.id.tv_success_pay_type));
    }

    @Test
    public void anotherUsersOrderOrNoTokenIsRefused() throws Exception {
        Intent intent = placeOrder();
        // A second newUser changes the login, so the first user's order is refused to the new one.
        newUser();
        PaymentOrderActivity screen = open(PaymentOrderActivity.class, intent);
        click(screen, R.id.rb_pay_wx);
        tap(screen, R.id.tv_pay_sure);
        assertEquals("订单不存在", toast());

        // With the preferences cleared, the same screen now refuses for the missing login before
        // any order check.
        MyApplication.mPreferenceProvider.clear();
        tap(screen, R.id.tv_pay_sure);
        assertEquals("请先登录", toast());
    }

    @Test
    public void aFreeGiftHasNoAmountRow() throws Exception {
        WithdrawalSuccessActivity page = open(WithdrawalSuccessActivity.class,
                new Intent().putExtra("type", 8).putExtra("moeny", "").putExtra("payType", "").putExtra("id", ""));
        assertEquals(View.GONE, page.findViewById(R.id.ll_success_money).getVisibility());
        assertEquals("领取成功", text(page, R.id.tv_success_title));
    }
}
