/*
 * Sends JPush intents as broadcasts to the app and checks which screen the app starts for each
 * message type. opened broadcasts a NOTIFICATION_OPENED intent with an optional extra, drains the
 * main looper and returns the next activity the application started, or null. A customer order
 * push opens MainActivity, which starts the order detail in turn; showsTheOrder follows that
 * second step until the detail shows the order number. A received custom message shows its info as
 * a toast while the main screen is up.
 */
package com.ixvera.locallife.receiver;

import static com.ixvera.locallife.Screens.login;
import static com.ixvera.locallife.ShopScreens.started;
import static com.ixvera.locallife.Screens.toast;
import static com.ixvera.locallife.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixvera.locallife.MainActivity;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.order.MineOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /**
     * The order number the order detail screen must show.
     */
    private static final String ORDER = "202406010001";

    private static Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside this app's own receivers.
        Intent push = new Intent(OPENED).setPackage(app.getPackageName());
        // A null extra leaves the key out entirely, which is tested apart from an empty string.
        if (extra != null) {
            push.putExtra("cn.jpush.android.EXTRA", extra);
        }
        app.sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what that
        // broadcast started.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Opens the order detail that the main screen started and waits until it shows the demo order.
     */
    private static void showsTheOrder(Activity main) throws InterruptedException {
        Activity page = Robolectric.buildActivity(MineOrderDetailActivity.class, started(main, MineOrderDetailActivity.class)).setup().get();
        // Waits until the detail's order number line ends in ORDER.
        until(() -> ((TextView) page.findViewById(R.id.tv_order_sn)).getText().toString().equals("订单编号：" + ORDER));
    }

    @Test
    public void openedNotificationsOpenTheShellByType() throws Exception {
        Intent sys = opened("{\"type\":\"SYS\",\"id\":\"\"}");
        // A system push opens MainActivity with FLAG_ACTIVITY_NEW_TASK, as required when an
        // activity is started outside one.
        assertEquals(MainActivity.class.getName(), sys.getComponent().getClassName());
        // Masking checks only this flag, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sys.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The order detail needs a signed-in user, so login comes before the order push.
        login("13800000001");
        showsTheOrder(Robolectric.buildActivity(MainActivity.class, opened("{\"type\":\"ORDER_CUSTOMER\",\"id\":\"" + ORDER + "\"}")).setup().get());
        // A rider order push passes its id as goodsOrderId, and a comment push passes it as
        // cooperationId.
        assertEquals("6", opened("{\"type\":\"ORDER_RIDER\",\"id\":\"6\"}").getStringExtra("goodsOrderId"));
        assertEquals("7", opened("{\"type\":\"COMMENT\",\"id\":\"7\"}").getStringExtra("cooperationId"));
    }

    @Test
    public void unknownTypeOrNoExtraOpensNothing() {
        // An unknown type, a missing extra and an empty extra all start nothing.
        assertNull(opened("{\"type\":\"PROMOTION\",\"id\":\"1\"}"));
        assertNull(opened(null));
        assertNull(opened(""));
    }

    @Test
    public void anOrderPushOnTheMainScreenShowsItsMsgAndOpensTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"INDEX_ORDER\",\"info\":\"新订单\",\"id\":\"" + ORDER + "\"}");
        app.sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The push's info text becomes the toast, and the main screen then opens the order.
        assertEquals("新订单", toast());
        showsTheOrder(main);
    }
}
