/*
 * Tests the order page: choosing an address, coupons, member points, and the payment type and
 * amount it passes on. Each test starts from newUser, and orderPage yields a page priced at 59.00.
 * Coupons are received first on a goods 101 detail screen, and the page preselects the 10.00 one.
 * Submitting starts the payment screen with a type and an amount, or finishes the purchase at once
 * when points cover everything.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.ShopScreens.addAddress;
import static com.ixvera.locallife.ShopScreens.close;
import static com.ixvera.locallife.ShopScreens.dialog;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.orderPage;
import static com.ixvera.locallife.ShopScreens.shop;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.tapRow;
import static com.ixvera.locallife.ShopScreens.text;
import static com.ixvera.locallife.ShopScreens.goods;
import static com.ixvera.locallife.ShopScreens.chooseSpecs;
import static com.ixvera.locallife.ShopScreens.login;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;
import com.ixvera.locallife.ui.person.MineAddressActivity;

import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }


    @Test
    public void withoutAnAddressAsksForOneAndTakesTheChosenOne() throws Exception {
        newUser();
        PlaceOrderActivity screen = orderPage();

        // With no address on file, the page shows the add-address row, and submitting is refused
        // with a toast.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_place_order_no_address).getVisibility());
        assertEquals("¥59.00", text(screen, R.id.tv_place_order_original_price));
        assertEquals("59.00", text(screen, R.id.tv_place_order_price));
        tap(screen, R.id.tv_place_order_bottom);
        assertEquals("请选择收货地址", toast());

        tap(screen, R.id.relative_place_order_no_address);
        Intent choose = started(screen, MineAddressActivity.class);
        // The address list is started in order mode. The address is added after that intent starts
        // but before the list opens, so the list shows it.
        assertTrue(choose.getBooleanExtra("isFromOrder", false));
        addAddress("张三");
        MineAddressActivity addresses = open(MineAddressActivity.class, choose);
        // In order mode, tapping a row finishes the list, and the still open order page then shows
        // the chosen name and address.
        tapRow(addresses.findViewById(R.id.rec_list), 0, 0);
        assertTrue(addresses.isFinishing());
        assertEquals("张三", text(screen, R.id.tv_place_order_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_place_order_address).getVisibility());
    }

    @Test
    public void aPickedCouponTakesThePlaceOfThePreselectedOne() throws Exception {
        newUser();
        OptimizationDetailsActivity detail = goods("101");
        tap(detail, R.id.llyt_details_collage_you_back);
        RecyclerView coupons = dialog().findViewById(R.id.recycler_dialog);
        // Three coupons are received here, but the picker later offers only two of them.
        tapRow(coupons, 0, R.id.btn_use);
        tapRow(coupons, 1, R.id.btn_use);
        tapRow(coupons, 2, R.id.btn_use);
        addAddress("李四");
        PlaceOrderActivity screen = orderPage();
        // The 10.00 coupon is preselected, so 59.00 becomes 49.00.
        assertEquals("¥10.00", text(screen, R.id.tv_place_order_coupon));
        assertEquals("49.00", text(screen, R.id.tv_place_order_price));

        tap(screen, R.id.relative_place_order_discount);
        RecyclerView offered = dialog().findViewById(R.id.recycler_dialog);
        assertEquals(2, offered.getAdapter().getItemCount());
        // The picked coupon replaces the preselected one rather than adding to it: 59.00 less 5.00
        // is 54.00, not 44.00. That amount goes to payment with type 2.
        tapRow(offered, 1, 0);
        assertEquals("¥5.00", text(screen, R.id.tv_place_order_coupon));
        assertEquals("54.00", text(screen, R.id.tv_place_order_price));

        tap(screen, R.id.tv_place_order_bottom);
        Intent payment = started(screen, PaymentOrderActivity.class);
        assertEquals(2, payment.getIntExtra("type", 0));
        assertEquals(54.0, Double.parseDouble(payment.getStringExtra("money")), 0.001);
    }

    @Test
    public void aMemberPaysWithPointsUntilNothingIsOwed() throws Exception {
        String phone = newUser();
        // The user is made a level-1 member with 10000 points and logged in again, and the page
        // then shows the member row with a 10.00 cut: 59.00 becomes 49.00.
        shop().setMember(phone, 1, 10000);
        login(phone);
        addAddress("王五");
        PlaceOrderActivity screen = orderPage();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_cut).getVisibility());
        assertEquals("￥10.00", text(screen, R.id.tv_price_vip));
        assertEquals("49.00", text(screen, R.id.tv_place_order_price));

        // ll_rbt toggles the points. 10000 points cover all of 49.00, so the price drops to 0.00
        // and back again.
        tap(screen, R.id.ll_rbt);
        assertEquals("0.00", text(screen, R.id.tv_place_order_price));
        tap(screen, R.id.ll_rbt);
        assertEquals("49.00", text(screen, R.id.tv_place_order_price));
        tap(screen, R.id.ll_rbt);
        // With points on and nothing owed, submitting completes the purchase with a toast and
        // finishes the page.
        tap(screen, R.id.tv_place_order_bottom);
        assertEquals("购买成功", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pointsComeOffOnceWhicheverCouponIsPicked() throws Exception {
        String phone = newUser();
        shop().setMember(phone, 1, 800);
        login(phone);
        OptimizationDetailsActivity detail = goods("101");
        tap(detail, R.id.llyt_details_collage_you_back);
        RecyclerView coupons = dialog().findViewById(R.id.recycler_dialog);
        tapRow(coupons, 0, R.id.btn_use);
        tapRow(coupons, 1, R.id.btn_use);
        addAddress("周八");
        PlaceOrderActivity screen = orderPage();
        // Points are turned on before the coupon is changed, to show they are taken off only once.
        tap(screen, R.id.ll_rbt);
        tap(screen, R.id.relative_place_order_discount);
        tapRow(dialog().findViewById(R.id.recycler_dialog), 1, 0);
        // 59.00 less the 10.00 member cut, the 5.00 coupon and 8.00 from 800 points gives 36.00.
        // Turning the points off gives 44.00.
        assertEquals("36.00", text(screen, R.id.tv_place_order_price));
        tap(screen, R.id.ll_rbt);
        assertEquals("44.00", text(screen, R.id.tv_place_order_price));
        tap(screen, R.id.ll_rbt);
        tap(screen, R.id.relative_place_order_discount);
        tapRow(dialog().findViewById(R.id.recycler_dialog), 0, 0);
        // With the points back on and the 10.00 coupon picked, 59 - 10 - 10 - 8 gives 31.00, so
        // the 8.00 is taken once whatever order the coupon and points are chosen in.
        assertEquals("31.00", text(screen, R.id.tv_place_order_price));

        tap(screen, R.id.tv_place_order_bottom);
        Intent payment = started(screen, PaymentOrderActivity.class);
        assertEquals(31.0, Double.parseDouble(payment.getStringExtra("money")), 0.001);
        // The order detail, opened by the id passed to payment, shows the same 31.00 as the amount
        // paid.
        MineOrderDetailActivity order = open(MineOrderDetailActivity.class, new Intent().putExtra("id", payment.getStringExtra("id")));
        assertEquals("实付款：¥31.00", text(order, R.id.tv_payable_money));
    }

    @Test
    public void groupAndFlashOrdersGoToTheirPayment() throws Exception {
        newUser();
        addAddress("赵六");
        OptimizationDetailsActivity group = goods("102");
        tap(group, R.id.linear_details_collage_launch);
        chooseSpecs();
        Intent intent = started(group, PlaceOrderActivity.class);
        close(group);
        PlaceOrderActivity screen = open(PlaceOrderActivity.class, intent);
        // The group launch is priced at 35.90 on the order page, not the 29.90 group price seen on
        // the detail screen.
        assertEquals("35.90", text(screen, R.id.tv_place_order_price));
        tap(screen, R.id.tv_place_order_bottom);
        assertEquals(5, started(screen, PaymentOrderActivity.class).getIntExtra("type", 0));
        group = goods("102");
        // A new detail screen for goods 102 now reports three open groups.
        assertEquals("3个团正在拼团，可直接参与", text(group, R.id.tv_details_pin_count));
        close(group);

        OptimizationDetailsActivity flash = goods("103");
        tap(flash, R.id.text_details_optimization_purchase);
        chooseSpecs();
        screen = open(PlaceOrderActivity.class, started(flash, PlaceOrderActivity.class));
        tap(screen, R.id.tv_place_order_bottom);
        // Group launches go to payment with type 5 and flash goods with type 6, matching the
        // orderType each detail screen sent.
        assertEquals(6, started(screen, PaymentOrderActivity.class).getIntExtra("type", 0));
    }
}
