/*
 * Exercises the goods detail screen through the ShopScreens helpers: opening goods by id, tapping
 * views, choosing specs in the dialog, and reading the intents the screen starts. Goods 101 is a
 * plain item with specs and coupons, 102 a group-buy item with open groups, 103 a flash-sale item,
 * and 999 an id with no goods. Tests that need a login begin with newUser. Collections and
 * received coupons carry across screens within one test, and closeScreens calls
 * ShopScreens.closeAll after every test.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.ShopScreens.chooseSpecs;
import static com.ixvera.locallife.ShopScreens.count;
import static com.ixvera.locallife.ShopScreens.dialog;
import static com.ixvera.locallife.ShopScreens.goods;
import static com.ixvera.locallife.ShopScreens.newUser;
import static com.ixvera.locallife.ShopScreens.open;
import static com.ixvera.locallife.ShopScreens.row;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ShopScreens.tap;
import static com.ixvera.locallife.ShopScreens.tapRow;
import static com.ixvera.locallife.ShopScreens.text;
import static com.ixvera.locallife.Screens.reused;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.ProductSpellingBean;
import com.ixvera.locallife.bean.SubOrderBean;
import com.ixvera.locallife.ui.adapter.PinSpecificationsAdapter;
import com.ixvera.locallife.ui.adapter.ProductSpellAdapter;
import com.ixvera.locallife.ui.person.MineShopCarBagActivity;

import com.ixvera.locallife.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OptimizationDetailsActivityTest {

    @After
    public void closeScreens() {
        ShopScreens.closeAll();
    }


    @Test
    public void showsTheGoods() throws Exception {
        OptimizationDetailsActivity screen = goods("101");

        assertEquals("秦岭土蜂蜜 500g", text(screen, R.id.tv_details_collage_name));
        assertEquals("1/3", text(screen, R.id.tv_details_banner_count));
        assertEquals("¥59.00", text(screen, R.id.tv_price_new));
        assertEquals("会员价 ¥49.00", text(screen, R.id.tv_price_vip_new));
        assertEquals("商品评价（3）", text(screen, R.id.tv_details_collage_evaluate_count));
        // Two of the three reviews show at first; tapping the more row shows all three.
        assertEquals(2, count(screen.findViewById(R.id.recycler_collage_evaluate)));
        // Plain goods show the self-purchase bar and hide the group bar, which goods 102 reverses.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_self).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llyt_group).getVisibility());

        tap(screen, R.id.relative_details_collage_evaluate_more);
        assertEquals(3, count(screen.findViewById(R.id.recycler_collage_evaluate)));
        tap(screen, R.id.llyt_details_collage_song_back);
        // The shipping row opens an AlertDialog whose message is the shipping terms.
        assertTrue(dialog() instanceof AlertDialog);
        assertEquals("快递：免运费，付款后48小时内发货", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        OptimizationDetailsActivity flash = goods("103");
        assertEquals("商品评价（0）", text(flash, R.id.tv_details_collage_evaluate_count));
        assertEquals(View.VISIBLE, flash.findViewById(R.id.llyt_miaosha).getVisibility());
        // The flash countdown depends on the clock, so only that its hour text is non-empty is
        // checked.
        assertFalse(text(flash, R.id.tv_details_collage_hour).isEmpty());
    }

    @Test
    public void unknownGoodsShowsTheEmptyView() throws Exception {
        OptimizationDetailsActivity screen = goods("999");

        assertEquals("商品不存在或已下架", toast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_details_bottom).getVisibility());
    }

    @Test
    public void asksALoggedOutUserToLogInThenReloads() throws Exception {
        // Clearing the stored preferences logs the user out before the screen opens.
        MyApplication.mPreferenceProvider.clear();
        OptimizationDetailsActivity screen = goods("101");

        tap(screen, R.id.linear_details_collage_collection);
        assertTrue(dialog() instanceof AlertDialog);
        assertEquals(screen.getString(R.string.login_dialog_msg), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        newUser();
        // No new screen is opened after newUser; the same screen's second tap now collects.
        tap(screen, R.id.linear_details_collage_collection);
        assertEquals("收藏成功", toast());
    }

    @Test
    public void collectingIsKeptOnReopening() throws Exception {
        newUser();
        OptimizationDetailsActivity screen = goods("101");

        tap(screen, R.id.linear_details_collage_collection);
        assertEquals(R.mipmap.details_collection, icon(screen));
        // A newly opened screen for the same goods already shows the collected icon, so the state
        // is kept outside the first screen.
        assertEquals(R.mipmap.details_collection, icon(goods("101")));
        // Uncollecting goes through the bottom bar's button, and a third screen then shows the
        // plain icon.
        tap(screen, R.id.tv_details_bottom_collection);
        assertEquals("取消收藏成功", toast());
        assertEquals(R.mipmap.details_no_collection, icon(goods("101")));
    }

    private static int icon(OptimizationDetailsActivity screen) {
        // Icons are compared by the resource id the drawable was created from, read through
        // Robolectric's shadow.
        return shadowOf(((ImageView) screen.findViewById(R.id.image_details_collage_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addsToTheCartAfterChoosingEveryGroup() throws Exception {
        newUser();
        OptimizationDetailsActivity screen = goods("101");

        tap(screen, R.id.text_details_optimization_cart);
        // With a single index one group stays unchosen, and the add is refused with a toast asking
        // for the packaging.
        chooseSpecs(1);
        assertEquals("请选择包装", toast());
        // Index 1 in both groups is out of stock. The dialog is then reopened, and 0, 1 is a
        // combination that can be added.
        chooseSpecs(1, 1);
        assertEquals("库存不足", toast());
        tap(screen, R.id.text_details_optimization_cart);
        chooseSpecs(0, 1);
        assertEquals("加入购物车成功", toast());

        tap(screen, R.id.tv_details_bottom_cart);
        // The cart tap starts the cart screen, which is opened from that intent to read its single
        // row's spec text.
        MineShopCarBagActivity cart = open(MineShopCarBagActivity.class, started(screen, MineShopCarBagActivity.class));
        RecyclerView list = cart.findViewById(R.id.rec_list);
        assertEquals(1, count(list));
        assertEquals("500g 礼盒装", ((TextView) row(list, 0, R.id.tv_car_spec)).getText().toString());
    }

    @Test
    public void aChosenSpecStaysChosenWhenItsGroupIsDrawnAgain() throws Exception {
        newUser();
        tap(goods("101"), R.id.text_details_optimization_cart);
        RecyclerView groups = dialog().findViewById(R.id.recycler_spec);
        // Taps the second option in the first group's inner list.
        tapRow((RecyclerView) row(groups, 0, R.id.recycler_pin_adapter_specifications), 1, 0);
        // Notifying the change and then reading row 0 again redraws the group row, and getChosen
        // must still report the tapped option afterwards.
        groups.getAdapter().notifyItemChanged(0);
        row(groups, 0, 0);
        assertEquals("1000g", ((PinSpecificationsAdapter) groups.getAdapter()).getChosen(0));
    }

    @Test
    public void aReusedGroupRowCountsDownOnlyItsNewGroup() {
        // One row view is given first a group that expires far ahead and then one that has long
        // expired. After 50 ms of main looper time the row must read the ended text, so the first
        // group's countdown no longer writes to it.
        View row = reused(new ProductSpellAdapter(R.layout.adapter_details_collage_more, null, 3, item -> {
        }), JSONUtils.jsonString2Beans(
                "[{\"expire_time\":\"2050-01-01 00:00:00\",\"user_list\":[{}]},{\"expire_time\":\"2000-01-01 00:00:00\",\"user_list\":[{}]}]",
                ProductSpellingBean.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("结束了--:--:--", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aClosedScreenStopsItsGroupCountdowns() throws Exception {
        // The time view of the first group row is kept after its screen is closed.
        TextView time = (TextView) row(goods("102").findViewById(R.id.recycler_collage_pin), 0, R.id.tv_time);
        ShopScreens.closeAll();
        String shown = time.getText().toString();
        assertTrue(shown.startsWith("剩余"));
        // The text must be the same after 50 ms of main looper time as it was right after closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void buysPlainFlashAndGroupGoods() throws Exception {
        newUser();
        OptimizationDetailsActivity plain = goods("101");
        tap(plain, R.id.text_details_optimization_purchase);
        chooseSpecs(0, 1);
        Intent order = started(plain, PlaceOrderActivity.class);
        // Plain goods order with type "3", flash with "6", and launching or joining a group with
        // "5". Buying a group item alone is also "3", at 39.90 against 29.90 for the group price.
        assertEquals("3", order.getStringExtra("orderType"));
        assertEquals("500g 礼盒装", ((SubOrderBean) order.getSerializableExtra("bean")).getGoods().get(0).getKey_name());

        OptimizationDetailsActivity flash = goods("103");
        tap(flash, R.id.text_details_optimization_purchase);
        chooseSpecs();
        assertEquals("6", started(flash, PlaceOrderActivity.class).getStringExtra("orderType"));

        OptimizationDetailsActivity group = goods("102");
        assertEquals(View.VISIBLE, group.findViewById(R.id.llyt_group).getVisibility());
        tap(group, R.id.linear_details_collage_alone);
        chooseSpecs();
        order = started(group, PlaceOrderActivity.class);
        assertEquals("3", order.getStringExtra("orderType"));
        assertEquals("39.90", ((SubOrderBean) order.getSerializableExtra("bean")).getGoods().get(0).getShop_price());
        tap(group, R.id.linear_details_collage_launch);
        chooseSpecs();
        order = started(group, PlaceOrderActivity.class);
        assertEquals("5", order.getStringExtra("orderType"));
        assertEquals("29.90", ((SubOrderBean) order.getSerializableExtra("bean")).getGoods().get(0).getShop_price());

        RecyclerView groups = group.findViewById(R.id.recycler_collage_pin);
        assertEquals(2, count(groups));
        // Joining a listed group passes that group's group_id, which must be present and
        // non-empty.
        tapRow(groups, 0, R.id.tv_adapter_details_shop);
        chooseSpecs();
        order = started(group, PlaceOrderActivity.class);
        assertEquals("5", order.getStringExtra("orderType"));
        assertNotNull(order.getStringExtra("group_id"));
        assertFalse(order.getStringExtra("group_id").isEmpty());
    }

    @Test
    public void receivesACouponOnceAndOffersItAtOrdering() throws Exception {
        newUser();
        OptimizationDetailsActivity screen = goods("101");
        // Two screens on the same goods. The other screen's coupon dialog is opened first and
        // kept, so its list still offers the coupon after the first screen's dialog receives it.
        OptimizationDetailsActivity other = goods("101");

        tap(other, R.id.llyt_details_collage_you_back);
        RecyclerView stale = dialog().findViewById(R.id.recycler_dialog);
        tap(screen, R.id.llyt_details_collage_you_back);
        RecyclerView list = dialog().findViewById(R.id.recycler_dialog);
        tapRow(list, 0, R.id.btn_use);
        assertEquals("领取成功", toast());
        Button received = (Button) row(list, 0, R.id.btn_use);
        assertEquals("已领取", received.getText().toString());
        assertFalse(received.isClickable());

        // The stale list still offers the button, but receiving the coupon a second time is
        // refused with a toast.
        tapRow(stale, 0, R.id.btn_use);
        assertEquals("您已领取过该优惠券", toast());

        tap(other, R.id.text_details_optimization_purchase);
        chooseSpecs(0, 0);
        SubOrderBean order = (SubOrderBean) started(other, PlaceOrderActivity.class).getSerializableExtra("bean");
        // The received 10.00 coupon is preselected at ordering, and 59.00 less 10.00 leaves 49.00
        // payable.
        assertEquals("10.00", order.getCoupon().getMoney());
        assertEquals("49.00", order.getPayable_money());
    }

    @Test
    public void sharesTheLinkOpensTheChatAndGoesHome() throws Exception {
        newUser();
        OptimizationDetailsActivity screen = goods("101");

        tap(screen, R.id.relative_details_collage_share);
        dialog().findViewById(R.id.lay_wx_friend).performClick();
        // Sharing starts a chooser, and its EXTRA_INTENT is the send intent whose text holds the
        // goods link.
        Intent chooser = started(screen, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.example.com/goods/101"));
        assertEquals("分享成功", toast());

        tap(screen, R.id.tv_details_bottom_kefu);
        // The customer-service tap is checked only by the class name of the screen it starts.
        assertEquals("com.hyphenate.helpdesk.easeui.ui.ChatActivity", started(screen, null).getComponent().getClassName());

        tap(screen, R.id.right_title);
        assertTrue(screen.isFinishing());
    }
}
