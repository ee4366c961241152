/*
 * Robolectric tests of HomeMessageActivity for a newly signed-in user. They deliver messages
 * through the server's Messages, then check the counters, the latest system and order titles, the
 * notice rows and where each header or row leads. Opening SystemMessageDetailsActivity reads a
 * notice, which lowers the system counter, and a missing token ends in a login toast.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.home.Inbox.list;
import static com.ixvera.locallife.ui.home.Inbox.next;
import static com.ixvera.locallife.ui.home.Inbox.open;
import static com.ixvera.locallife.ui.home.Inbox.row;
import static com.ixvera.locallife.ui.home.Inbox.server;
import static com.ixvera.locallife.ui.home.Inbox.signIn;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.ui.home.msgnew.OrderMsgListActivity;
import com.ixvera.locallife.ui.home.msgnew.ScoreMsgListActivity;
import com.ixvera.locallife.ui.home.msgnew.SystemMsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMessageActivityTest {

    private static String text(HomeMessageActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static HomeMessageActivity center() throws InterruptedException {
        HomeMessageActivity screen = open(HomeMessageActivity.class, new Intent());
        // The system counter and the latest system title are filled from the loaded data, so both
        // being non-empty marks the screen as loaded.
        until(() -> !text(screen, R.id.tv_msg_sys).isEmpty() && !text(screen, R.id.tv_system_title).isEmpty());
        return screen;
    }

    @Test
    public void showsCountersRowsAndNotices() throws Exception {
        int user = signIn();
        // Only profit and order messages are delivered; the system counter of 3 comes from notices
        // 1 to 3, which every new user has.
        server().deliver(user, "profit", 2, "收益到账", "", "好友下单，您获得收益 5.00 元", "");
        server().deliver(user, "order", 1, "订单已发货", "", "您的订单已发货", "SN2026001");

        HomeMessageActivity screen = center();
        // One profit message gives a money counter of 1, and one order message gives an order
        // counter of 1.
        assertEquals("1", text(screen, R.id.tv_msg_money));
        assertEquals("3", text(screen, R.id.tv_msg_sys));
        assertEquals("1", text(screen, R.id.tv_msg_order));
        assertEquals("提现到账时间调整通知", text(screen, R.id.tv_system_title));
        assertEquals("3", text(screen, R.id.tv_system_num));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_top).getVisibility());
        assertEquals("订单已发货", text(screen, R.id.tv_order_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_order).getVisibility());
        RecyclerView notices = list(screen);
        assertEquals(3, notices.getAdapter().getItemCount());
        assertEquals("提现到账时间调整通知", ((TextView) row(notices, 0).findViewById(R.id.tv_system_name)).getText().toString());
    }

    @Test
    public void nothingUnreadShowsNoBadges() throws Exception {
        signIn();
        // Opening the details of notices 1, 2 and 3 reads all three, leaving nothing unread.
        for (String id : new String[]{"1", "2", "3"}) {
            open(SystemMessageDetailsActivity.class, new Intent().putExtra("id", id));
            Screens.answer();
        }
        HomeMessageActivity screen = center();
        for (int id : new int[]{R.id.tv_msg_money, R.id.tv_msg_sys, R.id.tv_msg_order, R.id.frame_top, R.id.frame_order}) {
            // With nothing unread, every badge and both top frames are hidden.
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        // With no order message, the order title falls back to its placeholder text.
        assertEquals("暂无消息", text(screen, R.id.tv_order_title));
    }

    @Test
    public void headerAndRowsOpenTheLists() throws Exception {
        signIn();
        HomeMessageActivity screen = center();
        // ids and lists are parallel: each header and its row open the same list screen, so two
        // ids map to SystemMsgListActivity and two to OrderMsgListActivity.
        int[] ids = {R.id.ll_msg_money, R.id.ll_msg_sys, R.id.linear_message_system, R.id.ll_msg_order, R.id.linear_message_order};
        Class<?>[] lists = {ScoreMsgListActivity.class, SystemMsgListActivity.class, SystemMsgListActivity.class,
                OrderMsgListActivity.class, OrderMsgListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(screen, ids[i]);
            // next takes the Intent off the queue, so each loop pass sees only its own click.
            assertEquals(lists[i].getName(), next(screen).getComponent().getClassName());
        }
    }

    @Test
    public void noticeOpensItsDetailWhichReadsIt() throws Exception {
        signIn();
        HomeMessageActivity screen = center();
        RecyclerView notices = list(screen);
        row(notices, 1).performClick();
        Intent detail = next(screen);
        assertEquals("2", detail.getStringExtra("id"));
        // The read mark on the row goes away as soon as it is tapped, before the details screen
        // opens.
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.tv_read).getVisibility());

        SystemMessageDetailsActivity details = open(SystemMessageDetailsActivity.class, detail);
        Screens.answer();
        assertEquals("双十二限时秒杀预告", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-08 10:30:00", ((TextView) details.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(true, ((TextView) details.findViewById(R.id.tv_content)).getText().toString().startsWith("12月12日0点起"));
        // A fresh center counts 2 unread system notices once notice 2 has been read.
        assertEquals("2", center().<TextView>findViewById(R.id.tv_msg_sys).getText().toString());

        // An id with no message shows a toast instead of details.
        open(SystemMessageDetailsActivity.class, new Intent().putExtra("id", "999999"));
        Screens.answer();
        assertEquals("消息不存在", toast());
    }

    @Test
    public void bannerMessageIdOpensThatMessage() throws Exception {
        int user = signIn();
        int id = server().deliver(user, "system", 3, "实名认证已通过", "", "您的实名认证已通过审核", "");
        // With msg_id set, the center opens that message's details at once, without a tap.
        HomeMessageActivity screen = open(HomeMessageActivity.class, new Intent().putExtra("msg_id", id));
        Intent detail = next(screen);
        assertEquals(SystemMessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        SystemMessageDetailsActivity details = open(SystemMessageDetailsActivity.class, detail);
        Screens.answer();
        assertEquals("实名认证已通过", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void serviceRowOpensTheChat() throws Exception {
        signIn();
        HomeMessageActivity screen = center();
        click(screen, R.id.linear_message_service);
        Intent chat = next(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with Const.hXIMServceId as its service extra.
        assertEquals(Const.hXIMServceId, chat.getStringExtra(ChatActivity.EXTRA_SERVICE));
    }

    @Test
    public void withoutTokenTheServerRefuses() throws Exception {
        // There is no signIn here, so the request carries no token and the server's refusal
        // appears as a toast.
        open(HomeMessageActivity.class, new Intent());
        until(() -> "请先登录".equals(toast()));
    }
}
