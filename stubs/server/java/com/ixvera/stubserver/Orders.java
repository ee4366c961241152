// Part of the server stand-in (StubServer): the user's promotion orders (the orders that Taobao, JD
// and Pinduoduo report for the user's links) and the refund reasons (orders.json).
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Promotion orders are typed by platform ("1" Taobao, "2" JD, "3" Pinduoduo) and carry the
 * platform's status ("0" unpaid, "1" paid, "2" settled, "3" void); the expected points are a tenth
 * of the money paid.
 */
public class Orders {

    private static final long HOUR = 60 * 60 * 1000L;

    private final StubServer server;
    private final JsonObject data;
    private final List<ThirdOrder> thirdOrders = new ArrayList<>();

    Orders(StubServer server) {
        this.server = server;
        data = server.load("orders.json");
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("third_orders")) {
            JsonObject seed = element.getAsJsonObject();
            report(seed.get("mobile").getAsString(), seed.get("type").getAsInt(), seed.get("shop_name").getAsString(),
                    seed.get("goods_name").getAsString(), seed.get("goods_img").getAsString(), seed.get("goods_price").getAsString(),
                    seed.get("goods_num").getAsInt(), seed.get("order_status").getAsString(),
                    now - seed.get("hours_ago").getAsLong() * HOUR);
        }
        server.on("SHOP_THIRD_ORDER_LIST", this::thirdOrders);
        server.on("USER_GET_CONFIG_INFO", this::config);
    }

    // ---- the tests' calls ----

    /**
     * The platform's report of an order bought through this user's link.
     */
    public void reportThirdOrder(String mobile, int type, String goodsName, String price, int number, String status) {
        synchronized (server) {
            report(mobile, type, data.getAsJsonObject("platforms").get(String.valueOf(type)).getAsString() + "店铺",
                    goodsName, "", price, number, status, System.currentTimeMillis());
        }
    }

    private void report(String mobile, int type, String shop, String goodsName, String img, String price, int number,
                        String status, long time) {
        ThirdOrder order = new ThirdOrder();
        order.mobile = mobile;
        order.type = String.valueOf(type);
        order.shop_name = shop;
        order.goods_name = goodsName;
        order.goods_img = img;
        order.goods_price = price;
        order.goods_num = number;
        long paid = Math.round(Double.parseDouble(price) * 100) * number;
        order.pay_money = money(paid);
        order.commission = money(paid / 10);
        order.order_status = status;
        order.time = time;
        order.create_time = time(time);
        thirdOrders.add(order);
    }

    // ---- endpoints ----

    /**
     * The user's promotion orders of one platform, the newest (the last reported) first.
     */
    private Answer thirdOrders(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String type = request.need("type", "缺少订单类型");
        List<ThirdOrder> mine = thirdOrders.stream().filter(o -> o.mobile.equals(user.mobile) && o.type.equals(type))
                .collect(Collectors.toList());
        Collections.reverse(mine);
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        return new Answer("", StubServer.page(mine, request));
    }

    /**
     * The app's settings: the refund reasons.
     */
    private Answer config(Request request) {
        return new Answer("", Map.of("refund_reason", data.getAsJsonArray("refund_reasons")));
    }

    // ---- helpers ----

    static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static class ThirdOrder {
        transient String mobile;
        transient String type;
        transient long time;
        String shop_name;
        String goods_name;
        String goods_img;
        String goods_price;
        int goods_num;
        String pay_money;
        String commission;
        String order_status;
        String create_time;
    }
}
