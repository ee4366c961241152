/*
 * Drives TiktokActivity, the vertical video pager, against the server whose base URL is in the
 * locallife.http system property. Every test calls open, which replaces the shared screen and
 * pager fields and waits until the pager has pages and page 0 holds the player. The helpers find a
 * page by the position kept in its view holder tag and find the playing page by looking for a
 * VideoView. They also feed the pager whole touch gestures, so paging goes through the real scroll
 * code. Waiting is done only through until, which treats a showing ProgressDialog as a request
 * still in flight.
 */
package com.ixvera.locallife.playling;

import static com.ixvera.locallife.Screens.lastDialog;
import static com.ixvera.locallife.Screens.login;
import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.served;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.playling.adapter.TiktokAdapter;
import com.ixvera.locallife.playling.adapter.TiktokNewAdapter;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.fragment.MyForumActivity;
import com.ixvera.locallife.ui.home.OptimizationDetailsActivity;
import com.ixvera.locallife.ui.home.TaoBaoDetailsActivity;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The vertical video feed: home videos (opened with a video's id) and forum video posts (isForum).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TiktokActivityTest {

    /**
     * Both fields are replaced on every open call, so the helpers always act on the most recently
     * opened screen.
     */
    private TiktokActivity screen;
    private ViewPager pager;

    /**
     * Runs up to 1000 rounds, each advancing the main looper clock by 20 ms and then sleeping 10
     * ms of real time so network threads can deliver their answers. A round succeeds only when no
     * ProgressDialog is showing and the condition holds, so until(() -> true) simply waits for
     * pending requests to finish. On timeout the failure message carries the latest toast text.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean loading = ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
            if (!loading && done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the server did not answer: " + toast());
    }

    private void open(String id, boolean forum) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiktokActivity.class)
                .putExtra("id", id).putExtra("isForum", forum);
        // setup().visible() attaches the window so the pager lays out its children and can receive
        // touch events.
        screen = Robolectric.buildActivity(TiktokActivity.class, intent).setup().visible().get();
        pager = screen.findViewById(R.id.vvp);
        // Both conditions are needed: pages can exist before the player has been attached to page
        // 0.
        until(() -> pager.getAdapter().getCount() > 0 && playing() == 0);
    }

    /**
     * Page views carry a holder from either adapter, depending on the feed. A tag of any other
     * type makes the cast throw ClassCastException.
     */
    private static int at(View page) {
        Object holder = page.getTag();
        return holder instanceof TiktokAdapter.ViewHolder ? ((TiktokAdapter.ViewHolder) holder).mPosition
                : ((TiktokNewAdapter.ViewHolder) holder).mPosition;
    }

    /**
     * The page that shows the given position.
     */
    private View page(int position) {
        // Only the children the pager currently keeps attached are searched, so the position must
        // be the current page or a neighbour. Any other position ends in the AssertionError below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (at(pager.getChildAt(i)) == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * The position of the page that holds the player, -1 if none.
     */
    private int playing() {
        // The player counts only when it is the first child of the page's container. Returns -1
        // while it has not yet been attached anywhere.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup container = pager.getChildAt(i).findViewById(R.id.container);
            if (container.getChildCount() > 0 && container.getChildAt(0) instanceof VideoView) {
                return at(pager.getChildAt(i));
            }
        }
        return -1;
    }

    private String playingUrl() {
        // If no page holds the player, page(-1) throws, so call this only once playing() is known
        // to be at least 0.
        return ((VideoView) ((ViewGroup) page(playing()).findViewById(R.id.container)).getChildAt(0)).getUrl();
    }

    /**
     * Whether the player plays this video of the server (by its link, or the copy that the preload
     * saved of it), and the server serves that link.
     */
    private boolean plays(String path) throws java.io.IOException {
        // The link is the server base plus the path, for example base + "uploads/home/video3.mp4".
        // The player may hold either that link or the local URL that PreloadManager gives for it,
        // so both are accepted.
        String link = System.getProperty("locallife.http") + path;
        return served(link) != null
                && (playingUrl().equals(link) || playingUrl().equals(PreloadManager.getInstance(screen).getPlayUrl(link)));
    }

    /**
     * A finger's swipe over the feed: up turns to the next video, down to the previous one.
     */
    private void swipe(boolean next) {
        // Events go to the decor view so they pass through the normal dispatch down to the pager,
        // as a real touch would.
        View root = screen.getWindow().getDecorView();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float x = at[0] + pager.getWidth() / 2f;
        // An upward finger (next) runs from 80% to 20% of the pager height. On a 1000 px pager
        // whose top is at y 0 this is 800 to 200, and the reverse for a swipe back.
        float from = at[1] + pager.getHeight() * (next ? 0.8f : 0.2f);
        float to = at[1] + pager.getHeight() * (next ? 0.2f : 0.8f);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 10 ms apart, each covering a tenth of the distance, so the pager sees both a
        // drag and a fling speed. For 800 to 200 each step moves 60 px.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        // The up event at t + 110 follows the last move at t + 100 and ends the gesture at the
        // target point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
        // the frames that the display draws (Robolectric draws none): the pager settles on its page
        for (int frame = 0; frame < 60; frame++) {
            // Sixty 16 ms frames give about a second of clock time, and computeScroll is called by
            // hand each frame to advance the pager's scroller.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    private int count() {
        return pager.getAdapter().getCount();
    }

    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }

    private int icon(int position) {
        // getCreatedFromResId returns the resource id the drawable was inflated from, so tests can
        // compare the like icon with R.mipmap ids.
        return shadowOf(((ImageView) page(position).findViewById(R.id.img_islike)).getDrawable()).getCreatedFromResId();
    }

    private void comment(int position, int button, String words) throws InterruptedException {
        // The button opens the comment sheet, and the first until waits for the sheet's list
        // request to finish.
        page(position).findViewById(button).performClick();
        until(() -> true);
        // tv_reply on the sheet opens a second dialog for typing, which becomes lastDialog.
        lastDialog().findViewById(R.id.tv_reply).performClick();
        Dialog input = lastDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText(words);
        input.findViewById(R.id.tv_send).performClick();
        // Waits for the post to finish, so callers can read the updated comment count at once.
        until(() -> true);
    }

    private void share(int position, int button) throws InterruptedException {
        page(position).findViewById(button).performClick();
        // Chooses the lay_wx_friend target in the share dialog, then waits for the share request.
        lastDialog().findViewById(R.id.lay_wx_friend).performClick();
        until(() -> true);
    }

    @Test
    public void homeFeedPlaysTurnsPagesAndOpensTheProducts() throws Exception {
        // Video 103 opens on page 0 and must play the server's video3.mp4.
        open("103", false);
        assertTrue(playingUrl(), plays("uploads/home/video3.mp4"));
        // The first load gives ten pages.
        assertEquals(10, count());
        swipe(true);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, playing());
        assertTrue(playingUrl(), plays("uploads/home/video1.mp4"));
        // Eight more swipes move from page 1 to page 9, the last of the first load.
        for (int i = 2; i <= 9; i++) {
            swipe(true);
        }
        assertEquals(9, playing());
        assertEquals(10, count());
        // a swipe from the last page loads the next page
        swipe(false);
        // Stepping back from page 9 to 8 triggers a load, and the count grows from 10 to 12.
        until(() -> count() == 12);
        // From page 8, three swipes reach page 11, the last of the new load.
        swipe(true);
        swipe(true);
        swipe(true);
        assertEquals(11, playing());
        // Page 11 carries a product of the app's own shop, so it opens OptimizationDetailsActivity
        // with id 112. Page 10 opens TaoBaoDetailsActivity with id tb11 instead.
        page(11).findViewById(R.id.ll_goods).performClick();
        Intent own = shadowOf(screen).getNextStartedActivity();
        assertEquals(OptimizationDetailsActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("112", own.getStringExtra("id"));
        page(10).findViewById(R.id.ll_goods).performClick();
        Intent taobao = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaoBaoDetailsActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals("tb11", taobao.getStringExtra("id"));
        // The back button finishes the screen.
        click(screen, R.id.linear_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeFeedGatesGuestsLikesCommentsSharesAndReloadsAfterLogin() throws Exception {
        // Clearing the preferences leaves no signed-in user.
        MyApplication.mPreferenceProvider.clear();
        open("105", false);
        // For a guest, each of like, comment and share shows an AlertDialog instead of acting.
        for (int button : new int[]{R.id.view_islike, R.id.view_comment, R.id.view_share}) {
            page(0).findViewById(button).performClick();
            assertTrue(lastDialog() instanceof AlertDialog);
            lastDialog().dismiss();
        }
        login("13800000002");
        // After login the feed reloads, and the test waits until the player is back on page 0
        // before tapping.
        until(() -> playing() == 0);
        page(0).findViewById(R.id.view_islike).performClick();
        // A like raises the count to 1 and turns the icon red.
        until(() -> "1".equals(text(0, R.id.tv_like_num)));
        assertEquals(R.mipmap.icon_red_start, icon(0));
        // no comments yet: the server answers an empty count
        comment(0, R.id.view_comment, "好看");
        assertEquals("1", text(0, R.id.tv_comment_num));
        // WeChat, then Moments: the video's link is the last line of the text shared
        for (int to : new int[]{R.id.lay_wx_friend, R.id.lay_circle}) {
            page(0).findViewById(R.id.view_share).performClick();
            lastDialog().findViewById(to).performClick();
            until(() -> true);
            assertEquals("分享成功", toast());
            // The share goes out as a chooser, and the text actually shared sits in the chooser's
            // EXTRA_INTENT.
            String sent = ((Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // If the text had no newline, lastIndexOf returns -1 and the whole text would be
            // checked as the link.
            assertNotNull(served(sent.substring(sent.lastIndexOf('\n') + 1)));
        }

        // Reopening as a guest shows the like as not set, while the comment posted above still
        // counts 1.
        MyApplication.mPreferenceProvider.clear();
        open("105", false);
        assertEquals(R.mipmap.icon_white_start, icon(0));
        assertEquals("1", text(0, R.id.tv_comment_num));
        login("13800000002");
        // Once the user logs in again the reloaded like icon is red, so the server kept the like.
        // Tapping again removes it and the count falls back to 0.
        until(() -> icon(0) == R.mipmap.icon_red_start && playing() == 0);
        page(0).findViewById(R.id.view_islike).performClick();
        until(() -> "0".equals(text(0, R.id.tv_like_num)));
        assertEquals(R.mipmap.icon_white_start, icon(0));
    }

    @Test
    public void forumFeedLikesCommentsSharesOpensTheAuthorPagesAndReloadsAfterLogin() throws Exception {
        // Logs in with the second number only to read that account's uid, which the author header
        // below must pass on.
        login("13800000002");
        String author = MyApplication.mPreferenceProvider.getUId();
        MyApplication.mPreferenceProvider.clear();
        // Posts are then viewed and liked as the first account.
        login("13800000001");
        open("6", true);
        assertTrue(playingUrl(), plays("uploads/v6.mp4"));
        // Forum posts use the _new views of the other adapter, and their own icons.
        page(0).findViewById(R.id.ll_like_new).performClick();
        until(() -> "1".equals(text(0, R.id.tv_like_num_new)));
        assertEquals(R.mipmap.ic_liked_video_new, icon(0));
        // The count is read before commenting because the post may already have comments.
        String comments = text(0, R.id.tv_eva_num_new);
        comment(0, R.id.ll_eva_new, "拍得好");
        assertEquals(Integer.parseInt(comments) + 1, Integer.parseInt(text(0, R.id.tv_eva_num_new)));
        share(0, R.id.ll_share_new);
        assertEquals("分享成功", toast());
        // Tapping the author's avatar opens MyForumActivity with the author's uid and module 1.
        page(0).findViewById(R.id.iv_header_new).performClick();
        Intent user = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyForumActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(author, user.getStringExtra("id"));
        assertEquals(1, user.getIntExtra("module", 0));
        // Nine swipes reach page 9. The step back then loads more, as in the home feed.
        for (int i = 1; i <= 9; i++) {
            swipe(true);
        }
        assertEquals(9, playing());
        swipe(false);
        until(() -> count() == 12);

        // a video's comments after a forum post's go to the video
        open("106", false);
        // Commenting on video 106 after using the forum post must add to the video's comments, so
        // its count reads 1.
        comment(0, R.id.view_comment, "不错");
        assertEquals("1", text(0, R.id.tv_comment_num));

        MyApplication.mPreferenceProvider.clear();
        open("6", true);
        // As a guest the like icon shows as not set, and commenting shows the login AlertDialog.
        assertEquals(R.mipmap.ic_like_video_new, icon(0));
        page(0).findViewById(R.id.ll_eva_new).performClick();
        assertTrue(lastDialog() instanceof AlertDialog);
        login("13800000001");
        // After login the server's like comes back, and a tap removes it, bringing the count to 0.
        until(() -> icon(0) == R.mipmap.ic_liked_video_new && playing() == 0);
        page(0).findViewById(R.id.ll_like_new).performClick();
        until(() -> "0".equals(text(0, R.id.tv_like_num_new)));
    }
}
