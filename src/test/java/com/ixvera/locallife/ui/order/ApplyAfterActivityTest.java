/*
 * Covers the after-sale request screen, reached both from the order detail screen and opened
 * directly with an order id. The flow picks a goods row, picks a reason in a popup window found
 * through OrderScreens.windowView, and submits; the reply is handled after answer(). The first
 * test also checks that the detail screen it came from later shows the after-sale status. Popups
 * need time on the main looper to appear and close, so clicks that open them are retried with
 * until and closing is followed by closePopup.
 */
package com.ixvera.locallife.ui.order;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.order.OrderScreens.rowText;
import static com.ixvera.locallife.ui.order.OrderScreens.rows;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.order.OrderScreens.tap;
import static com.ixvera.locallife.ui.order.OrderScreens.text;
import static com.ixvera.locallife.Screens.until;
import static com.ixvera.locallife.ui.order.OrderScreens.windowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApplyAfterActivityTest {

    /**
     * One second of main-looper time lets a popup that was told to close finish dismissing before
     * windowView is asked again.
     */
    private static void closePopup() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void appliesForChosenGoodsWithAReason() throws Exception {
        // This phone is one the stub server already knows, with the orders used below.
        login("13800000001");
        MineOrderDetailActivity detail = Robolectric.buildActivity(MineOrderDetailActivity.class,
                new Intent().putExtra("id", "202406010002")).setup().get();
        answer();
        RecyclerView goods = detail.findViewById(R.id.rv_goods);
        // rowText is called only to lay the list out, so that a view holder exists at position 1;
        // its text is ignored.
        rowText(goods, 1, R.id.btn_order_right);
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_order_right).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyAfterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202406010002", next.getStringExtra("id"));

        // The intent captured from the detail screen is used as is, so the id it carries is what
        // the new screen loads.
        ApplyAfterActivity screen = Robolectric.buildActivity(ApplyAfterActivity.class, next).setup().get();
        answer();
        assertEquals("申请售后", text(screen, R.id.center_title));
        RecyclerView choose = screen.findViewById(R.id.rv_goods);
        assertEquals(2, rows(choose));
        assertEquals("洛川红富士苹果 10斤", rowText(choose, 1, R.id.tv_mine_goods_name));
        assertEquals("未发货", rowText(choose, 1, R.id.tv_send_status));

        // Submitting is checked in order: goods must be chosen before the reason is looked at.
        click(screen, R.id.btn_submit);
        assertEquals("请选择售后商品", toast());
        choose.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlyt_left).performClick();
        click(screen, R.id.btn_submit);
        assertEquals("请选择退款原因", toast());

        // The popup may not be shown by the first click, so the click is repeated until its left
        // button is in a window.
        until(() -> {
            click(screen, R.id.llyt_case);
            return windowView(R.id.btn_case_left) != null;
        });
        // The left button closes the popup without choosing, so the reason field stays empty.
        windowView(R.id.btn_case_left).performClick();
        closePopup();
        assertNull(windowView(R.id.btn_case_left));
        assertEquals("", text(screen, R.id.tv_case));

        click(screen, R.id.llyt_case);
        // tap finds the row showing this reason and clicks it, or the nearest parent that takes
        // the click.
        assertTrue(tap(windowView(R.id.rv_case), "质量问题"));
        windowView(R.id.btn_case_right).performClick();
        closePopup();
        assertEquals("质量问题", text(screen, R.id.tv_case));
        // reopened, the ticked reason is kept on confirming
        click(screen, R.id.llyt_case);
        windowView(R.id.btn_case_right).performClick();
        closePopup();
        assertEquals("质量问题", text(screen, R.id.tv_case));
        click(screen, R.id.btn_submit);
        answer();
        assertEquals("售后申请已提交", toast());
        assertTrue(screen.isFinishing());
        // The detail screen opened earlier refreshes after the request, so its status is polled
        // until it reads the after-sale state.
        until(() -> "售后中".equals(text(detail, R.id.tv_order_status)));
    }

    @Test
    public void refusesACaseOnAnUnpaidOrder() throws Exception {
        login("13800000001");
        ApplyAfterActivity screen = Robolectric.buildActivity(ApplyAfterActivity.class,
                new Intent().putExtra("id", "202406010003")).setup().get();
        answer();
        // The goods list fills in after the reply, so the test waits for its single row.
        until(() -> rows(screen.findViewById(R.id.rv_goods)) == 1);
        RecyclerView choose = screen.findViewById(R.id.rv_goods);
        // Lays the list out so that row 0 has a view holder to click.
        rowText(choose, 0, R.id.tv_mine_goods_name);
        choose.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlyt_left).performClick();
        until(() -> {
            click(screen, R.id.llyt_case);
            return windowView(R.id.rv_case) != null;
        });
        assertTrue(tap(windowView(R.id.rv_case), "拍错/多拍/不想要"));
        windowView(R.id.btn_case_right).performClick();
        closePopup();
        click(screen, R.id.btn_submit);
        answer();
        // The local checks pass, but the server refuses an unpaid order and the screen stays open.
        assertEquals("订单未付款，不能申请售后", toast());
        assertFalse(screen.isFinishing());
    }
}
