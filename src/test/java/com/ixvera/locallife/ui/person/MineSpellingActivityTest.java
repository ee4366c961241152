/*
 * Tests the "my group buys" list. open builds the screen and calls answer(). tapInRow clicks a
 * view inside a bound row and returns the intent that the click started. The tests cover the four
 * status labels and their actions for a fixed account, a group that switches to failed once the
 * stub server ends it, and the empty view for an account with no groups.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.register;
import static com.ixvera.locallife.ui.order.OrderScreens.rowText;
import static com.ixvera.locallife.ui.order.OrderScreens.rows;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.order.OrderScreens.text;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.home.PaymentOrderActivity;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;
import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineSpellingActivityTest {

    /**
     * Returns the screen only after answer() has run, so the rows can be read right away.
     */
    private static MineSpellingActivity open() throws Exception {
        MineSpellingActivity screen = Robolectric.buildActivity(MineSpellingActivity.class).setup().get();
        answer();
        return screen;
    }

    /**
     * The result of rowText is not used. The click goes to the view holder at that adapter
     * position, and findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private static Intent tapInRow(MineSpellingActivity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.rv_spelling);
        rowText(list, position, id);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listsTheGroupsWithTheirStatusAndActions() throws Exception {
        login("13800000001");
        MineSpellingActivity screen = open();
        assertEquals("我的拼团", text(screen, R.id.center_title));
        RecyclerView list = screen.findViewById(R.id.rv_spelling);
        // This account has four groups, ordered not-yet-open, in progress, failed and successful.
        assertEquals(4, rows(list));
        assertEquals("未开团", rowText(list, 0, R.id.tv_spelling_status));
        assertEquals("进行中", rowText(list, 1, R.id.tv_spelling_status));
        assertEquals("拼团失败", rowText(list, 2, R.id.tv_spelling_status));
        assertEquals("拼团成功", rowText(list, 3, R.id.tv_spelling_status));
        // One second of looper time lets the countdown write its remaining-time text into the
        // in-progress row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rowText(list, 1, R.id.tv_spelling_date).startsWith("拼团中，剩余时间 "));

        assertEquals("去支付", rowText(list, 0, R.id.tv_pay));
        Intent pay = tapInRow(screen, 0, R.id.tv_pay);
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent for the unopened group carries type 7, the order id and the amount as a
        // string.
        assertEquals(7, pay.getIntExtra("type", 0));
        assertEquals("202406010007", pay.getStringExtra("id"));
        assertEquals("35.90", pay.getStringExtra("money"));

        Intent detail = tapInRow(screen, 1, R.id.tv_spelling_detail);
        assertEquals(MineSpellingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Detail gets status "1" for the in-progress group, its order id and an end_time extra.
        assertEquals("1", detail.getStringExtra("status"));
        assertEquals("202406010004", detail.getStringExtra("orderId"));
        assertTrue(detail.hasExtra("end_time"));
        Intent invite = tapInRow(screen, 1, R.id.tv_invite_friend);
        assertEquals(InviteFriendActivity.class.getName(), invite.getComponent().getClassName());

        // A failed group hides the button. A successful group relabels it 订单详情, and tapping it
        // opens order details with that order's id.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("订单详情", rowText(list, 3, R.id.tv_pay));
        Intent order = tapInRow(screen, 3, R.id.tv_pay);
        assertEquals(MineOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("202406010005", order.getStringExtra("id"));
    }

    @Test
    public void anOpenGroupThatEndsShowsFailed() throws Exception {
        login("13800000002");
        // endGroup is given this order id and 3000 before the screen opens, so the row first shows
        // 进行中.
        StubServer.start().orders().endGroup("202406020001", 3000);
        MineSpellingActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_spelling);
        assertEquals("进行中", rowText(list, 0, R.id.tv_spelling_status));
        // The real sleep of 3100 ms outlasts the 3000 given to endGroup. The looper idle that
        // follows lets the screen refresh the row to 拼团失败.
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("拼团失败", rowText(list, 0, R.id.tv_spelling_status));
    }

    @Test
    public void noGroupsShowTheEmptyView() throws Exception {
        // A newly registered account has no groups. The empty view appears after the request
        // returns, so the test polls for it.
        login(register("123456"));
        MineSpellingActivity screen = open();
        until(() -> screen.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(screen.findViewById(R.id.rv_spelling)));
    }
}
