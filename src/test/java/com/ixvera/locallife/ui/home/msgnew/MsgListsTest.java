/*
 * Robolectric tests of the system, earnings and order message lists and of the unread counter in
 * the message center, run against the server returned by Inbox.server. Each test signs in, has the
 * server deliver messages of one category, and opens a list screen. It then clicks rows laid out
 * by Inbox.row and checks the unread dot, the intent started and, through unreadSystem, the
 * counter the center shows after it resumes. readEvents counts read-message events only in the
 * test that registers this instance with EventBus.
 */
package com.ixvera.locallife.ui.home.msgnew;

import static com.ixvera.locallife.ui.home.Inbox.list;
import static com.ixvera.locallife.ui.home.Inbox.next;
import static com.ixvera.locallife.ui.home.Inbox.open;
import static com.ixvera.locallife.ui.home.Inbox.row;
import static com.ixvera.locallife.ui.home.Inbox.server;
import static com.ixvera.locallife.ui.home.Inbox.signIn;
import static com.ixvera.locallife.Screens.loaded;
import static com.ixvera.locallife.Screens.reused;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.ui.Bean.SystemBean;
import com.ixvera.locallife.ui.adapter.MsgNewScoreAdapter;
import com.ixvera.locallife.ui.adapter.OrderMessageAdapter;
import com.ixvera.locallife.ui.adapter.OrderMessageNewAdapter;
import com.ixvera.locallife.ui.adapter.SystemMessageAdapter;
import com.ixvera.locallife.ui.home.HomeMessageActivity;
import com.ixvera.locallife.ui.home.SystemMessageDetailsActivity;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgListsTest {

    /**
     * Counts only isReadMessage events; earningsMessageIsReadOnceAndStaysRead expects exactly one
     * after clicking the same row twice.
     */
    private int readEvents;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.isReadMessage) {
            readEvents++;
        }
    }

    @After
    public void stopListening() {
        // Runs after every test, so the default bus never keeps this instance past the test that
        // registered it.
        EventBus.getDefault().unregister(this);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Back in the center (it reloads on resume): its system counter, once the server shows this.
     */
    private static void unreadSystem(ActivityController<HomeMessageActivity> center, String expected) throws InterruptedException {
        TextView counter = center.get().findViewById(R.id.tv_msg_sys);
        int tries = 0;
        do {
            // Blanking the counter first lets until tell freshly loaded text from stale text.
            counter.setText("");
            // Pausing and resuming makes the center reload, since it reloads on resume.
            center.pause().resume();
            until(() -> counter.getText().length() > 0);
        } while (!counter.getText().toString().equals(expected) && ++tries < 20);
        assertEquals(expected, counter.getText().toString());
    }

    @Test
    public void systemListReadsMessagesAndOpensNotices() throws Exception {
        int user = signIn();
        server().deliver(user, "system", 3, "实名认证已通过", "", "您的实名认证已通过审核", "");
        ActivityController<HomeMessageActivity> center = Robolectric.buildActivity(HomeMessageActivity.class).setup();
        // One system message was delivered, yet the counter and the list below both count 4, so
        // this account already holds three system messages before it.
        unreadSystem(center, "4");

        SystemMsgListActivity screen = open(SystemMsgListActivity.class, new Intent());
        assertEquals("系统消息", text(screen.getWindow().getDecorView(), R.id.center_title));
        RecyclerView rows = list(screen);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_point).getVisibility());
        // Clicking an unread row hides its dot at once and marks it read on the server, which
        // drops the counter from 4 to 3.
        row(rows, 0).performClick();
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.tv_point).getVisibility());
        unreadSystem(center, "3");

        // Row 1 opens the details screen instead. The click alone leaves the count at 3, and the
        // count falls to 2 only after the details screen is opened and Screens.answer runs.
        row(rows, 1).performClick();
        Intent detail = next(screen);
        assertEquals("3", detail.getStringExtra("id"));
        unreadSystem(center, "3");
        open(SystemMessageDetailsActivity.class, detail);
        Screens.answer();
        unreadSystem(center, "2");
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() throws Exception {
        signIn();
        OrderMsgListActivity screen = open(OrderMsgListActivity.class, new Intent());
        list(screen);
        // With no order messages delivered, the empty view replaces the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rec_list).getVisibility());
    }

    @Test
    public void earningsMessageIsReadOnceAndStaysRead() throws Exception {
        int user = signIn();
        server().deliver(user, "profit", 4, "积分到账", "+20积分", "签到奖励积分已到账", "");
        EventBus.getDefault().register(this);
        ScoreMsgListActivity screen = open(ScoreMsgListActivity.class, new Intent());
        assertEquals("收益消息", text(screen.getWindow().getDecorView(), R.id.center_title));
        RecyclerView rows = list(screen);
        assertEquals("+20积分", text(row(rows, 0), R.id.tv_score));
        // The second click lands on a row that is already read and must not post another read
        // event, so readEvents stays at 1.
        row(rows, 0).performClick();
        row(rows, 0).performClick();
        assertEquals(1, readEvents);
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.tv_point).getVisibility());

        // A new screen loads from the server, so waiting for an INVISIBLE dot shows that the read
        // was stored and not only drawn.
        RecyclerView again = list(open(ScoreMsgListActivity.class, new Intent()));
        until(() -> row(again, 0).findViewById(R.id.tv_point).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void orderMessageOpensItsOrder() throws Exception {
        int user = signIn();
        // The last argument is the order number the row carries; the click must start
        // MineOrderDetailActivity with it as the "id" extra.
        server().deliver(user, "order", 1, "订单已发货", "", "您的订单已发货", "SN2026002");
        OrderMsgListActivity screen = open(OrderMsgListActivity.class, new Intent());
        assertEquals("订单消息", text(screen.getWindow().getDecorView(), R.id.center_title));
        RecyclerView rows = list(screen);
        row(rows, 0).performClick();
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.tv_point).getVisibility());
        Intent order = next(screen);
        assertEquals("SN2026002", order.getStringExtra("id"));
        assertEquals(MineOrderDetailActivity.class.getName(), order.getComponent().getClassName());

        RecyclerView again = list(open(OrderMsgListActivity.class, new Intent()));
        until(() -> row(again, 0).findViewById(R.id.tv_point).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void eachListPagesByTen() throws Exception {
        int user = signIn();
        // Twelve messages of each category; with the system list's three earlier messages this
        // gives the totals 15, 12 and 12.
        for (int i = 1; i <= 12; i++) {
            server().deliver(user, "system", 3, "系统消息" + i, "", "", "");
            server().deliver(user, "profit", 2, "收益消息" + i, "", "", "");
            server().deliver(user, "order", 1, "订单消息" + i, "", "", "SN" + i);
        }
        Class<?>[] screens = {SystemMsgListActivity.class, ScoreMsgListActivity.class, OrderMsgListActivity.class};
        // Trace for each list: page 1 holds the newest 10 (titles 12 down to 3), and load-more
        // adds the rest, 5 rows for system and 2 for the others, so row 10 is message 2.
        int[] totals = {15, 12, 12};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class), new Intent());
            RecyclerView rows = list(screen);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
            assertEquals(10, rows.getAdapter().getItemCount());
            assertTrue(text(row(rows, 0), R.id.tv_title).endsWith("12"));
            // a load-more that the server refuses (signed out) leaves the next one the same page
            String token = MyApplication.mPreferenceProvider.getToken();
            MyApplication.mPreferenceProvider.setToken("expired");
            refresh.autoLoadMore();
            until(() -> !refresh.isLoading());
            // The real token is restored so the second load-more succeeds and must fetch page 2,
            // not page 3.
            MyApplication.mPreferenceProvider.setToken(token);
            refresh.autoLoadMore();
            until(() -> !refresh.isLoading());
            assertEquals(totals[i], rows.getAdapter().getItemCount());
            assertTrue(text(row(rows, 10), R.id.tv_title).endsWith("2"));
            // Refresh goes back to page 1 and replaces the rows, so the count is 10 again.
            refresh.autoRefresh();
            until(() -> !refresh.isRefreshing());
            assertEquals(10, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void aReusedRowShowsItsOwnPictureAndReadState() throws Exception {
        // The first item has a thumb and is unread; the second has an empty thumb and is read.
        String pictured = "{\"thumb\":\"a.png\",\"is_read\":\"0\"}";
        String plain = "{\"thumb\":\"\",\"is_read\":\"1\",\"type\":2}";
        Object none = R.mipmap.picture_default;
        // Both items are handed to reused, and the view it returns must show picture_default, so
        // a.png from the pictured item must not remain; the same check runs for each image
        // adapter.
        assertEquals(none, loaded(reused(new OrderMessageNewAdapter(), List.of(JSONUtils.jsonString2Bean(pictured, SystemMsgBean.class),
                JSONUtils.jsonString2Bean(plain, SystemMsgBean.class))).findViewById(R.id.img_order_adapter_msg)));
        assertEquals(none, loaded(reused(new OrderMessageAdapter(R.layout.adapter_order_message_new, null, item -> {
        }), List.of(JSONUtils.jsonString2Bean(pictured, SystemBean.class), JSONUtils.jsonString2Bean(plain, SystemBean.class))).findViewById(R.id.img_order_adapter_msg)));
        assertEquals(none, loaded(reused(new SystemMessageAdapter(R.layout.adapter_system_message, null, item -> {
        }), List.of(JSONUtils.jsonString2Bean(pictured, SystemBean.class), JSONUtils.jsonString2Bean(plain, SystemBean.class))).findViewById(R.id.tv_system_picture)));
        // For the score adapter only the read state is checked: is_read "1" leaves the dot
        // INVISIBLE.
        View score = reused(new MsgNewScoreAdapter(), List.of(JSONUtils.jsonString2Bean(plain, SystemMsgBean.class)));
        assertEquals(View.INVISIBLE, score.findViewById(R.id.tv_point).getVisibility());
    }
}
