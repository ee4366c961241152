/*
 * Robolectric tests of the home goods list activities. Each test builds a screen, waits for the
 * first page, and may pull one more page through the SmartRefreshLayout. It then taps a row and
 * checks the started Intent.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.playling.TiktokActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeGoodsScreensTest {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_goods);
    }

    private static int count(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    private static Intent tap(Activity screen, int position) throws Exception {
        // Measure and layout at 1080 by 8000, so the tapped position has a view holder.
        list(screen).measure(0, 0);
        list(screen).layout(0, 0, 1080, 8000);
        list(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits until the click queues an activity, then idles so posted work finishes before the
        // Intent is taken off the queue.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * autoLoadMore triggers the next page load; expected is the total row count once that page is
     * appended.
     */
    private static void nextPage(Activity screen, int expected) throws Exception {
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        until(() -> count(screen) == expected);
    }

    @Test
    public void taobaoListPagesAndOpensTheDetails() throws Exception {
        Activity screen = Robolectric.buildActivity(TaoBaoActivity.class).setup().get();
        until(() -> count(screen) == 10);
        // The first page holds 10 rows and the next adds 2, so there are 12 in all.
        nextPage(screen, 12);
        // Position 11 is the last row of the second page, so its id is tb12.
        Intent details = tap(screen, 11);
        assertEquals(TaoBaoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("tb12", details.getStringExtra("id"));
    }

    @Test
    public void pinduoduoAndJdListsOpenTheirLinks() throws Exception {
        // The same activity serves both sources; the type extra chooses pin or jd.
        Activity pin = Robolectric.buildActivity(PinDuoDuoActivity.class, new Intent().putExtra("type", "pin")).setup().get();
        until(() -> count(pin) == 6);
        Intent web = tap(pin, 0);
        assertEquals(AboutWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=pin1", web.getStringExtra("url"));

        Activity jd = Robolectric.buildActivity(PinDuoDuoActivity.class, new Intent().putExtra("type", "jd")).setup().get();
        until(() -> count(jd) == 6);
        assertEquals("https://item.m.jd.com/product/jd2", tap(jd, 1).getDataString());
    }

    @Test
    public void videoShopListsAllOrTheSelectedVideos() throws Exception {
        // isSelect 0 lists every video, 10 on the first page; isSelect 1 lists only the selected
        // ones, 4 rows.
        Activity all = Robolectric.buildActivity(HomeVideoShopActivity.class, new Intent().putExtra("isSelect", 0)).setup().get();
        until(() -> count(all) == 10);
        nextPage(all, 12);
        Intent play = tap(all, 11);
        assertEquals(TiktokActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("112", play.getStringExtra("id"));

        Activity select = Robolectric.buildActivity(HomeVideoShopActivity.class, new Intent().putExtra("isSelect", 1)).setup().get();
        until(() -> count(select) == 4);
    }
}
