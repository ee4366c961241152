/*
 * Robolectric tests of SuggestActivity's validation and submission, checked against what
 * StubServer recorded for the user. They also test AboutUsActivity both loading its page and
 * reporting a request that fails.
 */
package com.ixvera.locallife.ui.person;

import static com.ixvera.locallife.Screens.answer;
import static com.ixvera.locallife.Screens.click;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.type;
import static com.ixvera.locallife.ui.person.Profiles.server;
import static com.ixvera.locallife.ui.person.Profiles.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RadioGroup;

import com.ixvera.locallife.R;
import com.ixvera.locallife.api.NetUrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestAboutTest {

    @Test
    public void sendsASuggestionWithTypeAndText() throws Exception {
        String phone = signedIn("");
        SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        answer();
        RadioGroup types = screen.findViewById(R.id.rg_type);
        assertEquals(3, types.getChildCount());
        type(screen, R.id.edt_content, "希望增加夜间模式");
        click(screen, R.id.btn_subit);
        // The type is checked before the text, so text with no type chosen gets the type toast.
        assertEquals("请选择反馈类型", toast());
        types.getChildAt(0).performClick();
        // A single space is rejected like empty text.
        type(screen, R.id.edt_content, " ");
        click(screen, R.id.btn_subit);
        assertEquals("请输入反馈内容", toast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edt_content, "希望增加夜间模式");
        click(screen, R.id.btn_subit);
        answer();
        assertTrue(screen.isFinishing());
        // Suggestions are looked up by phone. Index 0 is the only one this fresh user has sent.
        assertEquals("希望增加夜间模式", server().suggestions(phone).get(0).get("content"));
    }

    @Test
    public void showsAboutUsOrTheNetworkFailure() throws Exception {
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        answer();
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<h3>关于我们</h3>"));

        String url = NetUrlUtils.ABOUT_US;
        // Loopback port 9 is expected to refuse the connection, which makes the page request fail.
        NetUrlUtils.ABOUT_US = "http://127.0.0.1:9/api/v1/none";
        try {
            // The field has to be changed before setup, because the screen starts its request
            // while it is being set up.
            Robolectric.buildActivity(AboutUsActivity.class).setup();
            answer();
        } finally {
            // ABOUT_US is static, so it is restored in finally to keep the broken URL away from
            // later tests.
            NetUrlUtils.ABOUT_US = url;
        }
        assertEquals("网络连接失败，请稍后重试", toast());
    }
}
