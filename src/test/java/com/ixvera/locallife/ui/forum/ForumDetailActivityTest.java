/*
 * Robolectric tests of the forum post screen against the StubServer, opening posts by id and
 * driving them through taps. They cover reading a post, liking and unliking it, the sign-in prompt
 * for guests, reporting, and the comments dialog with its replies, likes, pull refresh and
 * deletes. open() builds a fresh activity and settles, and every helper reads from the latest one.
 * Server state lasts across opens within a test, which is how a like is shown to persist.
 */
package com.ixvera.locallife.ui.forum;

import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.ui.forum.ForumScreens.settle;
import static com.ixvera.locallife.Screens.lastDialog;
import static com.ixvera.locallife.ui.forum.ForumScreens.signIn;
import static com.ixvera.locallife.ui.forum.ForumScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixvera.locallife.R;
import com.ixvera.locallife.popu.InputTextMsgDialog;
import com.ixvera.stubserver.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailActivityTest {

    /**
     * Replaced by every open() call, so reopening a post within a test drops the earlier screen.
     */
    private ForumDetailActivity screen;

    private void open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("id", id);
        screen = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        // settle() lets the post load reach the views before any assertion reads them.
        settle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePostAndTogglesTheLike() throws Exception {
        signIn("13800000001");
        open("2");
        assertEquals("阿青", text(R.id.tv_name));
        assertEquals("周末去了湖边骑车，傍晚的风景最好看。", text(R.id.tv_content));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rec_img)).getAdapter().getItemCount());
        tap(screen.findViewById(R.id.iv_like));
        assertEquals("点赞成功", toast());
        assertEquals("1", text(R.id.tv_like_count));
        // Reopening builds a new activity, so a count of 1 here shows the like was stored by the
        // server and not only on the old screen.
        open("2");
        assertEquals("1", text(R.id.tv_like_count));
        tap(screen.findViewById(R.id.iv_like));
        // A second tap on the same post takes the like back off: 1 becomes 0.
        assertEquals("0", text(R.id.tv_like_count));
    }

    @Test
    public void anUnknownPostShowsTheServersMessage() throws Exception {
        open("999999");
        assertEquals("帖子不存在", toast());
    }

    @Test
    public void guestsArePromptedToSignIn() throws Exception {
        open("2");
        tap(screen.findViewById(R.id.iv_like));
        assertTrue(lastDialog() instanceof AlertDialog);
        lastDialog().dismiss();
        tap(screen.findViewById(R.id.iv_more));
        assertTrue(lastDialog() instanceof AlertDialog);
        lastDialog().dismiss();
        tap(screen.findViewById(R.id.tv_eva));
        assertTrue(lastDialog() instanceof AlertDialog);
        assertEquals("0", text(R.id.tv_like_count));
    }

    @Test
    public void reportsAnothersPostButNotOnesOwn() throws Exception {
        String me = signIn("13800000001");
        // Post 1 belongs to the signed-in user, so the more button shows no dialog; post 2 belongs
        // to someone else and offers the report action.
        open("1");
        tap(screen.findViewById(R.id.iv_more));
        assertNull(lastDialog());
        open("2");
        tap(screen.findViewById(R.id.iv_more));
        tap(lastDialog().findViewById(R.id.lay_report));
        assertEquals("举报成功，我们会尽快处理", toast());
        // The StubServer keeps reports as "postId/userId", so "2/" + me ties the report to post 2
        // and to the id signIn returned.
        assertTrue(StubServer.start().forum().reports().contains("2/" + me));
    }

    /**
     * Set only by commentsRepliesLikesAndDeletes; rows(), row() and send() all read it and fail if
     * it is still null.
     */
    private Dialog comments;

    private RecyclerView rows() {
        return comments.findViewById(R.id.recycler_details_ping);
    }

    private View row(int i) {
        RecyclerView list = rows();
        // The list gets a 1000x4000 layout by hand so the layout manager creates row views;
        // without it findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private void send(View input, String text) throws InterruptedException {
        tap(input);
        // Tapping any reply or comment field is expected to open an InputTextMsgDialog; the text
        // is set on its field and sent with its send button.
        InputTextMsgDialog dialog = (InputTextMsgDialog) lastDialog();
        ((TextView) dialog.findViewById(R.id.et_input_message)).setText(text);
        tap(dialog.findViewById(R.id.tv_send));
    }

    @Test
    public void commentsRepliesLikesAndDeletes() throws Exception {
        signIn("13800000001");
        open("2");
        // The count on the screen is 3 while the dialog shows a single top-level row, because the
        // rest are replies folded under it and counted by its label.
        assertEquals("评论 3", text(R.id.tv_eva));
        tap(screen.findViewById(R.id.tv_eva));
        comments = lastDialog();
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals(View.GONE, comments.findViewById(R.id.llyt_no_data).getVisibility());
        assertEquals("展开余下1条评论", ((TextView) row(0).findViewById(R.id.tv_show_all_num)).getText().toString());
        // another's reply can't be deleted, one's own comment can
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_second_delete).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_delete).getVisibility());

        // Blank text is not sent: the input dialog is still the latest dialog. It is dismissed so
        // the next send() finds a new one.
        send(comments.findViewById(R.id.tv_reply), "   ");
        assertTrue(lastDialog() instanceof InputTextMsgDialog);
        lastDialog().dismiss();
        send(comments.findViewById(R.id.tv_reply), "风景真好");
        // The new comment goes in at position 0, so the original comment moves to row 1. Both the
        // screen count and the dialog title go from 3 to 4.
        assertEquals(2, rows().getAdapter().getItemCount());
        assertEquals("评论 4", text(R.id.tv_eva));
        assertEquals("4条评论", ((TextView) comments.findViewById(R.id.tv_title)).getText().toString());

        send(row(1).findViewById(R.id.tv_second_comment), "东门几点开？");
        // Replying under row 1 unfolds its replies, and its label switches to the folding form
        // with 2 remaining.
        assertEquals("折叠余下2条评论", ((TextView) row(1).findViewById(R.id.tv_show_all_num)).getText().toString());
        // a pull reloads the post's comments as the server has them, the replies folded
        SmartRefreshLayout pull = comments.findViewById(R.id.refresh_layout);
        pull.autoRefresh();
        // Waits up to 500 rounds of 10 ms while the pull refresh runs, settling each round so its
        // response can be handled.
        for (int i = 0; i < 500 && pull.isRefreshing(); i++) {
            settle();
            Thread.sleep(10);
        }
        assertEquals("展开余下2条评论", ((TextView) row(1).findViewById(R.id.tv_show_all_num)).getText().toString());
        send(row(0).findViewById(R.id.tv_comment), "谢谢");
        // row 0 is now the user's own new comment; a reply to it shows at once as its first
        // visible reply.
        assertEquals("谢谢", ((TextView) row(0).findViewById(R.id.tv_second_comment)).getText().toString());

        tap(row(0).findViewById(R.id.iv_like));
        assertEquals("1", ((TextView) row(0).findViewById(R.id.tv_like_count)).getText().toString());

        // Deleting the user's own row 0 leaves one row, and the original comment moves back to
        // position 0 with its two replies folded.
        tap(row(0).findViewById(R.id.tv_delete));
        assertEquals("删除成功", toast());
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("展开余下2条评论", ((TextView) row(0).findViewById(R.id.tv_show_all_num)).getText().toString());
    }
}
