/*
 * Handles push broadcasts in two stages. First, for any action whose extra JSON has type
 * INDEX_ORDER, it re-broadcasts the info and id as an OrderSend intent. It does so only while
 * MainActivity is in the activity stack and is the current activity. It then logs the whole bundle
 * and branches on the action. A tapped notification maps its type to a route and starts
 * MainActivity with an id extra chosen by that route. Parse errors are printed and never rethrown.
 */
package com.ixvera.locallife.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.locallife.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras nothing is logged and no action branch runs.
        if (bundle == null) {
            return;
        }
        // This block runs for every action, including registration and connection changes, before
        // the action branches below.
        try {
            String jsonExtra = bundle.getString("cn.jpush.android.EXTRA");
            // Returning here exits the whole method, so an intent with an absent or empty extra
            // skips the logging and every action branch, including opening a tapped notification.
            if (TextUtils.isEmpty(jsonExtra)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // getString throws when type is missing, which jumps to the catch and leaves the rest
            // of this block unrun.
            Log.i("msgType", jsonObject.getString("type"));
            if (!TextUtils.isEmpty(jsonObject.getString("type"))) {
                if ("INDEX_ORDER".equals(jsonObject.getString("type"))) {
                    // If MainActivity is absent or not in front, the INDEX_ORDER push gets no
                    // broadcast here.
                    if (AppManager.getInstance().isContainsActivity(MainActivity.class)) {
                        if (AppManager.getInstance().currentActivity() instanceof MainActivity) {
                            Intent orderIntent = new Intent();
                            orderIntent.setAction("OrderSend");
                            // Missing info or id throws before sendBroadcast, so no partial
                            // broadcast goes out.
                            orderIntent.putExtra("msg", jsonObject.getString("info"));
                            orderIntent.putExtra("orderId", jsonObject.getString("id"));
                            // Goes out as an implicit broadcast; receivers registered for the
                            // OrderSend action get msg and orderId.
                            context.sendBroadcast(orderIntent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            // Bundle.getInt yields 0 when the key is absent.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notificationId);
            try {
                // The parsed object is discarded, so the only effect is printing a parse error.
                new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            try {
                //获取自定义字段
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // isNull is true both for a missing key and for a JSON null, so such pushes open
                // nothing; optString returns an empty string for a missing id.
                if (!jsonObject.isNull("type")) {
                    String type = jsonObject.optString("type");
                    String id = jsonObject.optString("id");
                    int route;
                    // ORDER_CUSTOMER maps to 1, ORDER_RIDER to 2, COMMENT to 3 and SYS to 0; any
                    // other type maps to -1, which no case below handles.
                    switch (type) {
                        //用户
                        case "ORDER_CUSTOMER":
                            route = 1;
                            break;
                        //骑手
                        case "ORDER_RIDER":
                            route = 2;
                            break;
                        case "COMMENT":
                            route = 3;
                            break;
                        //系统
                        case "SYS":
                            route = 0;
                            break;
                        default:
                            route = -1;
                            break;
                    }
                    // Routes 1 and 2 put the id under goodsOrderId, route 3 under cooperationId,
                    // and route 0 adds no extra. NEW_TASK is required because a receiver's context
                    // is not an Activity.
                    switch (route) {
                        case 0:
                            Intent systemIntent = new Intent(context, MainActivity.class);
                            systemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(systemIntent);
                            break;
                        case 1:
                            Intent userIntent = new Intent(context, MainActivity.class);
                            userIntent.putExtra("goodsOrderId", id);
                            userIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(userIntent);
                            break;
                        case 2:
                            Intent riderIntent = new Intent(context, MainActivity.class);
                            riderIntent.putExtra("goodsOrderId", id);
                            riderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(riderIntent);
                            break;
                        case 3:
                            Intent commentIntent = new Intent(context, MainActivity.class);
                            commentIntent.putExtra("cooperationId", id);
                            commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(commentIntent);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "key:…, value:…" line per bundle key. The notification id is read as an int,
        // the connection flag as a boolean, and other keys as strings. The extra JSON is expanded
        // to one line per inner key, so an extra with type SYS and id 7 gives lines such as
        // "value: [type - SYS]" and "value: [id - 7]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // An empty extra adds no line at all and only logs a note.
                    if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                        Log.i(TAG, "This message has no Extra data");
                        continue;
                    }
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Get message extra JSON error!");
                    }
                    break;
                default:
                    // Bundle.getString returns null for non-string values, which is appended as
                    // the text null.
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }
}
