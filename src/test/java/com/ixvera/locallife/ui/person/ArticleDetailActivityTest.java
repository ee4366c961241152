/*
 * Tests the article detail screen under Robolectric. The open helper starts the screen with an
 * articleId extra and calls answer() before returning it. The shared helper takes the intent the
 * screen last started and unwraps a chooser, so tests can read the ACTION_SEND payload. The two
 * tests check that a known article fills the title, date and web view while an unknown id raises a
 * toast, and that the share dialog starts nothing when closed but sends a link when a target is
 * tapped.
 */
package com.ixvera.locallife.ui.person;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /**
     * Package-visible so other tests can open an article by id. Every caller gets the screen only
     * after answer() has run.
     */
    static ArticleDetailActivity open(String id) throws Exception {
        ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", id)).setup().get();
        answer();
        return screen;
    }

    /**
     * The Intent that the share handed to Android (unwrapped from a chooser).
     */
    static Intent shared(android.app.Activity screen) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so two
        // calls in a row give two different intents. It returns null once nothing is left.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // A chooser carries the real share intent in EXTRA_INTENT. A direct ACTION_SEND is
            // returned unchanged.
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return intent;
    }

    @Test
    public void showsTheArticle() throws Exception {
        ArticleDetailActivity screen = open("2");
        assertEquals("老城区美食地图", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-02-04", ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        WebView web = screen.findViewById(R.id.web_view);
        // The body is read from the last loadDataWithBaseURL call on the shadow, so this passes
        // only if the screen loads its HTML that way.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("老城区美食地图。"));

        // The screen returned for id 999 is not used; only the toast is checked.
        open("999");
        assertEquals("内容不存在", toast());
    }

    @Test
    public void sharesTheLinkOrNothingWhenClosed() throws Exception {
        ArticleDetailActivity screen = open("3");
        screen.findViewById(R.id.iv_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.imv_share_close).performClick();
        // Idling runs the work posted by the close click before the check, so a late share would
        // still show up here as a non-null intent.
        shadowOf(getMainLooper()).idle();
        assertNull(shared(screen));

        screen.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_wx_friend).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shared(screen);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The link must carry id=3, the same id the screen was opened with.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("share/article?id=3"));
        assertEquals("分享成功", toast());
    }
}
