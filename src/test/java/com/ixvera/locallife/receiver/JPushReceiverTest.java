package com.ixvera.locallife.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvera.locallife.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(OPENED).setPackage(app.getPackageName());
        if (extra != null) {
            push.putExtra("cn.jpush.android.EXTRA", extra);
        }
        app.sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationsOpenTheShellByType() {
        Intent sys = opened("{\"type\":\"SYS\",\"id\":\"\"}");
        assertEquals(MainActivity.class.getName(), sys.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sys.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("5", opened("{\"type\":\"ORDER_CUSTOMER\",\"id\":\"5\"}").getStringExtra("goodsOrderId"));
        assertEquals("6", opened("{\"type\":\"ORDER_RIDER\",\"id\":\"6\"}").getStringExtra("goodsOrderId"));
        assertEquals("7", opened("{\"type\":\"COMMENT\",\"id\":\"7\"}").getStringExtra("cooperationId"));
    }

    @Test
    public void unknownTypeOrNoExtraOpensNothing() {
        assertNull(opened("{\"type\":\"PROMOTION\",\"id\":\"1\"}"));
        assertNull(opened(null));
        assertNull(opened(""));
    }

    @Test
    public void anOrderPushReachesTheShellOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"INDEX_ORDER\",\"info\":\"新订单\",\"id\":\"88\"}");
        app.sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent order = shadowOf(app).getBroadcastIntents().stream().filter(i -> "OrderSend".equals(i.getAction())).findFirst().get();
        assertEquals("新订单", order.getStringExtra("msg"));
        assertEquals("88", order.getStringExtra("orderId"));
    }
}
