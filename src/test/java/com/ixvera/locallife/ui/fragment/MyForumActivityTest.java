/*
 * Robolectric tests of MyForumActivity, opened with a user id and module 1 in the intent, on a
 * fixed 360dp by 640dp xhdpi screen. Users sign in by phone through Screens.login, and idOf reads
 * back the uid kept in MyApplication's preference provider. The tests set another user's page,
 * with follow, paging, the report menu and the follow lists, against the viewer's own page and a
 * signed-out viewer. rows lays the list out by hand before each read, so row views exist for the
 * clicks.
 */
package com.ixvera.locallife.ui.fragment;

import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.firstPictureServed;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.lastDialog;
import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ui.fragment.ForumTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.forum.ForumUserAttentionActivity;
import com.ixvera.locallife.ui.forum.ForumUserFansActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A forum user's page: header, follow, the user's posts and their menu, the follow lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyForumActivityTest {

    /**
     * Set by open; every helper reads the current page through it.
     */
    private Activity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RecyclerView rows() {
        RecyclerView list = screen.findViewById(R.id.recycler_member);
        // 720 px is the 360dp screen width at xhdpi (2x); an 8000 px height lets the list bind
        // enough rows that findViewHolderForAdapterPosition finds the one asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    private int count() {
        return rows().getAdapter().getItemCount();
    }

    private void more(int row) {
        // Clicks the more icon of a bound row; a row outside the laid-out area has no holder.
        rows().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_more).performClick();
    }

    private void open(String userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyForumActivity.class).putExtra("id", userId).putExtra("module", 1);
        screen = Robolectric.buildActivity(MyForumActivity.class, intent).setup().visible().get();
        // Waits for both the posts list and the user name to arrive.
        until(() -> count() > 0 && !text(R.id.tv_user_name).isEmpty());
    }

    private static String idOf(String phone) throws Exception {
        // Clearing the stored profile first makes this login store this phone's user, so getUId
        // returns its id.
        MyApplication.mPreferenceProvider.clear();
        login(phone);
        return MyApplication.mPreferenceProvider.getUId();
    }

    @Test
    public void anotherUsersPageFollowsPagesReportsAndOpensTheLists() throws Exception {
        String author = idOf("13800000002");
        // The author signs in just to learn their id; this second login leaves 13800000001 as the
        // viewer.
        idOf("13800000001");
        open(author);
        assertEquals("阿青", text(R.id.tv_user_name));
        assertEquals("1", text(R.id.tv_attention_num));
        assertEquals("0", text(R.id.tv_fans_num));
        assertEquals("关注", text(R.id.tv_attention));
        click(screen, R.id.tv_attention);
        // Each click flips the follow label, and the wait lets each answer land before the next
        // click.
        until(() -> "已关注".equals(text(R.id.tv_attention)));
        click(screen, R.id.tv_attention);
        until(() -> "关注".equals(text(R.id.tv_attention)));

        assertEquals(10, count());
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Load-more adds three posts (10 to 13); the refresh below goes back to the first page of
        // ten.
        until(() -> count() == 13);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        until(() -> count() == 10);

        more(0);
        lastDialog().findViewById(R.id.lay_report).performClick();
        // The report entry of the first post's menu gives the success toast.
        until(() -> "举报成功，我们会尽快处理".equals(toast()));

        click(screen, R.id.llyt_attention);
        Intent follows = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForumUserAttentionActivity.class.getName(), follows.getComponent().getClassName());
        // Both follow lists are opened for the page's user, the author, not for the viewer.
        assertEquals(author, follows.getStringExtra("id"));
        click(screen, R.id.llyt_fans);
        Intent fans = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForumUserFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(author, fans.getStringExtra("id"));
    }

    @Test
    public void ownPageHasNoFollowAndNoMenuAndGuestsArePrompted() throws Exception {
        String me = idOf("13800000001");
        open(me);
        // On the viewer's own page the follow button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_attention).getVisibility());
        assertEquals("1", text(R.id.tv_fans_num));
        Dialog before = lastDialog();
        more(0);
        // The same dialog instance after more(0) shows the own page opened no menu.
        assertTrue(lastDialog() == before);
        // firstPictureServed must give a result for the first post's image list.
        assertNotNull(firstPictureServed(screen, rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rec_img)));

        MyApplication.mPreferenceProvider.clear();
        open(me);
        more(0);
        // With the stored profile cleared the viewer is a guest, and more(0) shows an AlertDialog
        // prompt.
        assertTrue(lastDialog() instanceof AlertDialog);
    }
}
