/*
 * Checks the limited-time screen under Robolectric. Once its goods list has filled, the test works
 * out the running slot from the device clock and the HOURS bounds. It then expects each slot's
 * label and check flag to mark the slots before, at and after that one, and the goods list to
 * start with that slot's first goods. Tapping the next slot (wrapping to the first after the last)
 * must move the single check there and swap in that slot's goods.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.ui.home.GoodsLists.names;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.TimeBean;
import com.ixvera.locallife.ui.adapter.TimeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
public class LimitedTimeActivityTest {

    /** The slots of the server's day: from HOURS[i] to HOURS[i + 1]. */
    private static final int[] HOURS = {0, 10, 14, 20, 24};
    /** The first goods of each slot. */
    private static final String[] FIRST = {"洛川红富士苹果 10斤", "纯牛奶 24盒", "手工挂面 2kg", "腊肠 500g"};

    /**
     * Scrolling first and then draining the main looper lets the row be laid out and bound,
     * because findViewHolderForAdapterPosition gives null for a position that has no attached
     * holder.
     */
    private static View slot(RecyclerView slots, int position) {
        slots.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return slots.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void slotsAreMarkedByTheClockAndTheRunningOneShowsItsGoodsThenATappedOneItsOwn() throws Exception {
        LimitedTimeActivity screen = Robolectric.buildActivity(LimitedTimeActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        until(() -> root.findViewById(R.id.recycler_goods) != null && !names(root).isEmpty());
        int hour = LocalTime.now().getHour();
        int running = 0;
        // Walks the bounds until the hour is below the next one. At 15:00, 15 >= 10 and 15 >= 14
        // but 15 < 20, so running ends at 2. The last bound is 24, which getHour never reaches, so
        // running stays below four.
        while (hour >= HOURS[running + 1]) {
            running++;
        }
        RecyclerView slots = screen.findViewById(R.id.rlv_time);
        TimeAdapter adapter = (TimeAdapter) slots.getAdapter();
        assertEquals(HOURS.length - 1, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TextView state = slot(slots, i).findViewById(R.id.tv_decribe);
            assertEquals(i < running ? "已结束" : i == running ? "抢购中" : "即将开始", state.getText().toString());
            assertEquals(i == running ? 1 : 0, adapter.getData().get(i).getCheck());
        }
        assertEquals(FIRST[running], names(root).get(0));

        // The modulo keeps the tapped slot in range, so when the last slot (3) is running, slot 0
        // is tapped.
        int other = (running + 1) % FIRST.length;
        slot(slots, other).performClick();
        until(() -> names(root).get(0).equals(FIRST[other]));
        for (TimeBean time : adapter.getData()) {
            assertEquals(time == adapter.getData().get(other) ? 1 : 0, time.getCheck());
        }
    }
}
