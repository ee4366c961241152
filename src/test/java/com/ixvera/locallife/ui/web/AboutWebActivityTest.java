/*
 * Robolectric tests of AboutWebActivity. With only a title, it fetches that page's HTML and loads
 * it as data, and a title with no page gives a toast. A url extra is loaded directly, and the back
 * row finishes the screen.
 */
package com.ixvera.locallife.ui.web;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutWebActivityTest {

    private static AboutWebActivity open(Intent intent) {
        return Robolectric.buildActivity(AboutWebActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAgreementNamedByTitle() throws Exception {
        AboutWebActivity screen = open(new Intent().putExtra("title", "隐私协议"));
        answer();
        assertEquals("隐私协议", ((TextView) screen.findViewById(R.id.center_title)).getText().toString());
        WebView web = screen.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>隐私协议</h3>"));

        // No page exists under this title, so the screen shows a toast instead of loading content.
        open(new Intent().putExtra("title", "不存在的页面"));
        answer();
        assertEquals("页面不存在", toast());
    }

    @Test
    public void opensTheGivenUrl() {
        AboutWebActivity screen = open(new Intent().putExtra("title", "商品详情").putExtra("url", "https://shop.example/item"));
        // The url extra is loaded as a URL rather than as data, and the test checks it right after
        // setup, with no answer().
        assertEquals("https://shop.example/item", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void backClosesTheScreen() {
        AboutWebActivity screen = open(new Intent().putExtra("title", "商品详情").putExtra("url", "https://shop.example/item"));
        screen.findViewById(R.id.rl_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
