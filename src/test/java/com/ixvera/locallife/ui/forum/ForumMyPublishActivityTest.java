/*
 * Robolectric tests of the signed-in user's post list as served by the StubServer. They check
 * paging by load more and pull refresh, which screen a row opens for a picture or a video post,
 * and deleting a post with its EventBus notice. open() rebuilds the activity and waits, rows()
 * lays out the list, and item(), count() and row() all go through rows(), so every read sees a
 * list with bound rows.
 */
package com.ixvera.locallife.ui.forum;

import static com.ixvera.locallife.Screens.register;
import static com.ixvera.locallife.Screens.firstPictureServed;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.forum.ForumScreens.settle;
import static com.ixvera.locallife.Screens.lastDialog;
import static com.ixvera.locallife.ui.forum.ForumScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.api.Const;
import com.ixvera.locallife.bean.MessageEvent;
import com.ixvera.locallife.playling.TiktokActivity;
import com.ixvera.locallife.ui.Bean.ForumFindListBeanItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的发布: the signed-in user's posts, newest first, opened, paged and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumMyPublishActivityTest {

    /**
     * Counts only Const.isTipDelete events, so the delete test can check that exactly one such
     * notice went out.
     */
    public static class Deletions {
        int count;

        @Subscribe
        public void on(MessageEvent event) {
            if (event.type == Const.isTipDelete) {
                count++;
            }
        }
    }

    private Activity screen;

    private RecyclerView rows() {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // An exact 720x8000 layout gives the list room to bind view holders for every loaded row;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    @SuppressWarnings("unchecked")
    private ForumFindListBeanItem item(int position) {
        return ((BaseQuickAdapter<ForumFindListBeanItem, ?>) rows().getAdapter()).getItem(position);
    }

    private int count() {
        return rows().getAdapter().getItemCount();
    }

    private View row(int position) {
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    private void open() throws InterruptedException {
        screen = Robolectric.buildActivity(ForumMyPublishActivity.class).setup().get();
        // Waits up to 300 rounds of 10 ms until rows arrive or the empty view shows, so a user
        // with no posts also ends the wait.
        for (int i = 0; i < 300 && count() == 0 && screen.findViewById(R.id.llyt_no_data).getVisibility() != View.VISIBLE; i++) {
            settle();
            Thread.sleep(10);
        }
    }

    /**
     * With more set, load more appends the next page; otherwise a refresh reloads from the first
     * page. Either way the loop waits until the row count reaches expected and then asserts it.
     */
    private void refresh(boolean more, int expected) throws InterruptedException {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        for (int i = 0; i < 300 && count() != expected; i++) {
            settle();
            Thread.sleep(10);
        }
        assertEquals(expected, count());
    }

    @Test
    public void listsTheUsersPostsNewestFirstPagesAndOpensThem() throws Exception {
        signIn("13800000002");
        open();
        // The first page holds 10 posts with ids descending (24, then 22). Load more brings the
        // total to 19 and ends with id 2, and a refresh drops back to 10 rather than adding to
        // them.
        assertEquals(10, count());
        assertEquals(24, item(0).getId());
        assertEquals(22, item(1).getId());
        refresh(true, 19);
        assertEquals(2, item(18).getId());
        refresh(false, 10);

        // firstPictureServed checks that the first row's image list loaded a picture from the
        // server.
        assertNotNull(firstPictureServed(screen, row(0).findViewById(R.id.rec_img)));
        row(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("24", detail.getStringExtra("id"));
        // Row 5 is expected to be a video post: it opens TiktokActivity with its id and isForum
        // set, where row 0 opened ForumDetailActivity.
        row(5).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(TiktokActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(item(5).getId() + "", video.getStringExtra("id"));
        assertTrue(video.getBooleanExtra("isForum", false));
    }

    @Test
    public void deletingAPostRemovesItAndTellsTheOtherScreens() throws Exception {
        Deletions deletions = new Deletions();
        EventBus.getDefault().register(deletions);
        signIn("13800000001");
        open();
        assertEquals(6, count());
        int newest = item(0).getId();
        row(0).findViewById(R.id.iv_more).performClick();
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(5, count());
        assertTrue(item(0).getId() != newest);
        assertEquals(1, deletions.count);
        // A fresh screen still shows 5 rows, so the delete was done on the server as well.
        open();
        assertEquals(5, count());

        // Preferences are cleared before signing in a newly registered user, whose empty list
        // shows the no-data view and hides the list.
        MyApplication.mPreferenceProvider.clear();
        signIn(register("123456"));
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals(View.GONE, rows().getVisibility());
        EventBus.getDefault().unregister(deletions);
    }
}
