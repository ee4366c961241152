/*
 * Robolectric tests that open each goods list activity and wait until it has rows or shows its
 * empty view. They then check the title and the goods names read through GoodsLists. The group buy
 * test also taps the first row and opens the details screen it asks for.
 */
package com.ixvera.locallife.ui.home;

import static com.ixvera.locallife.ui.home.GoodsLists.empty;
import static com.ixvera.locallife.ui.home.GoodsLists.list;
import static com.ixvera.locallife.ui.home.GoodsLists.names;
import static com.ixvera.locallife.ui.home.GoodsLists.tapFirstRow;
import static com.ixvera.locallife.ui.home.GoodsLists.title;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ShopScreens;
import com.ixvera.locallife.bean.SearchProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists that the home tab opens: hot sale, daily picks, guess-you-like, group buys.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    /**
     * The last activity built by open, kept for title and shadowOf, since open hands back only the
     * decor view.
     */
    private Activity screen;

    private View open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        screen = Robolectric.buildActivity(type, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // list(root) is checked first because the views may not exist yet; the empty view is
        // checked before the adapter, so an empty type needs no rows.
        until(() -> list(root) != null && (empty(root) || list(root).getAdapter().getItemCount() > 0));
        return root;
    }

    @Test
    public void hotSaleShowsItsTitleAndTheHotGoods() throws Exception {
        // The title extra is shown as the screen title, and the type extra chooses which goods are
        // loaded.
        View root = open(HotSaleActivity.class, new Intent().putExtra("title", "实时热销").putExtra("type", "hot"));
        assertEquals("实时热销", title(screen));
        assertEquals(List.of("秦岭土蜂蜜 500g", "洛川红富士苹果 10斤", "五常大米 5kg", "纯牛奶 24盒", "腊肠 500g", "抽纸 24包", "牙膏套装"), names(root));
    }

    @Test
    public void aTypeWithoutGoodsShowsTheEmptyView() throws Exception {
        // A type with no goods behind it must leave the empty view visible and the adapter data
        // empty.
        View root = open(HotSaleActivity.class, new Intent().putExtra("title", "新品").putExtra("type", "nothing"));
        assertTrue(empty(root));
        assertTrue(names(root).isEmpty());
    }

    @Test
    public void dailyPicksShowTheDailyGoods() throws Exception {
        View root = open(OptimizationMoreActivity.class, new Intent());
        assertEquals("每日优选", title(screen));
        assertEquals(List.of("周至猕猴桃 5斤装", "赣南脐橙 5斤", "手工挂面 2kg", "洗衣液 3kg"), names(root));
    }

    @Test
    public void guessYouLikeShowsTheGoodsInTwoColumns() throws Exception {
        View root = open(OtherLikeActivity.class, new Intent());
        assertEquals("猜你喜欢", title(screen));
        assertEquals(2, ((GridLayoutManager) list(root).getLayoutManager()).getSpanCount());
        List<String> names = new ArrayList<>();
        // These rows are SearchProductBean, so names from GoodsLists cannot read them.
        for (Object cell : ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getData()) {
            names.add(((SearchProductBean) cell).getName());
        }
        assertEquals(9, names.size());
        assertEquals("秦岭土蜂蜜 500g", names.get(0));
    }

    @Test
    public void groupBuysShowTheGroupGoodsAndARowOpensItsDetailWithTheGroupBar() throws Exception {
        View root = open(CollageActivity.class, new Intent());
        assertEquals("拼团", title(screen));
        assertEquals(List.of("周至猕猴桃 5斤装", "土鸡蛋 30枚", "洗衣液 3kg"), names(root));
        tapFirstRow(root);
        // Takes the Intent the row tap queued, removing it from the queue.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(OptimizationDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("id"));
        // Opening the details from the row's own Intent checks that it carries what the details
        // need to show the group bar.
        Activity detail = ShopScreens.open(OptimizationDetailsActivity.class, started);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyt_group).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llyt_self).getVisibility());
        ShopScreens.closeAll();
    }
}
