/*
 * Checks that the url value "MT" is not loaded as an address: AboutWebActivity fetches the page
 * named by the title, as it does with no url, and loads that HTML as data.
 */
package com.ixvera.locallife.ui.web;

import static com.ixvera.locallife.Screens.answer;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvera.locallife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeituanPageTest {

    @Test
    public void urlMtLoadsThePageByTitle() throws Exception {
        AboutWebActivity screen = Robolectric.buildActivity(AboutWebActivity.class,
                new Intent().putExtra("title", "美团外卖").putExtra("url", "MT")).setup().get();
        answer();
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<h3>美团外卖</h3>"));
    }
}
