/*
 * Opens the video comment sheet that PopupCommentBottomUtils provides as a shared instance, first
 * from a forum post and then for a video. The forum use comes first, so the video sheet must start
 * from an empty list rather than the post's rows. The test posts a top-level comment and a reply
 * through the input dialog the sheet opens. It then reopens the sheet to check that the reply
 * comes back and that the comment count reaches the callback.
 */
package com.ixvera.locallife.popu;

import static com.ixvera.locallife.Screens.lastDialog;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.ui.forum.ForumCheckingActivity;
import com.ixvera.locallife.ui.forum.ForumDetailActivity;
import com.ixvera.locallife.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video comment sheet, opened as the video feed opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentSheetTest {

    /**
     * Counts addComment calls, one per top-level comment the sheet posts.
     */
    private int added;

    /**
     * Only addComment is observed, and the other callbacks do nothing here.
     */
    private final PopupCommentBottomUtils.PopupYearWindowCallBack callBack = new PopupCommentBottomUtils.PopupYearWindowCallBack() {
        @Override
        public void doWork(int position) {
        }

        @Override
        public void doBack() {
        }

        @Override
        public void addComment() {
            added++;
        }
    };

    /**
     * Drains the main looper without moving its clock, and repeats every 10 ms of real time for up
     * to 500 rounds, until no ProgressDialog shows.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the server did not answer");
    }

    private RecyclerView rows(Dialog sheet) {
        RecyclerView list = sheet.findViewById(R.id.recycler_details_ping);
        // The dialog's list is measured and laid out by hand into a 1000 by 4000 box, so rows
        // exist for findViewByPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * The clicked view opens an InputTextMsgDialog. The text is typed and sent there, then settle
     * waits for the post.
     */
    private void send(View input, String text) throws InterruptedException {
        input.performClick();
        InputTextMsgDialog dialog = (InputTextMsgDialog) lastDialog();
        ((TextView) dialog.findViewById(R.id.et_input_message)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        settle();
    }

    @Test
    public void listsCommentsAndRepliesAndReusesTheList() throws Exception {
        // Signs in through the login screen and waits for it to finish.
        LoginActivity login = Screens.tryLogin("13800000002", "123456");
        settle();
        // Forum post 2's comment sheet gets a reply on its first row before the same shared sheet
        // is used for a video.
        Activity post = Robolectric.buildActivity(ForumDetailActivity.class, new Intent(login, ForumDetailActivity.class).putExtra("id", "2")).setup().get();
        settle();
        post.findViewById(R.id.tv_eva).performClick();
        settle();
        send(rows(lastDialog()).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_second_comment), "同感");
        lastDialog().dismiss();
        Activity host = Robolectric.buildActivity(ForumCheckingActivity.class).setup().get();
        // A video id made from nanoTime has no comments on the server, so the list must start
        // empty.
        String video = "v" + System.nanoTime();
        PopupCommentBottomUtils.getInstance().getShareDialog(host, false, video, 0, callBack);
        settle();
        Dialog comments = lastDialog();
        // The empty list shows the no-data layout.
        assertEquals(0, rows(comments).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, comments.findViewById(R.id.llyt_no_data).getVisibility());

        // tv_reply posts a top-level comment. The list and the title go to one comment, and the
        // callback fires once.
        send(comments.findViewById(R.id.tv_reply), "拍得真好");
        assertEquals(1, rows(comments).getAdapter().getItemCount());
        assertEquals("1条评论", ((TextView) comments.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, added);

        // Tapping a row's tv_comment replies to that comment, and the reply shows in the row's
        // second-comment area.
        send(rows(comments).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_comment), "谢谢");
        View row = rows(comments).getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.llyt_second_comment).getVisibility());
        assertEquals("谢谢", ((TextView) row.findViewById(R.id.tv_second_comment)).getText().toString());

        comments.dismiss();
        // Reopening with 1 loads the list from the server again, and the reply is still there.
        PopupCommentBottomUtils.getInstance().getShareDialog(host, false, video, 1, callBack);
        settle();
        row = rows(lastDialog()).getLayoutManager().findViewByPosition(0);
        assertEquals("谢谢", ((TextView) row.findViewById(R.id.tv_second_comment)).getText().toString());
        lastDialog().dismiss();
        // With true the list already holds its one row after the looper idles, without waiting on
        // any request.
        PopupCommentBottomUtils.getInstance().getShareDialog(host, true, video, 1, callBack);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rows(lastDialog()).getAdapter().getItemCount());
    }
}
