// Part of the server stand-in (StubServer): on the shop's orders (Shop), their detail, shipping and
// after-sale cases, and the group-buys that group orders open or join; the user's promotion orders
// (the orders that Taobao, JD and Pinduoduo report for the user's links) and the refund reasons. Its
// data (orders.json) holds the demo users' orders, group-buys and promotion orders.
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A shop order is unpaid ("0") or paid ("1"); a paid order that the shop ships ("2") gets a
 * courier's trace. A case takes chosen goods of a paid order back. A group is "0" while its opener
 * has not paid, "1" open, "2" full, "3" ended before it was full. Promotion orders are typed by
 * platform ("1" Taobao, "2" JD, "3" Pinduoduo) and carry the platform's status ("0" unpaid, "1"
 * paid, "2" settled, "3" void); the expected points are a tenth of the money paid.
 */
public class Orders {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final Gson GSON = new Gson();

    private final StubServer server;
    private final JsonObject data;
    private final List<ThirdOrder> thirdOrders = new ArrayList<>();
    private final Map<String, List<Trace>> traces = new HashMap<>();
    private final List<Case> cases = new ArrayList<>();
    /** The demo orders' groups, kept out of the goods' list of open groups that Shop shows. */
    private final List<Shop.Group> demoGroups = new ArrayList<>();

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
        for (JsonElement element : data.getAsJsonArray("orders")) {
            seed(element.getAsJsonObject(), now);
        }
        server.on("MINE_ORDER_DETAIL", this::detail);
        server.on("MINE_ORDER_CHECK_LOGISTICS", this::logistics);
        server.on("USER_ORDER_APPLY_RETURN_REFUND", this::applyRefund);
        server.on("MINE_SPELLING_RECORD", this::spellingRecord);
        server.on("MINE_RECORD_DETAIL", this::spellingDetail);
        server.on("SHOP_THIRD_ORDER_LIST", this::thirdOrders);
        server.on("USER_GET_CONFIG_INFO", this::config);
    }

    /**
     * A demo user's order as the shop would have taken it, with the user's address, its group and
     * its shipping.
     */
    private void seed(JsonObject seed, long now) {
        Shop shop = server.shop();
        String mobile = seed.get("mobile").getAsString();
        User user = server.accounts().byMobile(mobile);
        List<Shop.Address> mine = shop.addresses.computeIfAbsent(user.id, k -> new ArrayList<>());
        if (mine.isEmpty()) {
            mine.add(GSON.fromJson(data.getAsJsonObject("addresses").get(mobile), Shop.Address.class));
        }
        Shop.Order order = new Shop.Order();
        order.order_sn = seed.get("order_sn").getAsString();
        order.user_id = user.id;
        order.order_type = seed.get("order_type").getAsString();
        order.goods = new ArrayList<>();
        long goods = 0;
        long express = 0;
        try {
            for (JsonElement element : seed.getAsJsonArray("goods")) {
                JsonObject wanted = element.getAsJsonObject();
                JsonObject item = shop.goods(wanted.get("id").getAsString());
                Shop.Line line = shop.line(item, Shop.sku(item, wanted.get("sku_id").getAsString()),
                        wanted.get("number").getAsInt(), order.order_type);
                order.goods.add(line);
                goods += line.unit * line.number;
                express = Math.max(express, line.express);
            }
        } catch (Refusal refusal) {
            throw new IllegalStateException("orders.json: " + refusal.getMessage());
        }
        order.goods_money = money(goods);
        order.express_price = money(express);
        order.coupon_money = money(0);
        order.order_vip_money = money(0);
        order.order_integral_money = money(0);
        order.payable_money = money(goods + express);
        order.status = seed.get("paid").getAsBoolean() ? "1" : "0";
        order.address = mine.get(0);
        order.remark = "";
        order.create_time = time(now - seed.get("hours_ago").getAsLong() * HOUR);
        if (seed.has("group")) {
            JsonObject groupSeed = seed.getAsJsonObject("group");
            Shop.Group group = new Shop.Group("G" + order.order_sn, order.goods.get(0).id,
                    now + groupSeed.get("expire_in_hours").getAsLong() * HOUR);
            groupSeed.getAsJsonArray("before").forEach(name -> group.user_list.add(new Shop.Member(0, name.getAsString(), "")));
            group.user_list.add(new Shop.Member(user.id, user.user_nickname, user.head_img));
            groupSeed.getAsJsonArray("after").forEach(name -> group.user_list.add(new Shop.Member(0, name.getAsString(), "")));
            demoGroups.add(group);
            order.group_id = group.group_id;
        }
        shop.orders.add(order);
        if (seed.has("shipped")) {
            ship(order.order_sn);
        }
    }

    // ---- the tests' calls ----

    /**
     * The shop ships a paid order: the courier's trace begins (collected, at the hub, on the way to
     * the buyer's district).
     */
    public void ship(String orderSn) {
        synchronized (server) {
            Shop.Order order = order(orderSn);
            if (!order.status.equals("1")) {
                throw new IllegalStateException("未付款的订单不能发货");
            }
            long now = System.currentTimeMillis();
            List<Trace> trace = new ArrayList<>();
            trace.add(new Trace(time(now), "快件已发往【" + order.address.city + order.address.district + "】，请保持电话畅通"));
            trace.add(new Trace(time(now - HOUR), "快件已到达【" + order.address.province + "转运中心】"));
            trace.add(new Trace(time(now - 2 * HOUR), "商家已发货，快递员已揽件"));
            traces.put(orderSn, trace);
        }
    }

    /**
     * Moves the end of the group of this group order to this many milliseconds from now.
     */
    public void endGroup(String orderSn, long inMillis) {
        synchronized (server) {
            Shop.Group group = group(order(orderSn));
            group.expire = System.currentTimeMillis() + inMillis;
            group.expire_time = time(group.expire);
        }
    }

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

    // ---- orders and after-sale ----

    private Shop.Order order(String orderSn) {
        return server.shop().orders.stream().filter(o -> o.order_sn.equals(orderSn)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(orderSn));
    }

    private Shop.Order mine(Request request) throws Refusal {
        return server.shop().order(server.accounts().need(request), request.need("order_sn", "缺少订单号"));
    }

    private boolean inCase(String orderSn, String goodsId) {
        return cases.stream().anyMatch(c -> c.order_sn.equals(orderSn) && c.goods_ids.contains(goodsId));
    }

    /**
     * The user's order: status, after-sale, address, amounts, and its goods numbered from 1.
     */
    private Answer detail(Request request) throws Refusal {
        Shop.Order order = mine(request);
        boolean shipped = traces.containsKey(order.order_sn);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("order_sn", order.order_sn);
        detail.put("order_type", order.order_type);
        detail.put("status", shipped ? "2" : order.status);
        detail.put("after_status", cases.stream().anyMatch(c -> c.order_sn.equals(order.order_sn)) ? "1" : "0");
        detail.put("create_time", order.create_time);
        detail.put("goods_money", order.goods_money);
        detail.put("express_price", order.express_price);
        detail.put("coupon_money", order.coupon_money);
        detail.put("order_vip_money", order.order_vip_money);
        detail.put("order_integral_money", order.order_integral_money);
        detail.put("payable_money", order.payable_money);
        detail.put("address", order.address);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < order.goods.size(); i++) {
            Shop.Line line = order.goods.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(i + 1));
            row.put("order_sn", order.order_sn);
            row.put("goods_id", line.id);
            row.put("goods_name", line.name);
            row.put("goods_thumb", line.thumb);
            row.put("sku_name", line.key_name);
            row.put("shop_price", line.shop_price);
            row.put("num", line.number);
            row.put("send_status", shipped ? "1" : "0");
            row.put("after_status", inCase(order.order_sn, String.valueOf(i + 1)) ? "1" : "0");
            goods.add(row);
        }
        detail.put("goods", goods);
        return new Answer("", detail);
    }

    private Answer logistics(Request request) throws Refusal {
        Shop.Order order = mine(request);
        List<Trace> trace = traces.get(order.order_sn);
        if (trace == null) {
            throw new Refusal("订单尚未发货");
        }
        return new Answer("", trace);
    }

    /**
     * A case on chosen goods (goods_ids: their numbers in the order) of a paid order, for a reason
     * of the list.
     */
    private Answer applyRefund(Request request) throws Refusal {
        Shop.Order order = mine(request);
        if (order.status.equals("0")) {
            throw new Refusal("订单未付款，不能申请售后");
        }
        List<String> ids = new ArrayList<>();
        for (String id : request.need("goods_ids", "请选择售后商品").split(",")) {
            int number;
            try {
                number = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                throw new Refusal("请选择售后商品");
            }
            if (number < 1 || number > order.goods.size()) {
                throw new Refusal("请选择售后商品");
            }
            if (inCase(order.order_sn, id.trim())) {
                throw new Refusal("该商品已在售后中");
            }
            ids.add(id.trim());
        }
        String reasonId = request.need("reason_id", "请选择退款原因");
        JsonElement reason = data.getAsJsonArray("refund_reasons").asList().stream()
                .filter(r -> r.getAsJsonObject().get("id").getAsString().equals(reasonId)).findFirst()
                .orElseThrow(() -> new Refusal("请选择退款原因"));
        Case ticket = new Case();
        ticket.order_sn = order.order_sn;
        ticket.goods_ids = ids;
        ticket.reason = reason.getAsJsonObject().get("reason").getAsString();
        ticket.create_time = time(System.currentTimeMillis());
        cases.add(ticket);
        return new Answer("售后申请已提交", null);
    }

    // ---- group-buys ----

    private Shop.Group group(Shop.Order order) {
        return java.util.stream.Stream.concat(server.shop().groups.stream(), demoGroups.stream())
                .filter(g -> g.group_id.equals(order.group_id)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no group of " + order.order_sn));
    }

    private String groupStatus(Shop.Group group) throws Refusal {
        Shop.Member opener = group.user_list.get(0);
        boolean openerUnpaid = server.shop().orders.stream().anyMatch(o -> o.group_id.equals(group.group_id)
                && o.user_id == opener.user_id && opener.user_id != 0 && o.status.equals("0"));
        if (openerUnpaid) {
            return "0";
        }
        if (group.user_list.size() >= size(group)) {
            return "2";
        }
        return group.expire < System.currentTimeMillis() ? "3" : "1";
    }

    private int size(Shop.Group group) throws Refusal {
        return server.shop().goods(group.goods_id).get("group_num").getAsInt();
    }

    /**
     * The groups that the user's group orders opened or joined, the newest order first.
     */
    private Answer spellingRecord(Request request) throws Refusal {
        User user = server.accounts().need(request);
        List<Shop.Order> mine = server.shop().orders.stream()
                .filter(o -> o.user_id == user.id && o.order_type.equals("5")).collect(Collectors.toList());
        mine.sort((a, b) -> b.create_time.compareTo(a.create_time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop.Order order : StubServer.page(mine, request)) {
            Shop.Group group = group(order);
            Shop.Line line = order.goods.get(0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_sn", order.order_sn);
            row.put("expire_time", group.expire_time);
            row.put("g_status", groupStatus(group));
            row.put("gu_status", order.status.equals("0") ? "0" : "1");
            row.put("goods_name", line.name);
            row.put("goods_thumb", line.thumb);
            row.put("sku_name", line.key_name);
            row.put("goods_num", line.number);
            row.put("shop_price", line.shop_price);
            row.put("goods_money", order.payable_money);
            list.add(row);
        }
        return new Answer("", list);
    }

    /**
     * The group of the user's group order: goods, size, places left and members (the opener first).
     */
    private Answer spellingDetail(Request request) throws Refusal {
        Shop.Order order = mine(request);
        if (!order.order_type.equals("5")) {
            throw new Refusal("该订单不是拼团订单");
        }
        Shop.Group group = group(order);
        Shop.Line line = order.goods.get(0);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("goods_name", line.name);
        detail.put("goods_thumb", line.thumb);
        detail.put("shop_price", line.shop_price);
        detail.put("group_num", size(group));
        detail.put("surplus_num", Math.max(0, size(group) - group.user_list.size()));
        detail.put("expire_time", group.expire_time);
        detail.put("g_status", groupStatus(group));
        detail.put("user_list", group.user_list);
        return new Answer("", detail);
    }

    // ---- promotion orders and settings ----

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

    record Trace(String acceptTime, String acceptStation) {
    }

    static class Case {
        String order_sn;
        List<String> goods_ids;
        String reason;
        String create_time;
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
