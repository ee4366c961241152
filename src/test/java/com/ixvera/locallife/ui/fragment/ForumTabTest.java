/*
 * Robolectric tests of the forum tab fragment, hosted in Host, and of ForumFindActivity, on a
 * fixed 360 by 640 dp xhdpi screen. open builds Host and waits for the first page to fill. page
 * finds a pager page among the tab's child fragments, and list, count, item and row read that
 * page's RecyclerView and adapter. until is this file's polling loop: it waits both for no
 * ProgressDialog and for the test's condition. failedLoadMore switches the stub server's list
 * failure on and off around a single load-more. Login state, the stub server's data and Host's
 * queue of started intents carry over between steps within one test.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.Screens.lastDialog;
import static com.ixvera.locallife.Screens.login;
import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.served;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.ixvera.locallife.ui.forum.ForumDetailActivity;
import com.ixvera.locallife.ui.forum.ForumMyPublishActivity;
import com.ixvera.locallife.ui.forum.ForumPublishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The forum tab (hosted in a plain activity, as MainActivity hosts it) and the category screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumTabTest {

    /**
     * Minimal activity that puts ForumFragmnetKotlin into a FrameLayout carrying the container id,
     * so the tab can be tested outside its usual screen.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.container);
            setContentView(root);
            // commitNow attaches the fragment before onCreate returns, so its views exist once
            // setup ends; page relies on it being fragment 0 of the support fragment manager.
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ForumFragmnetKotlin()).commitNow();
        }
    }

    private Host host;

    /**
     * Polls up to 1500 times with a 10 ms sleep, about 15 seconds. A true condition ends the wait
     * only while no ProgressDialog is showing, so stale data seen during a running request cannot
     * pass. The failure message carries the last toast and the shown dialogs.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(getMainLooper()).idle();
            boolean loading = ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
            if (!loading && done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the server did not answer: " + toast() + " " + ShadowDialog.getShownDialogs());
    }

    private View page(int index) {
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        for (Fragment f : pages) {
            // Index 0 matches the ForumFindFrag instance, and any other index matches the first
            // child fragment that is not one, so the result does not depend on the order of the
            // child fragment list.
            if ((index == 0) == (f instanceof ForumFindFrag)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rec_list);
    }

    private static int count(View page) {
        // A list whose adapter is not set yet counts as empty, so until can poll before the first
        // load.
        return list(page).getAdapter() == null ? 0 : list(page).getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static ForumFindListBeanItem item(View page, int position) {
        // The unchecked cast assumes a BaseQuickAdapter of ForumFindListBeanItem; getItem returns
        // the bound data object, which lets a test compare identity across a reload.
        return ((BaseQuickAdapter<ForumFindListBeanItem, ?>) list(page).getAdapter()).getItem(position);
    }

    private static View row(View page, int position, int id) {
        RecyclerView rec = list(page);
        // Exact specs of 720 by 4000 pixels (360 dp times 2 at xhdpi) lay the rows out so that
        // findViewHolderForAdapterPosition finds a holder. An id of 0 returns the whole row
        // instead of a child view.
        rec.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 720, 4000);
        View itemView = rec.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    private static void search(View page, String word) {
        EditText edt = page.findViewById(R.id.edt_search);
        edt.setText(word);
        // Firing IME_ACTION_SEARCH after setting the text starts the search the same way the
        // keyboard's search key would.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A load-more that the server refuses; the next one asks for the same page.
     */
    static void failedLoadMore(SmartRefreshLayout more) throws Exception {
        // The failure is on for this one load-more only. The next load-more in the test must then
        // bring in the page that failed, and callers check that the count grows by exactly that
        // page.
        StubServer.start().forum().listsDown(true);
        more.autoLoadMore();
        until(() -> !more.isLoading());
        StubServer.start().forum().listsDown(false);
    }

    private void open() throws InterruptedException {
        host = Robolectric.buildActivity(Host.class).setup().visible().get();
        // open returns only once page 0 has rows, so every test starts with the find list loaded.
        until(() -> count(page(0)) > 0);
    }

    @Test
    public void tabsSwitchByTapAndSwipe() throws Exception {
        open();
        ViewPager pager = host.findViewById(R.id.vp_content);
        // The tab strip's first child holds one view per tab. Tapping tab 1 and later moving the
        // pager back to 0 checks that selection follows in both directions.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.xTablayout)).getChildAt(0);
        assertEquals("表白墙", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        until(() -> count(page(1)) > 0);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        pager.setCurrentItem(0);
        // Idling lets the tab strip react to the pager change before the selection is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void findListPagesWithoutDuplicatesAndSearches() throws Exception {
        open();
        View find = page(0);
        assertEquals(10, count(find));
        ((SmartRefreshLayout) find.findViewById(R.id.refresh_layout_new)).autoLoadMore();
        until(() -> count(find) > 10);
        // The first page holds 10 posts and a load-more makes it 14; collecting the ids into a set
        // checks that none of the four new posts repeats one already shown.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < count(find); i++) {
            ids.add(item(find, i).getId());
        }
        assertEquals(14, count(find));
        assertEquals(14, ids.size());
        // A one-word search must narrow the list to post id 1. A search with no match shows the
        // no-data view and hides the list.
        search(find, "米粉");
        until(() -> count(find) == 1);
        assertEquals(1, item(find, 0).getId());
        search(find, "没有这样的帖子");
        until(() -> find.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(find).getVisibility());
        // Clearing the search and refreshing must bring the list back, visible, with the first
        // page of 10.
        search(find, "");
        ((SmartRefreshLayout) find.findViewById(R.id.refresh_layout_new)).autoRefresh();
        until(() -> list(find).getVisibility() == View.VISIBLE && count(find) == 10);
    }

    @Test
    public void hotCategoriesOpenTheirScreen() throws Exception {
        open();
        View find = page(0);
        // The hot category block appears after its own request, so the wait comes before the
        // click. iv_hot_2 must start ForumFindActivity with cid "2" and its title.
        until(() -> find.findViewById(R.id.ll_news_list).getVisibility() == View.VISIBLE);
        find.findViewById(R.id.iv_hot_2).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumFindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cid"));
        assertEquals("旅行", next.getStringExtra("title"));
    }

    @Test
    public void categoryScreenShowsItsPostsSearchesAndGoesBack() throws Exception {
        // The category screen is opened directly with cid and title extras, and the title must
        // appear in tv_type_name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumFindActivity.class)
                .putExtra("cid", "4").putExtra("title", "生活");
        Activity screen = Robolectric.buildActivity(ForumFindActivity.class, intent).setup().visible().get();
        RecyclerView rec = screen.findViewById(R.id.rec_list);
        until(() -> rec.getAdapter().getItemCount() == 10);
        assertEquals("生活", ((TextView) screen.findViewById(R.id.tv_type_name)).getText().toString());
        // After the refused load-more, the next one must still add the missing page, taking the
        // count from 10 to 12.
        failedLoadMore(screen.findViewById(R.id.refresh_layout_new));
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout_new)).autoLoadMore();
        until(() -> rec.getAdapter().getItemCount() == 12);
        type(screen, R.id.edt_search, "夜市");
        ((EditText) screen.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> rec.getAdapter().getItemCount() == 1);
        click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void postCardLikesReportsAndGatesGuests() throws Exception {
        login("13800000002");
        open();
        View find = page(0);
        // Signed in as the second account, liking the first post sets is_zan on the bound item,
        // and the like count shows 1.
        row(find, 0, R.id.iv_like).performClick();
        until(() -> item(find, 0).getIs_zan() == 1);
        assertEquals("1", ((TextView) row(find, 0, R.id.tv_like_count)).getText().toString());
        // Comparing the last dialog before and after the more tap checks that this tap opens no
        // new dialog for this row.
        Dialog before = lastDialog();
        row(find, 0, R.id.iv_more).performClick();
        assertTrue(lastDialog() == before);
        // Holding the liked item and waiting for a different object at position 0 proves the list
        // was reloaded from the server; the reloaded item must still be liked.
        ForumFindListBeanItem liked = item(find, 0);
        search(find, "");
        until(() -> item(find, 0) != liked);
        assertEquals(1, item(find, 0).getIs_zan());
        search(find, "米粉");
        until(() -> count(find) == 1);
        row(find, 0, R.id.iv_more).performClick();
        // The report option in the more dialog of the searched post must end with the report
        // toast.
        lastDialog().findViewById(R.id.lay_report).performClick();
        until(() -> "举报成功，我们会尽快处理".equals(toast()));
        // An id of 0 returns the whole row, and clicking it starts ForumDetailActivity.
        row(find, 0, 0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void publishPopupNeedsLoginAndOpensPublishing() throws Exception {
        open();
        View find = page(0);
        find.findViewById(R.id.tv_publish).performClick();
        shadowOf(getMainLooper()).idle();
        // The publish button opens a PopupWindow, read from the application shadow after idling.
        // As a guest, its publish entry shows a login AlertDialog instead of starting anything.
        View publish = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_publish);
        publish.performClick();
        assertTrue(lastDialog() instanceof AlertDialog);
        lastDialog().dismiss();
        // As a guest, the more button on this row does show a dialog; it is dismissed before
        // logging in.
        row(find, 0, R.id.iv_more).performClick();
        assertTrue(lastDialog().isShowing());
        lastDialog().dismiss();
        login("13800000002");
        find.findViewById(R.id.tv_publish).performClick();
        shadowOf(getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_publish).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumPublishActivity.class.getName(), next.getComponent().getClassName());
        // After login, the publish entry starts ForumPublishActivity with showType true, and the
        // my-publish entry of a fresh popup starts ForumMyPublishActivity.
        assertTrue(next.getBooleanExtra("showType", false));
        find.findViewById(R.id.tv_publish).performClick();
        shadowOf(getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_my_publish).performClick();
        assertEquals(ForumMyPublishActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confessionWallPagesSearchesSharesAndPreviews() throws Exception {
        open();
        ((ViewPager) host.findViewById(R.id.vp_content)).setCurrentItem(1);
        View wall = page(1);
        until(() -> count(wall) == 10);
        failedLoadMore(wall.findViewById(R.id.refresh_layout_new));
        ((SmartRefreshLayout) wall.findViewById(R.id.refresh_layout_new)).autoLoadMore();
        // After the refused load-more, the next one adds the single remaining row, taking the
        // count from 10 to 11.
        until(() -> count(wall) == 11);
        search(wall, "雨伞");
        until(() -> count(wall) == 1);
        row(wall, 0, R.id.iv_share).performClick();
        // The friend option of the share dialog must show the success toast and start a chooser
        // intent.
        lastDialog().findViewById(R.id.lay_wx_friend).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("分享成功", toast());
        Intent send = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, send.getAction());
        RecyclerView images = (RecyclerView) row(wall, 0, R.id.rec_img);
        // The image list inside the row needs its own measure and layout before its first holder
        // exists. Clicking that holder starts ACTION_VIEW on a URL that ends with the picture's
        // file name and that the stub server can serve.
        images.measure(0, 0);
        images.layout(0, 0, 720, 300);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("m17.png"));
        assertNotNull(served(view.getDataString()));
    }
}
