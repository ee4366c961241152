/*
 * Robolectric tests of GoodsPropagandaActivity, its material pages and DialySearchActivity, run
 * against the server named by the locallife.http property. page moves a ViewPager to an index and
 * returns that fragment's view. row binds a fresh holder for a position once the adapter has that
 * many items, and sheet taps a row's share button and returns the popup. The share tests wait on
 * started intents, on files saved under the external pictures directory and on toasts. All of
 * these come from work that finishes after the tap.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.Screens.reused;
import static com.ixvera.locallife.Screens.served;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.locallife.R;
import com.ixvera.locallife.bean.DialyListBean;
import com.ixvera.locallife.ui.adapter.GoodsDialyAdapter;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.locallife.ui.person.DialySearchActivity;
import com.ixvera.locallife.ui.person.GoodsPropagandaActivity;
import com.ixvera.locallife.ui.web.AboutWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsMaterialTest {

    private static View page(Activity screen, int index) throws Exception {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        // Waits for the pager adapter to be set. After setCurrentItem, idling lets the page's
        // fragment be created and attached, and instantiateItem then hands back that fragment so
        // its view can be read.
        until(() -> pager.getAdapter() != null);
        pager.setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rec_list);
    }

    /**
     * The row at this position, bound by the list's adapter.
     */
    @SuppressWarnings("unchecked")
    private static View row(View page, int position) throws Exception {
        RecyclerView rows = list(page);
        // Instead of laying out the RecyclerView, row creates and binds a new holder through the
        // adapter, so any position can be read no matter what fits on screen. Each call returns a
        // new view bound to the current data.
        until(() -> rows.getAdapter().getItemCount() > position);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * shares is called from until lambdas, which cannot throw checked exceptions, so anything
     * thrown by row is rethrown as an AssertionError.
     */
    private static int shares(View page, int position) {
        try {
            return Integer.parseInt(((TextView) row(page, position).findViewById(R.id.tv_share_count)).getText().toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the row's share button and returns the share sheet once it shows.
     */
    private static PopupWindow sheet(View row) throws Exception {
        row.findViewById(R.id.ll_share).performClick();
        // Keeps waiting while there is no popup yet, or while the latest one is not showing.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int files(File dir) {
        // Counts plain files only, so the posters subdirectory inside the album does not count
        // toward the album total; a missing directory gives 0.
        File[] files = dir.listFiles(File::isFile);
        return files == null ? 0 : files.length;
    }

    @Test
    public void shareToWeChatSendsThePosterAndThePicturesAndCountsTheShare() throws Exception {
        GoodsPropagandaActivity screen = Robolectric.buildActivity(GoodsPropagandaActivity.class).setup().get();
        View first = page(screen, 0);
        // Row 1 is shared first, then row 0. Row 1 must send three pictures and row 0 one, and
        // every picture file must be non-empty.
        for (int position : new int[]{1, 0}) {
            int before = shares(first, position);
            sheet(row(first, position)).getContentView().findViewById(R.id.ll_share_wx).performClick();
            until(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent send = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            // The share goes out as ACTION_SEND_MULTIPLE, aimed at the chat app's package.
            assertEquals("com.tencent.mm", send.getComponent().getPackageName());
            List<Uri> pictures = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(position == 1 ? 3 : 1, pictures.size());
            for (Uri picture : pictures) {
                assertTrue(new File(picture.getPath()).length() > 0);
            }
            ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoRefresh();
            until(() -> shares(first, position) == before + 1);
        }
    }

    @Test
    public void shareStopsWithoutAPictureOrWhenItFailsToDownload() throws Exception {
        GoodsPropagandaActivity screen = Robolectric.buildActivity(GoodsPropagandaActivity.class).setup().get();
        View first = page(screen, 0);
        // Binding row 3 first waits until at least four items are loaded, so the data edits below
        // have rows to change.
        row(first, 3);
        List<DialyListBean> items = ((GoodsDialyAdapter) list(first).getAdapter()).getData();
        // Row 0 gets an empty picture list, and row 3 gets a picture URL under the server's
        // uploads path that is expected to fail. Both shares must stop without starting an
        // activity.
        items.get(0).setPics(new java.util.ArrayList<>());
        items.get(3).setPics(List.of(System.getProperty("locallife.http") + "uploads/member/none.png"));
        // a crash of the download thread would end the app
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // Swaps the default uncaught handler to collect throwables from other threads. The old
        // handler is restored once the failure toast appears, and the collected list must be
        // empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        for (int position : new int[]{0, 3}) {
            sheet(row(first, position)).getContentView().findViewById(R.id.ll_share_wx).performClick();
        }
        until(() -> "下载失败".equals(toast()));
        Thread.setDefaultUncaughtExceptionHandler(was);
        assertEquals(List.of(), crashes);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void momentsAndDownloadsSaveThePicturesAndThePoster() throws Exception {
        GoodsPropagandaActivity screen = Robolectric.buildActivity(GoodsPropagandaActivity.class).setup().get();
        File album = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File posters = new File(album, "locallife");
        View first = page(screen, 0);
        // Moments: the poster and the other two pictures; the sheet's download: the three pictures;
        // the row's download: the poster and the other two.
        int[][] saved = {{1, 2}, {1, 5}, {2, 7}};
        for (int i = 0; i < saved.length; i++) {
            View row = row(first, 1);
            // Steps 0 and 1 go through the share sheet, and step 2 through the row's own download
            // button.
            if (i < 2) {
                sheet(row).getContentView().findViewById(i == 0 ? R.id.ll_share_friends : R.id.ll_share_download).performClick();
            } else {
                row.findViewById(R.id.ll_download).performClick();
            }
            int[] expected = saved[i];
            // The wait needs both counts and the saved toast at the same time, so a step passes
            // only after all of its files are written.
            until(() -> files(posters) == expected[0] && files(album) == expected[1] && "素材已保存".equals(toast()));
        }
        // After these steps, the clipboard must hold the shared material's text.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("社区团购每周三开团，新鲜蔬果直达家门口", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tabsListPagesAndTheEmptyView() throws Exception {
        GoodsPropagandaActivity screen = Robolectric.buildActivity(GoodsPropagandaActivity.class).setup().get();
        assertEquals("宣传素材", ((android.widget.TextView) screen.findViewById(R.id.center_title)).getText().toString());
        View first = page(screen, 0);
        ViewPager pager = screen.findViewById(R.id.vp_content);
        assertEquals("新品推荐", pager.getAdapter().getPageTitle(0));
        // The pager has three tabs. The first loads 10 items, a load-more makes 13, and a refresh
        // resets the list to 10.
        assertEquals(3, pager.getAdapter().getCount());
        until(() -> list(first).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoLoadMore();
        until(() -> list(first).getAdapter().getItemCount() == 13);
        ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoRefresh();
        until(() -> list(first).getAdapter().getItemCount() == 10);
        // The third tab ends empty and must show the no-data layout.
        View third = page(screen, 2);
        until(() -> third.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void copyAndOpenByGoodsType() throws Exception {
        GoodsPropagandaActivity screen = Robolectric.buildActivity(GoodsPropagandaActivity.class).setup().get();
        View first = page(screen, 0);
        // Copying from the first row shows a toast and puts the material's text on the clipboard.
        row(first, 0).findViewById(R.id.ll_copy).performClick();
        assertEquals("文案已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("夏日清凉上新，纯棉短袖T恤限时优惠，点击查看详情", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(first, 0).findViewById(R.id.rl_goods).performClick();
        Intent taobao = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaoBaoDetailsActivity.class.getName(), taobao.getComponent().getClassName());
        // The first row's goods opens TaoBaoDetailsActivity with id "tb1".
        assertEquals("tb1", taobao.getStringExtra("id"));
        // a Pinduoduo material, then a JD one: their pages show their goods
        for (int position : new int[]{1, 2}) {
            row(first, position).findViewById(R.id.rl_goods).performClick();
            until(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(AboutWebActivity.class.getName(), web.getComponent().getClassName());
            // Rows 1 and 2 open AboutWebActivity at the share URL with aid set to position plus 1,
            // for example aid=2 for row 1. The page the WebView loaded is fetched with served and
            // must contain that material's text and the price.
            assertEquals(System.getProperty("locallife.http") + "share/dialy?aid=" + (position + 1), web.getStringExtra("url"));
            WebView page = Robolectric.buildActivity(AboutWebActivity.class, web).setup().get().findViewById(R.id.web_view);
            String html = new String(served(shadowOf(page).getLastLoadedUrl()), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains(position == 1 ? "社区团购每周三开" : "会员专享：周末到") && html.contains("￥39.9"));
        }
    }

    @Test
    public void aReusedRowOfAMaterialWithoutPicturesShowsNone() {
        // The two items are a material with one picture, followed by one with an empty picture
        // list. The row returned must hide both the single image view and the image list.
        View row = reused(new GoodsDialyAdapter(0, null), JSONUtils.jsonString2Beans("[{\"pics\":[\"a.png\"]},{\"pics\":[]}]", DialyListBean.class));
        assertEquals(View.GONE, row.findViewById(R.id.img_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rec_img).getVisibility());
    }

    @Test
    public void searchFiltersEveryTab() throws Exception {
        GoodsPropagandaActivity material = Robolectric.buildActivity(GoodsPropagandaActivity.class).setup().get();
        until(() -> ((ViewPager) material.findViewById(R.id.vp_content)).getAdapter() != null);
        // The search button starts DialySearchActivity with type 1, and the same intent then
        // builds the search screen.
        material.findViewById(R.id.img_search).performClick();
        Intent intent = shadowOf(material).getNextStartedActivity();
        assertEquals(DialySearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));

        DialySearchActivity screen = Robolectric.buildActivity(DialySearchActivity.class, intent).setup().get();
        assertEquals("宣传素材", ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        View first = page(screen, 0);
        // Both pages are created before the wait, so text typed into the search field reaches both
        // of them.
        View second = page(screen, 1);
        until(() -> list(first).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoLoadMore();
        until(() -> list(first).getAdapter().getItemCount() == 13);
        ((EditText) screen.findViewById(R.id.edt_search)).setText("会员");
        until(() -> list(first).getAdapter().getItemCount() == 1 && list(second).getAdapter().getItemCount() == 1);
    }
}
