/*
 * Robolectric tests of HomeSearchActivity, which starts a search and keeps history tags, and of
 * HomeSearchNewActivity, which shows results in four pager pages and opens each row by its source.
 * History is read straight from the SearchHistoryAdapter data. Result pages are polled, laid out
 * and tapped, and started takes each launched Intent off the queue.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.HomeRecommendTBBean;
import com.ixvera.locallife.ui.adapter.SearchHistoryAdapter;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.ixvera.locallife.widge.TabFragmentPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    private static List<String> history(Activity screen) {
        return ((SearchHistoryAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_search_history)).getAdapter()).getData();
    }

    private static Activity searchScreen() {
        return Robolectric.buildActivity(HomeSearchActivity.class).setup().visible().get();
    }

    private static Intent started(Activity screen) {
        // Idles first so a start posted by a click is queued; returns null when nothing was
        // started, as the empty word test expects.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anEmptyWordIsNotSearched() {
        Activity screen = searchScreen();
        // A word of only spaces counts as empty, so the search is refused with a toast.
        type(screen, R.id.edit_search, "  ");
        click(screen, R.id.rl_search);
        assertEquals("请输入商品关键字", toast());
        assertNull(started(screen));
    }

    @Test
    public void searchesKeepTheirWordsAsTagsUntilCleared() {
        Activity screen = searchScreen();
        type(screen, R.id.edit_search, " 耳机 ");
        click(screen, R.id.rl_search);
        // The keyword extra keeps the spaces as typed, while the history tag checked below is
        // trimmed.
        assertEquals(" 耳机 ", started(screen).getStringExtra("keyword"));
        // A second search with the same word adds no second tag, so the history holds two entries.
        click(screen, R.id.rl_search);
        EditText edit = screen.findViewById(R.id.edit_search);
        // The edit is given focus before the IME search action is sent to it.
        shadowOf(screen).setCurrentFocus(edit);
        edit.setText("纸巾");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("耳机", "纸巾"), history(screen));

        // A new screen shows the same tags, so the history outlives the activity.
        Activity again = searchScreen();
        assertEquals(List.of("耳机", "纸巾"), history(again));
        RecyclerView tags = again.findViewById(R.id.recycler_search_history);
        // Tapping a tag both starts the search and puts its word in the edit.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("耳机", started(again).getStringExtra("keyword"));
        assertEquals("耳机", ((TextView) again.findViewById(R.id.edit_search)).getText().toString());

        click(again, R.id.img_search_delete);
        // Cancel in the confirm dialog leaves both tags in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_history_cancel).performClick();
        assertEquals(2, history(again).size());
        click(again, R.id.img_search_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_history_sure).performClick();
        assertEquals(0, history(again).size());
        // The clear also holds for a newly opened screen.
        assertEquals(0, history(searchScreen()).size());
    }

    /**
     * The results screen after its first load (started 500 ms after it opens).
     */
    private static Activity results(String keyword) throws Exception {
        Activity screen = Robolectric.buildActivity(HomeSearchNewActivity.class,
                new Intent().putExtra("keyword", keyword)).setup().visible().get();
        // Moves the looper clock on by 500 ms so the delayed first load starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Loading.settled(screen);
        return screen;
    }

    /**
     * The list of a pager page: 0 Taobao, 1 Pinduoduo, 2 JD, 3 the app's own goods.
     */
    private static RecyclerView page(Activity screen, int index) throws Exception {
        RecyclerView list = list(screen, index);
        // Polls up to 300 times with 10 ms sleeps, about three seconds, for rows; a page that
        // stays empty, such as page 2 for one keyword, returns after the limit.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A 1000 by 20000 layout gives view holders to every loaded row, so any position can be
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private static RecyclerView list(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_list);
        // Reads the view of the fragment that getItem gives for that page, so that fragment must
        // already have its view.
        return ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rec_list);
    }

    private static List<String> names(RecyclerView list) {
        // Rows are cast to HomeRecommendTBBean, the bean of the results pages.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(row -> ((HomeRecommendTBBean) row).getName()).collect(Collectors.toList());
    }

    private static Intent tap(Activity screen, RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Loading.settled(screen);
        return started(screen);
    }

    @Test
    public void resultsFillTheFourTabsAndOpenByTheirSource() throws Exception {
        Activity screen = results("纸");
        assertEquals("纸", ((TextView) screen.findViewById(R.id.tv_search)).getText().toString());
        Intent taobao = tap(screen, page(screen, 0), 0);
        assertEquals(TaoBaoDetailsActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals("tb4", taobao.getStringExtra("id"));
        Intent pin = tap(screen, page(screen, 1), 0);
        assertEquals(AboutWebActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=pin4", pin.getStringExtra("url"));
        assertEquals(0, page(screen, 2).getAdapter().getItemCount());
        // Page 3 mixes sources: row 0 opens OptimizationDetailsActivity with id 120, and row 1
        // opens a goods item by the id tb4.
        Intent own = tap(screen, page(screen, 3), 0);
        assertEquals(OptimizationDetailsActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("120", own.getStringExtra("id"));
        assertEquals("tb4", tap(screen, page(screen, 3), 1).getStringExtra("id"));

        // ll_top_3 selects pager page 2, colours its own tab text and hides v_top_2, as checked
        // below.
        click(screen, R.id.ll_top_3);
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_list)).getCurrentItem());
        assertEquals(Color.parseColor("#FB464B"), ((TextView) screen.findViewById(R.id.tv_top_3)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.v_top_2).getVisibility());

        Activity jd = results("键盘");
        assertEquals("https://item.m.jd.com/product/jd2", tap(jd, page(jd, 2), 0).getDataString());
    }

    private static void sortsFirst(Activity screen, int id, String first) throws Exception {
        click(screen, id);
        until(() -> first.equals(names(list(screen, 0)).get(0)));
        // Each click reloads the first page sorted, so the count is back to 10 even after paging
        // reached 12.
        assertEquals(10, list(screen, 0).getAdapter().getItemCount());
    }

    @Test
    public void sortAndPagingReloadTheLists() throws Exception {
        Activity screen = results("");
        assertEquals(10, page(screen, 0).getAdapter().getItemCount());
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        until(() -> list(screen, 0).getAdapter().getItemCount() == 12);

        // Clicking the price header twice flips the order, so the first name changes; the count
        // header works the same way.
        sortsFirst(screen, R.id.linear_home_common_type_price, "手机支架桌面");
        sortsFirst(screen, R.id.linear_home_common_type_price, "懒人沙发豆袋");
        sortsFirst(screen, R.id.linear_home_common_type_count, "懒人沙发豆袋");
        sortsFirst(screen, R.id.linear_home_common_type_count, "加厚抽纸24包整箱");
        sortsFirst(screen, R.id.tv_home_common_type_he, "夏季纯棉短袖T恤男");
    }
}
