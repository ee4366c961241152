/*
 * Robolectric tests of HomeFragment's four recommend feeds. Each child fragment's list is found by
 * its index in the child fragment manager, a row is tapped, and the started Intent shows how that
 * feed opens its goods. The second test calls getRecommendData on the third feed directly and
 * counts onFinish calls to wait for each answer.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.ui.fragment.Homes.host;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {

    private RecyclerView feed(HomeFragment home, int tab) {
        // Assumes the child fragments are listed in tab order and already have their views.
        return home.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rec_list);
    }

    private Intent tap(ShadowActivity activity, RecyclerView feed, int position) throws Exception {
        // A measure and layout give the RecyclerView its row views; without them
        // findViewHolderForAdapterPosition returns null and the click fails.
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 8000);
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        // peek leaves the Intent queued; the looper is idled so posted work finishes before
        // getNextStartedActivity takes it off the queue, leaving the next tap to see only its own
        // start.
        until(() -> activity.peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getNextStartedActivity();
    }

    @Test
    public void fourFeedsOpenTheirGoodsByType() throws Exception {
        HomeFragment home = new HomeFragment();
        ShadowActivity activity = shadowOf(host(home).get());
        // All four feeds must have adapters before their counts and rows are read.
        until(() -> feed(home, 0).getAdapter() != null && feed(home, 3).getAdapter() != null
                && feed(home, 1).getAdapter() != null && feed(home, 2).getAdapter() != null);
        assertEquals(8, feed(home, 0).getAdapter().getItemCount());
        assertEquals(12, feed(home, 1).getAdapter().getItemCount());

        assertEquals(OptimizationDetailsActivity.class.getName(), tap(activity, feed(home, 0), 0).getComponent().getClassName());
        Intent taobao = tap(activity, feed(home, 0), 1);
        assertEquals(TaoBaoDetailsActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals("tb1", taobao.getStringExtra("id"));
        // Tapping ll_second moves the pager to page 1, which the next assertion checks.
        home.getView().findViewById(R.id.ll_second).performClick();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.vp_list)).getCurrentItem());
        assertEquals("tb1", tap(activity, feed(home, 1), 0).getStringExtra("id"));

        // This feed starts an ACTION_VIEW with the goods link as its data instead of naming an
        // activity.
        Intent jd = tap(activity, feed(home, 2), 0);
        assertEquals(Intent.ACTION_VIEW, jd.getAction());
        assertEquals("https://item.m.jd.com/product/jd1", jd.getDataString());
        Intent pin = tap(activity, feed(home, 3), 0);
        assertEquals(AboutWebActivity.class.getName(), pin.getComponent().getClassName());
        assertTrue(pin.getBooleanExtra("isPin", false));
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=pin1", pin.getStringExtra("url"));
    }

    @Test
    public void eachAnswerIsShownAsItsOwnTypeAndPage() throws Exception {
        HomeFragment home = new HomeFragment();
        ShadowActivity activity = shadowOf(host(home).get());
        until(() -> feed(home, 2).getAdapter() != null);
        RecommendFragment jd = (RecommendFragment) home.getChildFragmentManager().getFragments().get(2);
        int rows = feed(home, 2).getAdapter().getItemCount();
        // A one-element array so the listener's anonymous class can increment it.
        int[] answers = {0};
        jd.setOnRefreshListener(new RecommendFragment.onRefreshListener() {
            @Override
            public void onFinish(boolean isDialogShow, boolean isRefresh) {
                answers[0]++;
            }

            @Override
            public void onFresh() {
            }
        });
        // a JD item tapped while another type is asked for still opens as JD
        jd.getRecommendData("taobao", 1, true, false);
        assertEquals("https://item.m.jd.com/product/jd1", tap(activity, feed(home, 2), 0).getDataString());
        // The first onFinish is the answer to the request made with the other type.
        until(() -> answers[0] == 1);
        // page 1 answered after page 2 was asked for still replaces the list
        jd.getRecommendData("jd", 1, true, false);
        jd.getRecommendData("jd", 2, true, false);
        // Three answers in all: the earlier one plus these two; the count taken before shows the
        // list did not grow.
        until(() -> answers[0] == 3);
        assertEquals(rows, feed(home, 2).getAdapter().getItemCount());
    }
}
