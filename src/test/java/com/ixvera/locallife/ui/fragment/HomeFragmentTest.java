/*
 * Robolectric tests of HomeFragment, hosted through Homes.host; they read its lists, banner and
 * child feed fragments and check the intents their taps start. Before every test, open waits until
 * the grid list has 8 cells and feed tab 0 has 8 items. tap lays a RecyclerView out and clicks a
 * holder. next idles the main looper and takes the next started intent, returning null if nothing
 * was started. Login state, set by Screens.login or cleared through the preference provider,
 * decides which taps are gated.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.ui.fragment.Homes.host;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ShopScreens;
import com.ixvera.locallife.bean.HomeOptimizationBean;
import com.ixvera.locallife.ui.Bean.HomeVideoBean;
import com.ixvera.locallife.playling.TiktokActivity;
import com.ixvera.locallife.ui.home.CollageActivity;
import com.ixvera.locallife.ui.home.HomeMessageActivity;
import com.ixvera.locallife.ui.home.HomeVideoShopActivity;
import com.ixvera.locallife.ui.home.HotSaleActivity;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.PinDuoDuoActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.person.MineShopCarBagActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeFragment home;
    private ShadowActivity activity;

    @Before
    public void open() throws Exception {
        home = new HomeFragment();
        // The shadow of the host activity, whose queue of started intents next consumes.
        activity = shadowOf(host(home).get());
        // The wait covers both the grid list and feed tab 0, so every test starts with both
        // requests answered.
        until(() -> count(R.id.rec_list) == 8 && feed(0) == 8);
    }

    private RecyclerView list(int id) {
        return home.getView().findViewById(id);
    }

    private int count(int id) {
        return list(id).getAdapter() == null ? 0 : list(id).getAdapter().getItemCount();
    }

    /**
     * Items shown by the recommendation page of this tab.
     */
    private int feed(int tab) {
        // The feed tabs are HomeFragment's child fragments in order, with tab 0 the first
        // recommendation page; an adapter not set yet counts as 0.
        RecyclerView feed = home.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rec_list);
        return feed.getAdapter() == null ? 0 : feed.getAdapter().getItemCount();
    }

    private Intent tap(int id, int position) {
        return tap(list(id), position);
    }

    private Intent tap(RecyclerView recycler, int position) {
        recycler.measure(0, 0);
        // Zero measure specs and a 1080 by 4000 layout create the holders; a position that falls
        // outside this box would still have no holder.
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A null result means the tap started no activity, which tests use to check that a gated
        // tap led to a dialog instead.
        return next();
    }

    private Intent next() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getNextStartedActivity();
    }

    private Intent click(int id) {
        home.getView().findViewById(id).performClick();
        return next();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void loadsEverySectionAndRefreshReplacesTheFeeds() throws Exception {
        assertEquals(2, count(R.id.rec_center_img));
        assertEquals(3, count(R.id.recycler_home_model));
        assertEquals(4, count(R.id.recycler_home_video));
        assertEquals(4, count(R.id.recycler_home_optimization));
        assertEquals(3, ((ViewGroup) home.getView().findViewById(R.id.view_news)).getChildCount());
        until(() -> feed(1) == 12 && feed(2) == 6 && feed(3) == 6);

        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        until(() -> !refresh.isRefreshing());
        until(() -> feed(0) == 8 && feed(1) == 12);
    }

    @Test
    public void gridCellsOpenByNavTo() throws Exception {
        tap(R.id.rec_list, 0);
        // Cell 0's link can start after an asynchronous step, so the wait peeks without consuming
        // before next takes the intent.
        until(() -> activity.peekNextStartedActivity() != null);
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://uland.taobao.com/coupon/edetail?activityId=8001", link.getDataString());
        Intent hot = tap(R.id.rec_list, 1);
        assertOpens(HotSaleActivity.class, hot);
        assertEquals("hot", hot.getStringExtra("type"));
        assertOpens(CollageActivity.class, tap(R.id.rec_list, 2));
        // As a guest, cell 3 starts nothing and shows a dialog; after the login at the end, the
        // same cell opens AboutWebActivity with url "MT".
        assertNull(tap(R.id.rec_list, 3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cells 4 to 7 each carry their own extra: an empty param, id "1", and two web URLs.
        assertEquals("", tap(R.id.rec_list, 4).getStringExtra("param"));
        assertEquals("1", tap(R.id.rec_list, 5).getStringExtra("id"));
        assertEquals("https://www.example.com/help", tap(R.id.rec_list, 6).getStringExtra("url"));
        assertEquals("https://www.example.com/about", tap(R.id.rec_list, 7).getStringExtra("url"));

        login("13800000001");
        Intent meituan = tap(R.id.rec_list, 3);
        assertOpens(AboutWebActivity.class, meituan);
        assertEquals("MT", meituan.getStringExtra("url"));
    }

    @Test
    public void bannerOpensByType() {
        // The banner's first child is its ViewPager. Page 0 is a web banner, and page 1 opens
        // OptimizationDetailsActivity with id "1".
        ViewPager pager = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.home_banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent web = next();
        assertOpens(AboutWebActivity.class, web);
        assertEquals("https://www.example.com/newcomer", web.getStringExtra("url"));
        pager.getChildAt(1).performClick();
        Intent goods = next();
        assertOpens(OptimizationDetailsActivity.class, goods);
        assertEquals("1", goods.getStringExtra("id"));
    }

    @Test
    public void ownGoodsOfEveryEntryOpenTheirDetailAndGoToTheCart() throws Exception {
        login("13800000001");
        ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.home_banner)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView feed = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rec_list);
        // Eight entry points: banner page 1, grid cell 5, two daily goods and four feed rows.
        // names lists, in the same order, the goods each detail screen must show.
        List<Intent> entries = List.of(next(), tap(R.id.rec_list, 5), tap(R.id.recycler_home_optimization, 0),
                tap(R.id.recycler_home_optimization, 2), tap(feed, 0), tap(feed, 2), tap(feed, 4), tap(feed, 6));
        String[] names = {"本地土鸡蛋30枚", "本地土鸡蛋30枚", "本地土鸡蛋30枚", "手工酸奶6杯", "本地土鸡蛋30枚", "手工酸奶6杯", "洗车服务券", "鲜花月订一束"};
        for (int i = 0; i < names.length; i++) {
            // Each detail screen adds its goods to the cart through the spec chooser and must show
            // the success toast; closeAll then closes the screens opened here.
            OptimizationDetailsActivity detail = ShopScreens.open(OptimizationDetailsActivity.class, entries.get(i));
            assertEquals(names[i], ShopScreens.text(detail, R.id.tv_details_collage_name));
            ShopScreens.tap(detail, R.id.text_details_optimization_cart);
            ShopScreens.chooseSpecs();
            assertEquals("加入购物车成功", toast());
        }
        ShopScreens.closeAll();
    }

    @Test
    public void videosDailyGoodsAndEntriesOpenTheirScreens() {
        assertEquals("101", tap(R.id.recycler_home_video, 0).getStringExtra("id"));
        Intent own = tap(R.id.recycler_home_optimization, 0);
        assertOpens(OptimizationDetailsActivity.class, own);
        Intent taobao = tap(R.id.recycler_home_optimization, 1);
        assertOpens(TaoBaoDetailsActivity.class, taobao);
        assertEquals("tb2", taobao.getStringExtra("id"));
        // The video header and its more button open with isSelect 0 and 1; the default of -1 makes
        // a missing extra fail.
        assertEquals(0, click(R.id.linear_home_video).getIntExtra("isSelect", -1));
        assertEquals(1, click(R.id.ll_video_more).getIntExtra("isSelect", -1));
        Intent jd = click(R.id.linear_home_jidong);
        assertOpens(PinDuoDuoActivity.class, jd);
        assertEquals("jd", jd.getStringExtra("type"));
        assertEquals("pin", click(R.id.linear_home_duo).getStringExtra("type"));
        assertOpens(TiktokActivity.class, tap(R.id.recycler_home_video, 1));
        assertOpens(HomeVideoShopActivity.class, tap(R.id.recycler_home_model, 1));
    }

    /**
     * The sales text of the first row of this list, once the row shows this item.
     */
    @SuppressWarnings("unchecked")
    private String sales(int id, Object item) {
        BaseQuickAdapter<Object, BaseViewHolder> adapter = (BaseQuickAdapter<Object, BaseViewHolder>) list(id).getAdapter();
        // Swaps the adapter's first data item for a bean parsed from JSON and binds a new holder
        // to it without any layout, so the sales text reads exactly as rendered for that value.
        adapter.getData().set(0, item);
        BaseViewHolder holder = adapter.createViewHolder(list(id), 0);
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.getView(R.id.tv_adapter_video_count)).getText().toString();
    }

    @Test
    public void salesThatAreNotWholeNumbersShowAsSent() {
        // "1000+" must render without its plus, and "1.5万" keeps its unit suffix.
        assertEquals("已售1000件", sales(R.id.recycler_home_optimization, JSONUtils.jsonString2Bean("{\"sales\":\"1000+\"}", HomeOptimizationBean.class)));
        assertEquals("已售1.5万件", sales(R.id.recycler_home_video, JSONUtils.jsonString2Bean("{\"goods_sales\":\"1.5万\"}", HomeVideoBean.class)));
    }

    @Test
    public void messagesAndCartNeedALogin() throws Exception {
        MyApplication.mPreferenceProvider.clear();
        // After clearing the session, both taps start nothing and a dialog shows; after login,
        // they open the message screen and the cart.
        assertNull(click(R.id.iv_msg));
        assertNull(click(R.id.iv_shop_car));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        login("13800000001");
        assertOpens(HomeMessageActivity.class, click(R.id.iv_msg));
        assertOpens(MineShopCarBagActivity.class, click(R.id.iv_shop_car));
    }
}
