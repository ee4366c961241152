// Part of the server stand-in (StubServer): the self-run shop. Goods (shop.json) with their specs,
// stock, coupons, evaluations and open groups; each user's collection, coupons, cart, addresses,
// points and orders, and the payment request of an order (the payment itself is not rebuilt: an
// order becomes paid only by a test's call).
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Goods come in three kinds (activity_type): "0" plain, "5" group buy, "6" flash sale. Orders are
 * typed like the app's order_type: "3" shop, "5" group, "6" flash. Money is kept in cents.
 */
public class Shop {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long HOUR = 60 * 60 * 1000L;

    private final StubServer server;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final JsonObject comments;
    final List<Group> groups = new ArrayList<>();
    private final Map<Integer, Set<String>> collects = new HashMap<>();
    final Map<Integer, List<UserCoupon>> userCoupons = new HashMap<>();
    final Map<Integer, List<CartRow>> carts = new HashMap<>();
    final Map<Integer, List<Address>> addresses = new HashMap<>();
    final Map<Integer, Integer> points = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private int lastId = 100;

    Shop(StubServer server) {
        this.server = server;
        JsonObject data = server.load("shop.json");
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (item.has("end_in_hours")) {
                item.addProperty("end_time", time(now + item.remove("end_in_hours").getAsLong() * HOUR));
            }
            goods.put(item.get("id").getAsString(), item);
        }
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            coupon.addProperty("end_time", time(now + coupon.remove("end_in_days").getAsLong() * 24 * HOUR));
            coupons.add(coupon);
        }
        comments = data.getAsJsonObject("comments");
        for (JsonElement element : data.getAsJsonArray("groups")) {
            JsonObject seed = element.getAsJsonObject();
            Group group = new Group(next(), seed.get("goods_id").getAsString(), now + seed.get("expire_in_hours").getAsLong() * HOUR);
            seed.getAsJsonArray("users").forEach(u -> group.user_list.add(
                    new Member(0, u.getAsJsonObject().get("user_name").getAsString(), u.getAsJsonObject().get("user_head").getAsString())));
            groups.add(group);
        }
        server.on("HOME_AUTOTROPHY_PRODUCT_DETAIL", this::detail);
        server.on("HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL", this::collect);
        server.on("USER_GET_PRODUCT_COMMENT_LIST", this::comments);
        server.on("GET_GROUP_LIST", this::groups);
        server.on("GET_SYSTEM_COUPON_LIST", this::systemCoupons);
        server.on("RECEIVE_SYSTEM_COUPON", this::receiveCoupon);
        server.on("GET_USER_COUPON_LIST", this::userCoupons);
        server.on("HOME_AUTOTROPHY_PRODUCT_ADD_CAR", this::addToCart);
        server.on("MINE_SHOP_CAR_LIST_DATA", this::cart);
        server.on("MINE_SHOP_CAR_EDIT_NUM", this::cartNumber);
        server.on("MINE_SHOP_CAR_DELETE", this::cartDelete);
        server.on("MINE_SELF_SHOP_PRODUCT_ORDER", this::buyNow);
        server.on("MINE_CAR_ORDER", this::settleCart);
        server.on("MINE_SHOP_ORDER", this::placeOrder);
        server.on("PAY_ORDER_WX", this::pay);
        server.on("PAY_ORDER_ALI", this::pay);
        server.on("USER_ADDRESS_LIST", this::addressList);
        server.on("USER_ADDRESS_ADD", this::addressAdd);
        server.on("USER_ADDRESS_Edit", this::addressEdit);
        server.on("USER_ADDRESS_DELETE", this::addressDelete);
        server.on("USER_SET_DEFAULT_ADDRESS", this::addressDefault);
    }

    // ---- the tests' calls (what the payment service and the member/points parts would do) ----

    /**
     * The payment service's notice: the order is paid.
     */
    public void markPaid(String orderSn) {
        synchronized (server) {
            orders.stream().filter(o -> o.order_sn.equals(orderSn)).forEach(o -> o.status = "1");
            server.vip().paid(orderSn);
        }
    }

    /**
     * Makes this user a member of this VIP level (seen at the next login) with these points.
     */
    public void setMember(String mobile, int vipType, int userPoints) {
        synchronized (server) {
            User user = server.accounts().byMobile(mobile);
            user.vip_type = vipType;
            points.put(user.id, userPoints);
        }
    }

    // ---- goods ----

    private Answer detail(Request request) throws Refusal {
        JsonObject item = goods(request.param("id")).deepCopy();
        User user = server.accounts().user(request);
        item.addProperty("is_collect", user != null && collected(user).contains("1:" + item.get("id").getAsString()) ? "1" : "0");
        item.addProperty("stock", item.getAsJsonArray("skus").asList().stream().mapToInt(s -> s.getAsJsonObject().get("stock").getAsInt()).sum());
        JsonArray list = comments.getAsJsonArray(item.get("id").getAsString());
        item.addProperty("comment_count", list == null ? 0 : list.size());
        return new Answer("", item);
    }

    JsonObject goods(String id) throws Refusal {
        JsonObject item = goods.get(id);
        if (item == null) {
            throw new Refusal("商品不存在或已下架");
        }
        return item;
    }

    private Set<String> collected(User user) {
        return collects.computeIfAbsent(user.id, k -> new HashSet<>());
    }

    /**
     * Collects or un-collects goods of a kind ("1" self-run goods).
     */
    private Answer collect(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String type = request.need("type", "缺少收藏类型");
        String id = request.need("id", "缺少商品ID");
        if (type.equals("1")) {
            goods(id);
        }
        Set<String> mine = collected(user);
        boolean added = mine.add(type + ":" + id);
        if (!added) {
            mine.remove(type + ":" + id);
        }
        return new Answer(added ? "收藏成功" : "取消收藏成功", Map.of("is_collect", added ? "1" : "0"));
    }

    private Answer comments(Request request) throws Refusal {
        JsonArray list = comments.getAsJsonArray(goods(request.param("id")).get("id").getAsString());
        return new Answer("", StubServer.page(list == null ? new ArrayList<>() : list.asList(), request));
    }

    /**
     * The open groups of a group-buy goods (not ended, not full), the soonest ending first.
     */
    private Answer groups(Request request) throws Refusal {
        JsonObject item = goods(request.param("id"));
        int size = item.has("group_num") ? item.get("group_num").getAsInt() : 0;
        long now = System.currentTimeMillis();
        return new Answer("", StubServer.page(groups.stream()
                .filter(g -> g.goods_id.equals(item.get("id").getAsString()) && g.expire > now && g.user_list.size() < size)
                .sorted((a, b) -> Long.compare(a.expire, b.expire)).collect(Collectors.toList()), request));
    }

    // ---- coupons ----

    private Answer systemCoupons(Request request) {
        User user = server.accounts().user(request);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            JsonObject shown = coupon.deepCopy();
            shown.addProperty("isReceived", user != null && received(user, coupon.get("id").getAsString()) ? "1" : "0");
            list.add(shown);
        }
        return new Answer("", list);
    }

    private boolean received(User user, String id) {
        return userCoupons.getOrDefault(user.id, List.of()).stream().anyMatch(c -> c.id.equals(id));
    }

    private Answer receiveCoupon(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String id = request.need("id", "缺少优惠券ID");
        JsonObject coupon = coupons.stream().filter(c -> c.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new Refusal("优惠券不存在"));
        if (received(user, id)) {
            throw new Refusal("您已领取过该优惠券");
        }
        UserCoupon mine = new UserCoupon();
        mine.coupon_id = next();
        mine.id = id;
        mine.name = coupon.get("name").getAsString();
        mine.money = coupon.get("money").getAsString();
        mine.min_order_money = coupon.get("min_order_money").getAsString();
        mine.end_time = coupon.get("end_time").getAsString();
        mine.type = coupon.get("type").getAsString();
        userCoupons.computeIfAbsent(user.id, k -> new ArrayList<>()).add(mine);
        return new Answer("领取成功", null);
    }

    /**
     * The user's coupons: type "1" unspent, "2" spent.
     */
    private Answer userCoupons(Request request) throws Refusal {
        User user = server.accounts().need(request);
        boolean spent = request.param("type").equals("2");
        return new Answer("", StubServer.page(userCoupons.getOrDefault(user.id, List.of()).stream()
                .filter(c -> c.spent == spent).collect(Collectors.toList()), request));
    }

    // ---- cart ----

    private Answer addToCart(Request request) throws Refusal {
        User user = server.accounts().need(request);
        JsonObject item = goods(request.param("id"));
        JsonObject sku = sku(item, request.param("sku_id"));
        int number = number(request.param("number"), sku);
        List<CartRow> cart = carts.computeIfAbsent(user.id, k -> new ArrayList<>());
        CartRow row = cart.stream().filter(r -> r.goods_id.equals(item.get("id").getAsString()) && r.sku_id.equals(sku.get("sku_id").getAsString()))
                .findFirst().orElse(null);
        if (row == null) {
            row = new CartRow();
            row.car_id = next();
            row.goods_id = item.get("id").getAsString();
            row.sku_id = sku.get("sku_id").getAsString();
            row.key_name = sku.get("key_name").getAsString();
            row.name = item.get("name").getAsString();
            row.thumb = item.get("thumb").getAsString();
            row.price = sku.get("price").getAsString();
            cart.add(0, row);
        } else {
            number = number(String.valueOf(row.number + number), sku);
        }
        row.number = number;
        row.stock = sku.get("stock").getAsInt();
        return new Answer("加入购物车成功", null);
    }

    private Answer cart(Request request) throws Refusal {
        User user = server.accounts().need(request);
        for (CartRow row : carts.getOrDefault(user.id, List.of())) {
            row.stock = sku(goods(row.goods_id), row.sku_id).get("stock").getAsInt();
        }
        return new Answer("", carts.getOrDefault(user.id, List.of()));
    }

    private CartRow cartRow(User user, String carId) throws Refusal {
        return carts.getOrDefault(user.id, List.of()).stream().filter(r -> r.car_id.equals(carId)).findFirst()
                .orElseThrow(() -> new Refusal("购物车中没有该商品"));
    }

    private Answer cartNumber(Request request) throws Refusal {
        User user = server.accounts().need(request);
        CartRow row = cartRow(user, request.param("car_id"));
        row.number = number(request.param("number"), sku(goods(row.goods_id), row.sku_id));
        return new Answer("", row);
    }

    private Answer cartDelete(Request request) throws Refusal {
        User user = server.accounts().need(request);
        List<String> ids = Arrays.asList(request.need("car_ids", "请选择要删除的商品").split(","));
        carts.getOrDefault(user.id, new ArrayList<>()).removeIf(r -> ids.contains(r.car_id));
        return new Answer("删除成功", null);
    }

    // ---- orders ----

    /**
     * The sub-order of one goods bought at once: order_type "3", "5" (group price) or "6" (flash).
     */
    private Answer buyNow(Request request) throws Refusal {
        User user = server.accounts().need(request);
        JsonObject item = goods(request.param("id"));
        String type = request.param("order_type").isEmpty() ? "3" : request.param("order_type");
        kind(item, type);
        JsonObject sku = sku(item, request.param("sku_id"));
        return new Answer("", subOrder(user, type, List.of(line(item, sku, number(request.param("number"), sku), type))));
    }

    private Answer settleCart(Request request) throws Refusal {
        User user = server.accounts().need(request);
        List<Line> lines = new ArrayList<>();
        for (String carId : request.need("car_ids", "请选择要结算的商品").split(",")) {
            CartRow row = cartRow(user, carId);
            JsonObject item = goods(row.goods_id);
            JsonObject sku = sku(item, row.sku_id);
            lines.add(line(item, sku, number(String.valueOf(row.number), sku), "3"));
        }
        return new Answer("", subOrder(user, "3", lines));
    }

    private void kind(JsonObject item, String type) throws Refusal {
        String kind = item.get("activity_type").getAsString();
        if (type.equals("5") && !kind.equals("5") || type.equals("6") && !kind.equals("6")) {
            throw new Refusal("该商品不参加此活动");
        }
        if (type.equals("6") && parse(item.get("end_time").getAsString()) < System.currentTimeMillis()) {
            throw new Refusal("秒杀已结束");
        }
    }

    Line line(JsonObject item, JsonObject sku, int number, String type) {
        Line line = new Line();
        line.id = item.get("id").getAsString();
        line.sku_id = sku.get("sku_id").getAsString();
        line.key_name = sku.get("key_name").getAsString();
        line.name = item.get("name").getAsString();
        line.thumb = item.get("thumb").getAsString();
        line.number = number;
        line.unit = cents(type.equals("5") ? item.get("group_price").getAsString() : sku.get("price").getAsString());
        line.vip = type.equals("3") ? line.unit - cents(sku.get("vip_price").getAsString()) : 0;
        line.shop_price = money(line.unit);
        line.express = cents(item.get("express_price").getAsString());
        return line;
    }

    /**
     * What the order page shows: goods, freight, member saving, the best coupon the user holds,
     * the points, the default address, and what is left to pay.
     */
    private Map<String, Object> subOrder(User user, String type, List<Line> lines) {
        Money money = money(user, lines, best(user, goodsMoney(lines)), user.vip_type > 0 ? points.getOrDefault(user.id, 0) : 0);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_type", type);
        order.put("goods", lines);
        order.put("goods_money", money(money.goods));
        order.put("express_price", money(money.express));
        order.put("shipping_coupon", "");
        order.put("order_vip_money", money(money.vip));
        Map<String, String> coupon = new HashMap<>();
        if (money.coupon != null) {
            coupon.put("id", money.coupon.coupon_id);
            coupon.put("money", money.coupon.money);
        }
        order.put("coupon", coupon);
        order.put("order_integral", points.getOrDefault(user.id, 0));
        order.put("order_integral_money", money(money.integralMax));
        order.put("payable_money", money(money.payable));
        order.put("address", addresses.getOrDefault(user.id, List.of()).stream().filter(a -> a.is_default.equals("1")).findFirst().orElse(null));
        return order;
    }

    private static long goodsMoney(List<Line> lines) {
        return lines.stream().mapToLong(l -> l.unit * l.number).sum();
    }

    /**
     * The user's biggest unspent money-off coupon that this amount of goods reaches.
     */
    private UserCoupon best(User user, long goodsMoney) {
        return userCoupons.getOrDefault(user.id, List.of()).stream()
                .filter(c -> !c.spent && !c.type.equals("1") && goodsMoney > cents(c.min_order_money))
                .max((a, b) -> Long.compare(cents(a.money), cents(b.money))).orElse(null);
    }

    private Money money(User user, List<Line> lines, UserCoupon coupon, int userPoints) {
        Money money = new Money();
        money.goods = goodsMoney(lines);
        money.express = lines.stream().mapToLong(l -> l.express).max().orElse(0);
        money.vip = user.vip_type > 0 ? lines.stream().mapToLong(l -> l.vip * l.number).sum() : 0;
        money.coupon = coupon;
        long due = money.goods + money.express - money.vip - (coupon == null ? 0 : cents(coupon.money));
        money.integralMax = Math.max(0, Math.min(userPoints, due));
        money.payable = Math.max(0, due);
        return money;
    }

    /**
     * Places a shop, group or flash order (order_type "3", "5", "6"): checks the address, the goods
     * and their stock, the coupon and the points, works out the amount, spends the coupon, points
     * and stock, opens or joins the group and takes the goods out of the cart.
     */
    private Answer placeOrder(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String type = request.param("order_type");
        if (List.of("1", "2").contains(type)) {
            return server.vip().order(user, type, request);
        }
        if (!List.of("3", "5", "6").contains(type)) {
            throw new Refusal("订单类型错误");
        }
        Address address = addresses.getOrDefault(user.id, List.of()).stream()
                .filter(a -> a.address_id.equals(request.param("address_id"))).findFirst()
                .orElseThrow(() -> new Refusal("请选择收货地址"));
        List<Line> lines = new ArrayList<>();
        Map<JsonObject, Integer> taken = new HashMap<>();
        JsonArray goodsList;
        try {
            goodsList = JsonParser.parseString(request.need("goods", "请选择商品")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("商品信息有误");
        }
        for (JsonElement element : goodsList) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject item = goods(wanted.get("id").getAsString());
            kind(item, type);
            JsonObject sku = sku(item, wanted.get("sku_id").getAsString());
            int number = number(wanted.get("number").getAsString(), sku);
            taken.merge(sku, number, Integer::sum);
            if (taken.get(sku) > sku.get("stock").getAsInt()) {
                throw new Refusal("库存不足");
            }
            lines.add(line(item, sku, number, type));
        }
        Group group = type.equals("5") ? group(user, lines.get(0).id, request.param("group_id")) : null;
        UserCoupon coupon = null;
        if (!request.param("coupon_id").isEmpty()) {
            coupon = userCoupons.getOrDefault(user.id, List.of()).stream()
                    .filter(c -> c.coupon_id.equals(request.param("coupon_id")) && !c.spent).findFirst()
                    .orElseThrow(() -> new Refusal("优惠券不可用"));
            if (goodsMoney(lines) <= cents(coupon.min_order_money)) {
                throw new Refusal("未达到优惠券使用条件");
            }
        }
        int userPoints = points.getOrDefault(user.id, 0);
        Money money = money(user, lines, coupon, user.vip_type > 0 ? userPoints : 0);
        long integral = request.param("order_integral_money").isEmpty() ? 0 : cents(request.param("order_integral_money"));
        if (integral > money.integralMax) {
            throw new Refusal("积分不足");
        }
        Order order = new Order();
        order.order_sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + next();
        order.user_id = user.id;
        order.order_type = type;
        order.goods = lines;
        order.goods_money = money(money.goods);
        order.express_price = money(money.express);
        order.coupon_money = money(coupon == null ? 0 : cents(coupon.money));
        order.order_vip_money = money(money.vip);
        order.order_integral_money = money(integral);
        order.payable_money = money(money.payable - integral);
        order.status = money.payable - integral > 0 ? "0" : "1";
        order.address = address;
        order.remark = request.param("remark");
        order.create_time = time(System.currentTimeMillis());
        taken.forEach((sku, number) -> sku.addProperty("stock", sku.get("stock").getAsInt() - number));
        if (coupon != null) {
            coupon.spent = true;
        }
        points.put(user.id, userPoints - (int) integral);
        if (group != null) {
            if (!groups.contains(group)) {
                groups.add(group);
            }
            group.user_list.add(new Member(user.id, user.user_nickname, user.head_img));
            order.group_id = group.group_id;
        }
        carts.getOrDefault(user.id, new ArrayList<>()).removeIf(r -> lines.stream().anyMatch(l -> l.id.equals(r.goods_id) && l.sku_id.equals(r.sku_id)));
        orders.add(order);
        server.messages().orderPlaced(user, order.order_sn);
        Map<String, String> answer = new HashMap<>();
        answer.put("order_sn", order.order_sn);
        answer.put("is_pay", order.status.equals("0") ? "1" : "0");
        return new Answer("下单成功", answer);
    }

    /**
     * The group to join (group_id) or a new one of this user.
     */
    private Group group(User user, String goodsId, String groupId) throws Refusal {
        if (groupId.isEmpty()) {
            return new Group(next(), goodsId, System.currentTimeMillis() + 24 * HOUR);
        }
        Group group = groups.stream().filter(g -> g.group_id.equals(groupId)).findFirst()
                .orElseThrow(() -> new Refusal("拼团不存在"));
        if (group.expire < System.currentTimeMillis()) {
            throw new Refusal("该拼团小组已结束");
        }
        if (group.user_list.size() >= goods(goodsId).get("group_num").getAsInt()) {
            throw new Refusal("该拼团小组已满");
        }
        if (group.user_list.stream().anyMatch(m -> m.user_id == user.id)) {
            throw new Refusal("您已在该拼团小组中");
        }
        return group;
    }

    Order order(User user, String orderSn) throws Refusal {
        return orders.stream().filter(o -> o.user_id == user.id && o.order_sn.equals(orderSn)).findFirst()
                .orElseThrow(() -> new Refusal("订单不存在"));
    }

    /**
     * The payment request of an order of the user (WeChat or Alipay). The payment itself happens in
     * the payment service; pay_status tells whether the order is already paid.
     */
    private Answer pay(Request request) throws Refusal {
        User user = server.accounts().need(request);
        if (request.param("type").equals("3")) {
            return server.life().payment(user, request.need("order_sn", "缺少订单号"));
        }
        Order order = order(user, request.need("order_sn", "缺少订单号"));
        Map<String, String> answer = new HashMap<>();
        answer.put("order_sn", order.order_sn);
        answer.put("money", order.payable_money);
        answer.put("pay_status", order.status.equals("0") ? "0" : "1");
        answer.put("pay_info", "order_sn=" + order.order_sn + "&total_amount=" + order.payable_money);
        return new Answer("", answer);
    }

    // ---- addresses ----

    private Answer addressList(Request request) throws Refusal {
        User user = server.accounts().need(request);
        return new Answer("", addresses.getOrDefault(user.id, List.of()));
    }

    private Address address(User user, Request request) throws Refusal {
        String id = request.need("address_id", "缺少地址ID");
        return addresses.getOrDefault(user.id, List.of()).stream().filter(a -> a.address_id.equals(id)).findFirst()
                .orElseThrow(() -> new Refusal("地址不存在"));
    }

    private void fill(Address address, Request request) throws Refusal {
        String name = request.need("name", "请输入收货人姓名");
        String mobile = request.need("mobile", "请输入手机号");
        if (!PHONE.matcher(mobile).matches()) {
            throw new Refusal("请输入正确的手机号");
        }
        address.province = request.need("province", "请选择所在地区");
        address.city = request.need("city", "请选择所在地区");
        address.district = request.need("district", "请选择所在地区");
        address.address = request.need("address", "请输入详细地址");
        address.name = name;
        address.mobile = mobile;
    }

    private Answer addressAdd(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Address address = new Address();
        fill(address, request);
        address.address_id = next();
        List<Address> mine = addresses.computeIfAbsent(user.id, k -> new ArrayList<>());
        mine.add(address);
        if (mine.size() == 1 || request.param("is_default").equals("1")) {
            makeDefault(mine, address);
        }
        return new Answer("添加成功", address);
    }

    private Answer addressEdit(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Address address = address(user, request);
        fill(address, request);
        if (request.param("is_default").equals("1")) {
            makeDefault(addresses.get(user.id), address);
        }
        return new Answer("修改成功", address);
    }

    private Answer addressDelete(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Address address = address(user, request);
        List<Address> mine = addresses.get(user.id);
        mine.remove(address);
        if (address.is_default.equals("1") && !mine.isEmpty()) {
            makeDefault(mine, mine.get(0));
        }
        return new Answer("删除成功", null);
    }

    private Answer addressDefault(Request request) throws Refusal {
        User user = server.accounts().need(request);
        makeDefault(addresses.get(user.id), address(user, request));
        return new Answer("设置成功", null);
    }

    private static void makeDefault(List<Address> mine, Address address) {
        mine.forEach(a -> a.is_default = a == address ? "1" : "0");
    }

    // ---- helpers ----

    static JsonObject sku(JsonObject item, String skuId) throws Refusal {
        for (JsonElement element : item.getAsJsonArray("skus")) {
            if (element.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal("请选择商品规格");
    }

    /**
     * A number of goods: 1 up to the stock.
     */
    private static int number(String text, JsonObject sku) throws Refusal {
        int number;
        try {
            number = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("请输入商品数量");
        }
        if (number < 1) {
            throw new Refusal("商品数量不能小于1");
        }
        if (number > sku.get("stock").getAsInt()) {
            throw new Refusal("库存不足");
        }
        return number;
    }

    private String next() {
        return String.valueOf(++lastId);
    }

    static long cents(String money) {
        return Math.round(Double.parseDouble(money) * 100);
    }

    static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static class Line {
        String id;
        String sku_id;
        String key_name;
        String name;
        String thumb;
        String shop_price;
        int number;
        String activity_id = "";
        transient long unit;
        transient long vip;
        transient long express;
    }

    private static class Money {
        long goods;
        long express;
        long vip;
        UserCoupon coupon;
        long integralMax;
        long payable;
    }

    static class Order {
        String order_sn;
        transient int user_id;
        String order_type;
        List<Line> goods;
        String goods_money;
        String express_price;
        String coupon_money;
        String order_vip_money;
        String order_integral_money;
        String payable_money;
        /** "0" unpaid, "1" paid. */
        String status;
        Address address;
        String remark;
        String group_id = "";
        String create_time;
    }

    static class UserCoupon {
        String coupon_id;
        String id;
        String name;
        String money;
        String min_order_money;
        String end_time;
        String type;
        transient boolean spent;
    }

    static class CartRow {
        String car_id;
        String goods_id;
        String sku_id;
        String key_name;
        String name;
        String thumb;
        String price;
        int number;
        int stock;
    }

    static class Address {
        String address_id;
        String name;
        String mobile;
        String province;
        String city;
        String district;
        String address;
        String is_default = "0";
    }

    static class Group {
        final String group_id;
        final transient String goods_id;
        transient long expire;
        String expire_time;
        final List<Member> user_list = new ArrayList<>();

        Group(String groupId, String goodsId, long expire) {
            this.group_id = groupId;
            this.goods_id = goodsId;
            this.expire = expire;
            this.expire_time = time(expire);
        }
    }

    static class Member {
        final transient int user_id;
        final String user_name;
        final String user_head;

        Member(int userId, String userName, String userHead) {
            this.user_id = userId;
            this.user_name = userName;
            this.user_head = userHead;
        }
    }
}
