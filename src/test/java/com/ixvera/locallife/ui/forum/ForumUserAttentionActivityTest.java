/*
 * Robolectric tests of the fans and follow lists. open starts a list screen for a user id and
 * settles, rows lays out its RecyclerView so the rows exist, label reads a row's follow status
 * view, and userPage follows a row tap into the user page activity. Tests sign in by phone number.
 * Clearing the preference provider turns the session into a guest while keeping any id already
 * read.
 */
package com.ixvera.locallife.ui.forum;

import static com.ixvera.locallife.Screens.register;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.until;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.ui.forum.ForumScreens.settle;
import static com.ixvera.locallife.Screens.lastDialog;
import static com.ixvera.locallife.ui.forum.ForumScreens.signIn;
import static com.ixvera.locallife.ui.forum.ForumScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.fragment.MyForumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumUserAttentionActivityTest {

    /**
     * The list screen opened last; rows, label and userPage all read from it, so each open
     * replaces what they see.
     */
    private Activity screen;

    private void open(Class<? extends Activity> list, String userId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), list).putExtra("id", userId);
        screen = Robolectric.buildActivity(list, intent).setup().get();
        settle();
    }

    private RecyclerView rows() {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Measuring with zero specs and then laying out a fixed 1000 by 4000 box gives the layout
        // manager room to create row views; without this, findViewByPosition finds no row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private TextView label(int i) {
        return rows().getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_attention_status);
    }

    /**
     * Taps row i and opens the user page it starts, once its name and posts are shown.
     */
    private Activity userPage(int i) throws InterruptedException {
        // The tap only records the started intent. The user page is built from that intent through
        // started, then waited on, because its name and posts arrive from the server after setup.
        tap(rows().getLayoutManager().findViewByPosition(i));
        Activity page = Robolectric.buildActivity(MyForumActivity.class, started(screen, MyForumActivity.class)).setup().get();
        RecyclerView posts = page.findViewById(R.id.recycler_member);
        until(() -> posts.getAdapter().getItemCount() > 0 && ((TextView) page.findViewById(R.id.tv_user_name)).length() > 0);
        return page;
    }

    @Test
    public void aRowOfTheFansOrFollowListOpensThatUsersPage() throws Exception {
        String me = signIn("13800000001");
        open(ForumUserFansActivity.class, me);
        Activity fan = userPage(0);
        assertEquals("阿青", ((TextView) fan.findViewById(R.id.tv_user_name)).getText().toString());
        // Reopens the follow list for the fan's own id, taken from the page's intent; its first
        // row must lead back to the signed-in user.
        open(ForumUserAttentionActivity.class, fan.getIntent().getStringExtra("id"));
        assertEquals(me, userPage(0).getIntent().getStringExtra("id"));
    }

    @Test
    public void followingAFanBackMakesThemMutualAndBack() throws Exception {
        String me = signIn("13800000001");
        open(ForumUserFansActivity.class, me);
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("未关注", label(0).getText().toString());
        // Tapping the status label itself, not the row, toggles the follow; tap settles, so the
        // label read next shows the server's answer.
        tap(label(0));
        assertEquals("关注成功", toast());
        assertEquals("互相关注", label(0).getText().toString());
        tap(label(0));
        assertEquals("未关注", label(0).getText().toString());
    }

    @Test
    public void theFollowListShowsTheViewersRelationAndAnEmptyList() throws Exception {
        String second = signIn("13800000002");
        open(ForumUserAttentionActivity.class, second);
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("已关注", label(0).getText().toString());
        // Clearing the preferences drops the session before a fresh account is registered; its
        // follow list must be empty and show the no-data layout.
        MyApplication.mPreferenceProvider.clear();
        String newcomer = signIn(register("123456"));
        open(ForumUserAttentionActivity.class, newcomer);
        assertEquals(0, rows().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyt_no_data).getVisibility());
    }

    @Test
    public void guestsArePromptedToFollow() throws Exception {
        String me = signIn("13800000001");
        // The id is read while signed in and the session is cleared afterwards, so the fans list
        // opens as a guest; a follow tap must then show an AlertDialog and leave the label
        // unchanged.
        MyApplication.mPreferenceProvider.clear();
        open(ForumUserFansActivity.class, me);
        tap(label(0));
        assertTrue(lastDialog() instanceof AlertDialog);
        assertEquals("未关注", label(0).getText().toString());
    }
}
