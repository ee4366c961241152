/*
 * Shows HomeMsgPop, the top banner for a system message, over an order detail screen. The test has
 * the server deliver the message and builds the matching SystemMsgBean from JSON.
 * ShadowMediaPlayer records every player the pop creates, so the test can check that the
 * notification sound starts and is released when the banner closes. The test also checks the
 * vibration length and that the banner dismisses itself after a delay. A click on the banner leads
 * through the message center to that message's detail screen.
 */
package com.ixvera.locallife.popu;

import static android.os.Looper.getMainLooper;
import static com.ixvera.locallife.ui.home.Inbox.next;
import static com.ixvera.locallife.ui.home.Inbox.open;
import static com.ixvera.locallife.ui.home.Inbox.server;
import static com.ixvera.locallife.ui.home.Inbox.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvera.locallife.R;
import com.ixvera.locallife.Screens;
import com.ixvera.locallife.bean.SystemMsgBean;
import com.ixvera.locallife.ui.home.HomeMessageActivity;
import com.ixvera.locallife.ui.home.SystemMessageDetailsActivity;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgPopTest {

    @Test
    public void bannerShowsSoundsVibratesClosesAndOpensTheMessage() throws Exception {
        int user = signIn();
        // The server's id for the delivered message goes into the bean, so the detail screen
        // opened at the end finds this same message.
        int id = server().deliver(user, "system", 3, "实名认证已通过", "您的实名认证已通过审核", "", "");
        SystemMsgBean bean = new Gson().fromJson("{\"id\":" + id + ",\"type\":3,\"title\":\"实名认证已通过\","
                + "\"desc\":\"您的实名认证已通过审核\",\"create_time\":\"2026-12-14 10:00:00\"}", SystemMsgBean.class);
        MineOrderDetailActivity screen = open(MineOrderDetailActivity.class, new Intent().putExtra("id", "SN1"));
        // Gives the default notification sound a known length of 10000 ms, so the shadow player
        // can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer created from here on, so the test can read its
        // state later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        HomeMsgPop pop = new HomeMsgPop(screen);
        // Null content must neither fail nor create a player.
        pop.setContent(null);
        assertTrue(players.isEmpty());
        pop.setContent(bean);
        pop.showAtLocation(screen.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        assertTrue(pop.isShowing());
        assertEquals("实名认证已通过", ((TextView) pop.getContentView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-14 10:00:00", ((TextView) pop.getContentView().findViewById(R.id.tv_time)).getText().toString());
        assertEquals("您的实名认证已通过审核", ((TextView) pop.getContentView().findViewById(R.id.tv_content)).getText().toString());
        // Setting content creates the first player and starts it.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The vibrator shadow reports the length of the last vibration: 1000 ms.
        assertEquals(1000, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The banner still shows at 2500 ms and is gone by 4500 ms, so it closes on its own
        // somewhere between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(pop.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(pop.isShowing());
        // On closing, the player is released and its state reaches END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // The same pop can be filled and shown again after it has closed.
        pop.setContent(bean);
        pop.showAtLocation(screen.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(pop.isShowing());

        // A click on the root layout opens the message center, HomeMessageActivity.
        pop.getContentView().findViewById(R.id.rl_parent).performClick();
        Intent center = next(screen);
        assertEquals(HomeMessageActivity.class.getName(), center.getComponent().getClassName());
        // Opening the center with that intent starts the detail screen, whose intent is then used
        // to open SystemMessageDetailsActivity.
        Intent detail = next(open(HomeMessageActivity.class, center));
        SystemMessageDetailsActivity details = open(SystemMessageDetailsActivity.class, detail);
        // Waits for the detail request, after which the title shows the delivered message.
        Screens.answer();
        assertEquals("实名认证已通过", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    }
}
