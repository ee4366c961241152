/*
 * Tests the group-buy detail screen. open passes the order id, status and end time as extras and
 * calls answer(). The first test checks the goods, the number of places left, the opener marked
 * first and a running countdown for an open group, then a full group with three members and no
 * countdown. The second test shows that an unknown order is refused with a toast.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.order.OrderScreens.rowText;
import static com.ixvera.locallife.ui.order.OrderScreens.rows;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineSpellingDetailActivityTest {

    /**
     * end_time may be null, as in the unknown-order test.
     */
    private static MineSpellingDetailActivity open(String orderSn, String status, String endTime) throws Exception {
        MineSpellingDetailActivity screen = Robolectric.buildActivity(MineSpellingDetailActivity.class, new Intent()
                .putExtra("orderId", orderSn).putExtra("status", status).putExtra("end_time", endTime)).setup().get();
        answer();
        return screen;
    }

    @Test
    public void showsMembersOpenerFirstPlacesLeftAndTheCountdown() throws Exception {
        login("13800000001");
        // The end is now plus 2 × 3,600,000 + 30,000 ms, which is 2:00:30. After about two seconds
        // of idling, about 2:00:28 remains, so the label must start with 02:00:.
        String end = DateUtils.dateToStrLong(new java.util.Date(System.currentTimeMillis() + 2 * 3600_000L + 30_000));
        MineSpellingDetailActivity screen = open("202406010004", "1", end);
        assertEquals("拼团详情", text(screen, R.id.center_title));
        assertEquals("周至猕猴桃 5斤装", text(screen, R.id.tv_goods_name));
        assertEquals("3人团 ¥29.90", text(screen, R.id.tv_goods_price));
        // The goods line reads 3人团 and two members are listed, so one place is left.
        assertEquals("还差1人成团", text(screen, R.id.tv_spelling_status));
        RecyclerView people = screen.findViewById(R.id.rv_people);
        assertEquals(2, rows(people));
        // The value is discarded; the visibility checks below read the bound view holders
        // directly.
        rowText(people, 0, R.id.tv_spelling_master);
        // Only the first member, the opener, shows the master label.
        assertEquals(View.VISIBLE, people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_spelling_master).getVisibility());
        assertEquals(View.GONE, people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_spelling_master).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(screen, R.id.tv_spelling_time), text(screen, R.id.tv_spelling_time).startsWith("剩余时间 02:00:"));

        MineSpellingDetailActivity full = open("202406010005", "2", end);
        assertEquals("拼团成功", text(full, R.id.tv_spelling_status));
        assertEquals(3, rows(full.findViewById(R.id.rv_people)));
        // With status "2" the group is full, and the time label is empty even though the same
        // future end time is passed.
        assertEquals("", text(full, R.id.tv_spelling_time));
    }

    @Test
    public void unknownOrderIsRefused() throws Exception {
        login("13800000001");
        open("000000000000", "1", null);
        assertEquals("订单不存在", toast());
    }
}
