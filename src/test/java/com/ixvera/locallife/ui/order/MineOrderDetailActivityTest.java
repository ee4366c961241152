/*
 * Opens the order detail screen for given order numbers against the stub server and checks what it
 * shows. A shipped order, set through the stub's orders, also shows a logistics trace list; an
 * unknown order, another user's order and a caller with no login are all refused with a toast.
 * open builds the screen and runs answer() so that its first request has been handled before any
 * check.
 */
package com.ixvera.locallife.ui.order;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.order.OrderScreens.rowText;
import static com.ixvera.locallife.ui.order.OrderScreens.rows;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.order.OrderScreens.text;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineOrderDetailActivityTest {

    /**
     * The order number travels as the "id" extra, which the screen loads on start-up.
     */
    private static MineOrderDetailActivity open(String orderSn) throws Exception {
        MineOrderDetailActivity screen = Robolectric.buildActivity(MineOrderDetailActivity.class,
                new Intent().putExtra("id", orderSn)).setup().get();
        answer();
        return screen;
    }

    @Test
    public void showsTheOrderAndItsTraceOnceShipped() throws Exception {
        login("13800000001");
        MineOrderDetailActivity screen = open("202406010008");
        assertEquals("订单详情", text(screen, R.id.center_title));
        assertEquals("待发货", text(screen, R.id.tv_order_status));
        assertEquals("小林  13800000001", text(screen, R.id.tv_address_name));
        assertEquals("陕西省西安市雁塔区科技路 28 号 3 单元 501", text(screen, R.id.tv_address_detail));
        RecyclerView goods = screen.findViewById(R.id.rv_goods);
        assertEquals(1, rows(goods));
        assertEquals("洛川红富士苹果 10斤", rowText(goods, 0, R.id.tv_mine_goods_name));
        assertEquals("数量x1", rowText(goods, 0, R.id.tv_product_num));
        assertEquals("实付款：¥35.00", text(screen, R.id.tv_payable_money));
        // Before shipping, the logistics block is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llyt_logistics).getVisibility());

        // Marking the order shipped on the stub, then opening a new screen, shows the changed
        // state without reusing the first screen.
        StubServer.start().orders().ship("202406010008");
        MineOrderDetailActivity shipped = open("202406010008");
        assertEquals("已发货", text(shipped, R.id.tv_order_status));
        RecyclerView trace = shipped.findViewById(R.id.rv_logistics);
        // The trace list fills after the reply, so the test waits until all three rows are there.
        until(() -> rows(trace) == 3);
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.llyt_logistics).getVisibility());
        // Row 0 holds the newest trace entry and row 2 the first one, the merchant's dispatch.
        assertEquals("快件已发往【西安市雁塔区】，请保持电话畅通", rowText(trace, 0, R.id.tv_order_details_content));
        assertEquals("商家已发货，快递员已揽件", rowText(trace, 2, R.id.tv_order_details_content));
    }

    @Test
    public void refusesUnknownAndOthersOrdersAndStrangers() throws Exception {
        // With no login the screen is refused before any order is looked up.
        open("202406010001");
        assertEquals("请先登录", toast());

        // Another user's order gets the same refusal as an order number that does not exist.
        login("13800000002");
        open("202406010001");
        assertEquals("订单不存在", toast());
        open("000000000000");
        assertEquals("订单不存在", toast());
    }
}
