/*
 * Drives the newer limited-time screen, which takes an optional "param" extra naming the slot to
 * show. Each screen is opened and then held in Loading.settled until its own progress dialog is
 * gone, and the test reads the slot and goods adapters directly. checkedSlot joins the getShow of
 * every checked slot, so one checked slot yields one label and two would yield a comma-joined
 * pair. Taps lay the list out by hand before clicking a row, and a goods tap is judged by the
 * intent it starts.
 */
package com.ixvera.locallife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.DdqTimeBean;
import com.ixvera.locallife.bean.NewKillListBean;
import com.ixvera.locallife.ui.adapter.NewKillAdapter;
import com.ixvera.locallife.ui.adapter.TimeKillNewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LimitedTimeNewActivityTest {

    /**
     * The screen, its slots and goods loaded (this also fails when the loading dialog stays).
     */
    private static Activity open(String param) throws Exception {
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so views can be laid out and clicked.
        Activity screen = Robolectric.buildActivity(LimitedTimeNewActivity.class,
                new Intent().putExtra("param", param)).setup().visible().get();
        Loading.settled(screen);
        return screen;
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static String checkedSlot(Activity screen) {
        return ((TimeKillNewAdapter) list(screen, R.id.rlv_time).getAdapter()).getData().stream()
                .filter(slot -> slot.getCheck() == 1).map(DdqTimeBean::getShow).collect(Collectors.joining(","));
    }

    private static List<String> goods(Activity screen) {
        return ((NewKillAdapter) list(screen, R.id.recycler_limit_time).getAdapter()).getData().stream()
                .map(NewKillListBean::getName).collect(Collectors.toList());
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // The list is measured and laid out at a fixed 2000 by 3000 pixels so that rows exist for
        // findViewHolderForAdapterPosition, which gives null without layout. Idling the main
        // looper afterwards runs whatever the click posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slotsListTheirGoodsAndOpenTheDetails() throws Exception {
        Activity screen = open(null);
        assertEquals(6, list(screen, R.id.rlv_time).getAdapter().getItemCount());
        // Splitting the joined labels counts the checked slots: exactly one, whichever one the
        // clock picks.
        assertEquals(1, checkedSlot(screen).split(",").length);

        tap(list(screen, R.id.rlv_time), 2);
        // Tapping a slot loads that slot's goods, so the test waits for the dialog again before
        // reading the adapters.
        Loading.settled(screen);
        assertEquals("12:00", checkedSlot(screen));
        assertEquals(List.of("无线蓝牙耳机降噪", "儿童绘本套装10册", "电动牙刷成人款"), goods(screen));

        tap(list(screen, R.id.recycler_limit_time), 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaoBaoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The second goods row carries the id "tb5", which reaches the details screen as its "id"
        // extra.
        assertEquals("tb5", details.getStringExtra("id"));
    }

    @Test
    public void aGivenSlotIsKeptAndAnEmptyOneShowsNoData() throws Exception {
        Activity screen = open("15");
        assertEquals("15:00", checkedSlot(screen));
        assertEquals(List.of("防晒霜SPF50"), goods(screen));

        // A slot with no goods still keeps its check, but the list is hidden and the no-data view
        // shown in its place.
        Activity empty = open("22");
        assertEquals("22:00", checkedSlot(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, list(empty, R.id.recycler_limit_time).getVisibility());
    }
}
