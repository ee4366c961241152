/*
 * Robolectric tests of the life tab's browsing screens against fixed server data. They cover the
 * second-hand market of a city with search and paging, listing detail and seller pages, the news
 * strip and full list with detail, and a nearby shop's comments and likes. Screens are opened with
 * LifeScreens.open using extras built by intent, and are followed from taps with LifeScreens.next,
 * which checks the target class. Results arrive asynchronously, so checks wait on row counts or
 * text.
 */
package com.ixvera.locallife.ui.life;

import com.ixvera.locallife.Screens;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.life.LifeScreens.next;
import static com.ixvera.locallife.ui.life.LifeScreens.open;
import static com.ixvera.locallife.ui.life.LifeScreens.row;
import static com.ixvera.locallife.ui.life.LifeScreens.rows;
import static com.ixvera.locallife.ui.life.LifeScreens.tap;
import static com.ixvera.locallife.ui.life.LifeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.ixvera.locallife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifeScreensTest {

    /**
     * Builds an explicit intent for the screen carrying one string extra, such as the city or the
     * listing id.
     */
    private static Intent intent(Class<?> screen, String name, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(name, value);
    }

    private static void search(SecondHandActivity screen, String q, int found) throws Exception {
        EditText edtSearch = screen.findViewById(R.id.edt_search);
        edtSearch.setText(q);
        // IME_ACTION_SEARCH runs the same editor-action handler as the keyboard's search key.
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.until(() -> rows(screen.findViewById(R.id.rec_list)) == found);
    }

    @Test
    public void secondHandShowsTheCitysListingsAndSearchesThem() throws Exception {
        SecondHandActivity screen = open(SecondHandActivity.class, intent(SecondHandActivity.class, "city", "北京"));
        View list = screen.findViewById(R.id.rec_list);
        // 北京 has three listings, and searching for 沙发 narrows them to one.
        assertEquals(3, rows(list));

        search(screen, "沙发", 1);
        assertEquals("北京二手沙发", text(row(list, 0), R.id.tv_name));

        search(screen, "没有这种东西", 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_no_data).getVisibility());
    }

    @Test
    public void secondHandLoadsTenAtATime() throws Exception {
        SecondHandActivity screen = open(SecondHandActivity.class, intent(SecondHandActivity.class, "city", "西安"));
        View list = screen.findViewById(R.id.rec_list);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        // The first page holds ten rows; load-more appends more, and refresh returns to exactly
        // ten.
        assertEquals(10, rows(list));

        refresh.autoLoadMore();
        Screens.until(() -> rows(list) > 10);
        refresh.autoRefresh();
        Screens.until(() -> rows(list) == 10);
    }

    @Test
    public void listingOpensItsDetailAndSellerAndIsWanted() throws Exception {
        SecondHandActivity screen = open(SecondHandActivity.class, intent(SecondHandActivity.class, "city", "北京"));
        View first = row(screen.findViewById(R.id.rec_list), 0);
        tap(first.findViewById(R.id.iv_header));
        UserDetailsActivity seller = next(screen, UserDetailsActivity.class);
        // The seller page shows the tapped row's user name and four listings.
        assertEquals(text(first, R.id.tv_user_name), text(seller.findViewById(R.id.ll_user), R.id.tv_user_name));
        assertEquals(4, rows(seller.findViewById(R.id.rec_list)));

        tap(first);
        LifeShopDetailsActivity detail = next(screen, LifeShopDetailsActivity.class);
        assertEquals(text(first, R.id.tv_name), text(detail.getWindow().getDecorView(), R.id.tv_title));
        String wants = text(detail.getWindow().getDecorView(), R.id.tv_want_count);
        click(detail, R.id.tv_want);
        answer();
        assertEquals("已标记想要", toast());
        // Trace: if the count read 3人想要, stripping the suffix gives 3, so the expected text is
        // 4人想要.
        assertEquals((Integer.parseInt(wants.replace("人想要", "")) + 1) + "人想要",
                text(detail.getWindow().getDecorView(), R.id.tv_want_count));

        click(detail, R.id.ll_seller);
        assertEquals(4, rows(next(detail, UserDetailsActivity.class).findViewById(R.id.rec_list)));

        // An unknown id makes the detail screen show a toast instead of content.
        open(LifeShopDetailsActivity.class, intent(LifeShopDetailsActivity.class, "id", "999"));
        assertEquals("商品不存在", toast());
    }

    @Test
    public void newsListsTheStripOrAllAndOpensDetail() throws Exception {
        // The news strip lists three items, and the full list lists five.
        assertEquals(3, rows(open(HotNewsActivity.class, intent(HotNewsActivity.class, "", "")).findViewById(R.id.rec_list)));
        HotInfoActivity all = open(HotInfoActivity.class, intent(HotInfoActivity.class, "", ""));
        View first = row(all.findViewById(R.id.rec_list), 0);
        assertEquals(5, rows(all.findViewById(R.id.rec_list)));

        tap(first);
        HotDetailActivity detail = next(all, HotDetailActivity.class);
        assertEquals(text(first, R.id.tv_title), text(detail.getWindow().getDecorView(), R.id.tv_title));

        open(HotDetailActivity.class, intent(HotDetailActivity.class, "id", "999"));
        assertEquals("资讯不存在", toast());
    }

    @Test
    public void nearbyShopTakesCommentsAndLikes() throws Exception {
        login("13800000002");
        RecommendAroundActivity around = open(RecommendAroundActivity.class, intent(RecommendAroundActivity.class, "city", "西安"));
        View first = row(around.findViewById(R.id.rec_list), 0);
        assertEquals(3, rows(around.findViewById(R.id.rec_list)));
        tap(first);
        LifeRecommendDetailActivity shop = next(around, LifeRecommendDetailActivity.class);
        // Shop details arrive after the screen opens, so the test waits until the name is filled.
        Screens.until(() -> !text(shop.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        assertEquals(text(first, R.id.tv_adapter_recommend_name), text(shop.getWindow().getDecorView(), R.id.tv_name));

        click(shop, R.id.tv_send);
        // The shop's comments, asked for on opening, may close the shared loading box first.
        Screens.until(() -> "请输入评论内容".equals(toast()));

        View comments = shop.findViewById(R.id.rec_list);
        type(shop, R.id.edt_comment, "环境干净，值得再来");
        click(shop, R.id.tv_send);
        // A new comment is expected at row 0 of the comment list.
        Screens.until(() -> rows(comments) > 0 && text(row(comments, 0), R.id.tv_comment).equals("环境干净，值得再来"));
        assertEquals("评论成功", toast());

        tap(row(comments, 0).findViewById(R.id.tv_zan));
        answer();
        assertEquals("点赞成功", toast());
        assertTrue(row(comments, 0).findViewById(R.id.tv_zan).isSelected());
        // Liking selects the button and sets the count to 1; liking again clears both, back to 0.
        assertEquals("赞 1", text(row(comments, 0), R.id.tv_zan));

        tap(row(comments, 0).findViewById(R.id.tv_zan));
        answer();
        assertEquals("已取消点赞", toast());
        assertFalse(row(comments, 0).findViewById(R.id.tv_zan).isSelected());
        assertEquals("赞 0", text(row(comments, 0), R.id.tv_zan));
    }
}
