/*
 * Tests the category screen, a tab strip over a ViewPager whose pages each hold one category's
 * goods list. Helpers read the tab labels from the tab layout's first child, fetch a page's
 * fragment view through the pager adapter, and click a tab's own view. Each test first waits for
 * page 0 to exist and show goods, because the adapter and the lists fill in only after setup. The
 * "title" and "type" extras choose the heading and the set of categories.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.ui.home.GoodsLists.empty;
import static com.ixvera.locallife.ui.home.GoodsLists.names;
import static com.ixvera.locallife.ui.home.GoodsLists.title;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.locallife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptimizationActivityTest {

    private static OptimizationActivity open(Intent intent) {
        return Robolectric.buildActivity(OptimizationActivity.class, intent).setup().get();
    }

    private static List<String> tabs(OptimizationActivity screen) {
        // The labels come from the tab layout's first child, and each of its children is cast
        // straight to TextView.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout_bao)).getChildAt(0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return tabs;
    }

    /**
     * The list of the category on this tab.
     */
    private static View page(OptimizationActivity screen, int tab) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.vp_content)).getAdapter();
        // A null result means the pager has no adapter yet, which is why every wait checks for
        // null before reading names.
        return pages == null ? null : pages.getItem(tab).getView();
    }

    private static void tapTab(OptimizationActivity screen, int tab) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout_bao)).getChildAt(0);
        strip.getChildAt(tab).performClick();
    }

    @Test
    public void showsATabPerCategoryAndTheFirstCategorysGoods() throws Exception {
        OptimizationActivity screen = open(new Intent());
        until(() -> page(screen, 0) != null && !names(page(screen, 0)).isEmpty());
        assertEquals("每日优选", title(screen));
        assertEquals(List.of("食品生鲜", "日用百货", "美妆个护", "家居家电"), tabs(screen));
        List<String> goods = names(page(screen, 0));
        // The first load holds ten goods. The category has twelve, so the other two arrive only
        // through load more.
        assertEquals(10, goods.size());
        assertEquals("秦岭土蜂蜜 500g", goods.get(0));
    }

    @Test
    public void titleAndTypeExtrasChangeTheTitleAndTheCategories() throws Exception {
        OptimizationActivity screen = open(new Intent().putExtra("title", "本地好物").putExtra("type", "local"));
        until(() -> page(screen, 0) != null && !names(page(screen, 0)).isEmpty());
        assertEquals("本地好物", title(screen));
        assertEquals(List.of("本地特产"), tabs(screen));
        assertEquals(List.of("鲜花饼 12枚"), names(page(screen, 0)));
    }

    @Test
    public void aTappedTabShowsItsGoodsAndACategoryWithoutGoodsTheEmptyView() throws Exception {
        OptimizationActivity screen = open(new Intent());
        until(() -> page(screen, 0) != null && !names(page(screen, 0)).isEmpty());
        tapTab(screen, 1);
        until(() -> page(screen, 1) != null && !names(page(screen, 1)).isEmpty());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals(List.of("抽纸 24包", "洗衣液 3kg", "保温杯"), names(page(screen, 1)));
        assertFalse(empty(page(screen, 1)));

        tapTab(screen, 3);
        // Tab 3 has no goods, so the wait is on its empty view rather than on names.
        until(() -> page(screen, 3) != null && empty(page(screen, 3)));
        assertTrue(names(page(screen, 3)).isEmpty());
    }

    @Test
    public void anUnknownTypeHasNoCategoriesAndTheLoadingDialogCloses() throws Exception {
        OptimizationActivity screen = open(new Intent().putExtra("type", "nothing"));
        // No page ever fills for an unknown type, so there is no wait on a page, and only the
        // empty tab strip is checked.
        answer();
        assertTrue(tabs(screen).isEmpty());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLastAndPullingReloadsTheFirst() throws Exception {
        OptimizationActivity screen = open(new Intent());
        until(() -> page(screen, 0) != null && !names(page(screen, 0)).isEmpty());
        SmartRefreshLayout refresh = page(screen, 0).findViewById(R.id.refresh_layout);

        // The second page adds two goods, taking the count from 10 to 12. Once the last page is
        // in, a further autoLoadMore returns false.
        assertTrue(refresh.autoLoadMore());
        until(() -> names(page(screen, 0)).size() > 10);
        assertEquals(12, names(page(screen, 0)).size());
        assertEquals("红枣 1kg", names(page(screen, 0)).get(11));
        assertFalse("past the last page load more ends", refresh.autoLoadMore());

        // Refreshing drops the list back to the first ten, and load more then succeeds again, so
        // refreshing clears the ended state.
        assertTrue(refresh.autoRefresh());
        until(() -> names(page(screen, 0)).size() == 10);
        assertEquals(10, names(page(screen, 0)).size());
        assertTrue(refresh.autoLoadMore());
        until(() -> names(page(screen, 0)).size() == 12);
    }
}
