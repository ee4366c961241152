/*
 * Robolectric tests of LifeFragment placed in a generated FrameLayout of an AppCompatActivity,
 * checking its city label, news strip, paged listing, search, want marks, city choice, entry
 * screens and publish popup. Each test starts from openTab, which waits until the first listing
 * page has been drawn twice and the news strip is filled. Tests then act on views and poll with
 * until for the server's answers. The redraws counter, fed by an adapter observer, lets a test
 * wait for an exact number of list refreshes, and host is destroyed after every test.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.life.LifeScreens.next;
import static com.ixvera.locallife.ui.life.LifeScreens.row;
import static com.ixvera.locallife.ui.life.LifeScreens.rows;
import static com.ixvera.locallife.ui.life.LifeScreens.tap;
import static com.ixvera.locallife.ui.life.LifeScreens.text;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.life.AddReleaseLifeActivity;
import com.ixvera.locallife.ui.life.HotDetailActivity;
import com.ixvera.locallife.ui.life.HotInfoActivity;
import com.ixvera.locallife.ui.life.HotNewsActivity;
import com.ixvera.locallife.ui.life.MyReleaseActivity;
import com.ixvera.locallife.ui.life.RecommendAroundActivity;
import com.ixvera.locallife.ui.life.SecondHandActivity;
import com.ixvera.locallife.ui.person.SelectCityActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The life tab, hosted in a plain activity until MainActivity is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeFragmentTest {

    /**
     * Built and set up fresh in openTab and destroyed in closeTab, so no test sees another's
     * activity.
     */
    private ActivityController<AppCompatActivity> host;
    private View tab;
    private View list;
    /**
     * Counts onChanged calls on the list adapter since openTab; tests compare it with exact
     * totals, so an extra or missing redraw keeps a wait from matching.
     */
    private int redraws;

    @Before
    public void openTab() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FrameLayout box = new FrameLayout(host.get());
        // The box needs an id because the fragment transaction adds into a container named by id.
        box.setId(View.generateViewId());
        host.get().setContentView(box);
        LifeFragment fragment = new LifeFragment();
        // commitNow attaches the fragment at once, so getView below does not return null.
        host.get().getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        tab = fragment.getView();
        list = tab.findViewById(R.id.rec_list);
        // The list is redrawn by each of the tab's answers (its first page twice, from initView and
        // initData; a city change; a reload) and by a want mark. Any of these answers closes the
        // shared loading box, so each is awaited before a test opens a screen of its own.
        ((RecyclerView) list).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws++;
            }
        });
        // Ten rows is one first page; waiting for exactly two redraws lets both first-page answers
        // land before a test acts, so a late one can't overwrite what the test loads next.
        until(() -> redraws == 2 && rows(list) == 10 && rows(tab.findViewById(R.id.rec_news)) > 0);
    }

    @After
    public void closeTab() {
        host.destroy();
    }

    private Activity activity() {
        return host.get();
    }

    /**
     * Sets the query and fires the search editor action as the keyboard's search key would; the
     * fragment's editor listener starts the query.
     */
    private void search(String q) {
        EditText edtSearch = tab.findViewById(R.id.edt_search);
        edtSearch.setText(q);
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void opensOnTheCityWithNewsAndListings() {
        assertEquals("西安", text(tab, R.id.tv_city));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_news_list).getVisibility());
        assertEquals(3, rows(tab.findViewById(R.id.rec_news)));
        assertEquals(10, rows(list));
    }

    @Test
    public void searchShowsMatchesFromTheFirstPageOrTheEmptyView() throws Exception {
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout_new)).autoLoadMore();
        // A second page is loaded first, so the search below is checked to show matches from the
        // first page rather than from the rows already on screen.
        until(() -> rows(list) > 10);

        search("自行车");
        // Three matches come back, with 儿童自行车 in the second row (index 1).
        until(() -> rows(list) == 3);
        assertEquals("儿童自行车", text(row(list, 1), R.id.tv_name));

        search("没有这种东西");
        // A query with no match shows llyt_no_data and hides the list itself.
        until(() -> tab.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void pullReloadsTheFirstPageAndLoadMoreAddsTheNext() throws Exception {
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout_new);
        String first = text(row(list, 0), R.id.tv_name);
        refresh.autoLoadMore();
        until(() -> rows(list) > 10);
        // One load-more adds at most one page of ten, so the count lands between 11 and 20.
        assertTrue(rows(list) <= 20);

        // Pulling to refresh drops the added page: the list is back to exactly ten rows with the
        // same first name.
        refresh.autoRefresh();
        until(() -> rows(list) == 10);
        assertEquals(first, text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void wantCountsOnceMoreAlsoAfterReload() throws Exception {
        // Strips the 人想要 suffix to read the count; a label 5人想要 gives 5, and after the tap the
        // label must read 6人想要.
        int wants = Integer.parseInt(text(row(list, 0), R.id.tv_want_count).replace("人想要", ""));
        tap(row(list, 0).findViewById(R.id.tv_want));
        answer();
        assertEquals("已标记想要", toast());
        assertEquals((wants + 1) + "人想要", text(row(list, 0), R.id.tv_want_count));

        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout_new)).autoRefresh();
        // Redraws reach 4: two from openTab, one from the want mark and one from the reload; the
        // count still at wants + 1 shows the reloaded first page keeps the mark.
        until(() -> redraws == 4 && text(row(list, 0), R.id.tv_want_count).equals((wants + 1) + "人想要"));
    }

    @Test
    public void chosenCityShowsAndLeadsToItsListings() throws Exception {
        tap(tab.findViewById(R.id.lay_location));
        SelectCityActivity select = next(activity(), SelectCityActivity.class);
        // Going back without a choice leaves the city label as it was.
        select.onBackPressed();
        assertEquals("西安", text(tab, R.id.tv_city));

        tap(tab.findViewById(R.id.lay_location));
        select = next(activity(), SelectCityActivity.class);
        GridView grid = select.findViewById(R.id.grid_city);
        // Clicking the first grid cell picks a city, finishes the screen and relabels the tab at
        // once; the third redraw is the list reloaded for that city.
        grid.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        assertEquals("北京", text(tab, R.id.tv_city));
        until(() -> redraws == 3);

        tap(tab.findViewById(R.id.linear_life_two));
        View listings = next(activity(), SecondHandActivity.class).findViewById(R.id.rec_list);
        // The second-hand screen opened after the change shows three rows, against ten with the
        // starting city in entriesOpenTheirScreensFilled, so the chosen city carries over.
        until(() -> rows(listings) == 3);
    }

    @Test
    public void cityChangeAfterLoadMoreStartsTheListAgain() throws Exception {
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout_new)).autoLoadMore();
        until(() -> rows(list) > 10);
        tap(tab.findViewById(R.id.lay_location));
        ((GridView) next(activity(), SelectCityActivity.class).findViewById(R.id.grid_city)).performItemClick(null, 0, 0);
        // After a load-more, a city change redraws once more (3) and the list holds a single page
        // of ten, not the earlier pages plus new ones.
        until(() -> redraws == 3 && rows(list) == 10);
    }

    @Test
    public void entriesOpenTheirScreensFilled() throws Exception {
        tap(tab.findViewById(R.id.linear_life_two));
        // Each entry is tapped with the starting city, and its screen's rec_list is counted: 10,
        // 5, 3 and 3 rows.
        assertEquals(10, rows(next(activity(), SecondHandActivity.class).findViewById(R.id.rec_list)));
        tap(tab.findViewById(R.id.linear_life_hotspot));
        assertEquals(5, rows(next(activity(), HotInfoActivity.class).findViewById(R.id.rec_list)));
        tap(tab.findViewById(R.id.linear_life_surrounding));
        assertEquals(3, rows(next(activity(), RecommendAroundActivity.class).findViewById(R.id.rec_list)));
        tap(tab.findViewById(R.id.ll_hot_news_all));
        assertEquals(3, rows(next(activity(), HotNewsActivity.class).findViewById(R.id.rec_list)));
    }

    /**
     * Tapping tv_search_life shows a PopupWindow; the shadow application records the latest one,
     * whose content view holds the publish entries.
     */
    private View publishPopup() {
        tap(tab.findViewById(R.id.tv_search_life));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void publishMenuOpensPublishingOrAsksToSignIn() throws Exception {
        tap(publishPopup().findViewById(R.id.ll_publish));
        // With no one signed in, ll_publish shows an AlertDialog with login_dialog_msg instead of
        // starting a screen; it is dismissed before the later taps.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity().getString(R.string.login_dialog_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        login("13800000001");
        tap(publishPopup().findViewById(R.id.ll_publish));
        // getNextStartedActivity takes the oldest started intent off the list, so each check sees
        // the start caused by its own tap.
        assertEquals(AddReleaseLifeActivity.class.getName(), shadowOf(activity()).getNextStartedActivity().getComponent().getClassName());
        tap(publishPopup().findViewById(R.id.ll_my_publish));
        assertEquals(MyReleaseActivity.class.getName(), shadowOf(activity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsOfTheStripOpensItsDetail() throws Exception {
        View news = row(tab.findViewById(R.id.rec_news), 0);
        tap(news);
        HotDetailActivity detail = next(activity(), HotDetailActivity.class);
        // The first news row's title must equal the title on the detail screen it opens, so the
        // tapped item reaches the detail.
        assertEquals(text(news, R.id.tv_title), text(detail.getWindow().getDecorView(), R.id.tv_title));
    }
}
