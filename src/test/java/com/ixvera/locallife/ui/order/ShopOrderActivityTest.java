/*
 * Checks the promotion order screen, whose view pager holds one list page per platform tab,
 * against orders reported to the stub server. Each page loads its own orders ten at a time, newest
 * first, turns load-more off once the last page arrives and resets paging on a pull-to-refresh.
 * Pages are reached through the pager adapter's fragments, and since loading happens after the
 * screen starts, checks wait with until.
 */
package com.ixvera.locallife.ui.order;

import static com.ixvera.locallife.Screens.register;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.order.OrderScreens.rowText;
import static com.ixvera.locallife.ui.order.OrderScreens.rows;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.order.OrderScreens.tap;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.stubserver.Orders;
import com.ixvera.stubserver.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    /**
     * Takes the fragment at this index from the pager adapter and returns its view, which is null
     * until the fragment has been created.
     */
    private static View page(ShopOrderActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        return ((HomeTabViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void eachTabPagesItsOwnOrders() throws Exception {
        String phone = register("123456");
        Orders orders = StubServer.start().orders();
        // Eleven platform-1 orders fill one full page of ten plus a second page of one; a single
        // platform-2 order goes to the second tab.
        for (int i = 1; i <= 11; i++) {
            orders.reportThirdOrder(phone, 1, "淘宝商品" + i, "10.00", 1, "1");
        }
        orders.reportThirdOrder(phone, 2, "京东商品", "25.50", 2, "2");
        login(phone);
        ShopOrderActivity screen = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
        assertEquals("推广订单", OrderScreens.text(screen, R.id.center_title));

        RecyclerView taobao = page(screen, 0).findViewById(R.id.rlv_order);
        SmartRefreshLayout refresh = page(screen, 0).findViewById(R.id.refresh_layout);
        until(() -> rows(taobao) == 10);
        // The newest order, number 11, is on the first row.
        assertEquals("淘宝商品11", rowText(taobao, 0, R.id.tv_mine_goods_name));
        assertEquals("已付款", rowText(taobao, 0, R.id.tv_shoporder_status));
        // autoLoadMore returns true when it starts loading, which brings in the eleventh row.
        assertTrue(refresh.autoLoadMore());
        until(() -> rows(taobao) == 11);
        assertFalse("the last page turns load-more off", refresh.autoLoadMore());

        // A twelfth order with status "0" shows as awaiting payment once the list is reloaded.
        orders.reportThirdOrder(phone, 1, "淘宝商品12", "10.00", 1, "0");
        assertTrue(refresh.autoRefresh());
        // A refresh replaces the list with the first page, ten rows again, before the next
        // load-more brings the total to twelve.
        until(() -> rows(taobao) == 10 && !refresh.isRefreshing());
        assertEquals("待付款", rowText(taobao, 0, R.id.tv_shoporder_status));
        assertTrue("a refresh turns load-more on again", refresh.autoLoadMore());
        until(() -> rows(taobao) == 12);

        assertTrue(tap(screen.findViewById(R.id.tab_layout), "京东"));
        RecyclerView jd = page(screen, 1).findViewById(R.id.rlv_order);
        until(() -> rows(jd) == 1);
        assertEquals("京东商品", rowText(jd, 0, R.id.tv_mine_goods_name));
        // The line shows the count and total, 2 × 25.50 = 51.00.
        assertEquals("共2件商品，实付款：51.00", rowText(jd, 0, R.id.tv_shop_order_detail));
        assertEquals("已结算", rowText(jd, 0, R.id.tv_shoporder_status));

        assertTrue(tap(screen.findViewById(R.id.tab_layout), "拼多多"));
        // The third page may not exist until its tab is shown, so the wait covers both its
        // creation and its empty-state view.
        until(() -> page(screen, 2) != null && page(screen, 2).findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(page(screen, 2).findViewById(R.id.rlv_order)));
    }

    @Test
    public void notSignedInIsToldToSignIn() throws Exception {
        // Without a login the screen's first request is refused, and the toast is polled since it
        // arrives after start-up.
        Robolectric.buildActivity(ShopOrderActivity.class).setup();
        until(() -> "请先登录".equals(toast()));
    }
}
