/*
 * A single Robolectric test walks through VideoArticleListActivity. It checks the video tab's rows
 * and opens a video, then switches to articles, pages in more of them by scrolling and opens one.
 * Finally it opens the captured video intent in VideoDetailActivity to check its text and its
 * player. texts flattens every TextView under a view, so the player's duration label can be found
 * without its id.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.locallife.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoArticleListActivityTest {

    @Test
    public void listsVideosAndPagedArticlesAndOpensThem() throws Exception {
        VideoArticleListActivity screen = Robolectric.buildActivity(VideoArticleListActivity.class).setup().get();
        answer();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llyt_video).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video row at position 0 passes "101" as a String extra.
        assertEquals("101", video.getStringExtra("videoId"));

        click(screen, R.id.tv_tab_article);
        answer();
        // The article tab's first page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page. Ten plus two gives twelve, so the second
        // page adds two articles.
        list.scrollBy(0, 100000);
        answer();
        assertEquals(12, list.getAdapter().getItemCount());
        // After the long scroll, position 0 may have no view holder. The list is scrolled back and
        // the looper idled so that row is laid out before it is clicked.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("articleId"));

        // Reuses the video intent captured earlier, so the detail screen gets the same videoId
        // extra.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        answer();
        assertEquals("街角咖啡店探访", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("跟着镜头走进街角的咖啡小店。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        NiceVideoPlayer player = detail.findViewById(R.id.nice_video_player);
        assertTrue(player.getUrl().endsWith("videos/101.mp4"));
        assertNotNull(served(player.getUrl()));
        // The duration label has no id this test looks up, so its text is searched among all of
        // the player's TextViews.
        assertTrue(texts(player).contains("01:30"));
    }

    /**
     * Walks the tree depth-first, adding each TextView's text followed by '|'. For example, a
     * TextView "a" and a group holding "b" give "a|b|". Views that are neither add nothing.
     */
    private static String texts(android.view.ViewGroup group) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof TextView) {
                all.append(((TextView) child).getText()).append('|');
            } else if (child instanceof android.view.ViewGroup) {
                all.append(texts((android.view.ViewGroup) child));
            }
        }
        return all.toString();
    }
}
