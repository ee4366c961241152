// Part of the server stand-in (StubServer): the goods search (own goods, Taobao, JD, Pinduoduo; sort,
// paging), the flash sale (今日秒杀: slots by the clock and their goods), the Taobao goods' detail, its
// collection per user and its buy link. The goods are shop.json's (the app's own, 5% of the price in
// points) and home.json's platforms'; search.json adds the Taobao details and the flash-sale slots,
// and what the demo users have collected.
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Endpoint;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * HOME_SEARCH_DATA, GET_KILL_LIST_NEW, HOME_SHOP_LIST and HOME_SEARCH_PRODUCT_LIST are one endpoint, and
 * GET_DDQ_TIME is HOME_CLASSIFICATION's: this part answers a search (a "sort" is given) and the flash
 * sale (type "tk_ddq") and hands every other request on to the part that served the id before it.
 */
public class Search {

    private final StubServer server;
    private final JsonObject content;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> collected = new HashMap<>();

    Search(StubServer server) {
        this.server = server;
        content = server.load("search.json");
        for (JsonElement element : server.load("shop.json").getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "name", "thumb", "price", "market_price", "sales"}) {
                row.add(field, item.get(field));
            }
            row.addProperty("platform", "shop");
            row.addProperty("coupon_money", "");
            row.addProperty("commission", String.format("%.2f", item.get("price").getAsDouble() * 0.05));
            goods.put(row.get("id").getAsString(), row);
        }
        for (JsonElement element : server.load("home.json").getAsJsonArray("goods")) {
            if (!"shop".equals(element.getAsJsonObject().get("platform").getAsString())) {
                goods.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
            }
        }
        content.getAsJsonObject("collected").entrySet().forEach(e -> e.getValue().getAsJsonArray()
                .forEach(id -> collected(server.accounts().byMobile(e.getKey())).add(id.getAsString())));
        Endpoint lists = server.endpoint("HOME_SEARCH_DATA");
        server.on("HOME_SEARCH_DATA", r -> "tk_ddq".equals(r.param("type")) ? flashGoods(r)
                : !r.param("sort").isEmpty() || lists == null ? search(r) : lists.handle(r));
        Endpoint categories = server.endpoint("GET_DDQ_TIME");
        server.on("GET_DDQ_TIME", r -> "tk_ddq".equals(r.param("type")) || categories == null ? slots() : categories.handle(r));
        Endpoint collect = server.endpoint("HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL");
        server.on("HOME_AUTOTROPHY_PRODUCT_COLLECT_CANCEL", r -> "3".equals(r.param("type")) || collect == null ? collect(r) : collect.handle(r));
        server.on("TAOBAO_PRODUCT_DETAIL", this::detail);
        server.on("TAOBAO_PRODUCT_BUY", this::buy);
    }

    /**
     * The goods of a type whose name holds the word q: "shop" the app's own goods (type "1") with
     * Taobao's (type "3"), else one platform's; sort 2/3 sales up/down, 4/5 price up/down.
     */
    private Answer search(Request request) throws Refusal {
        String type = request.need("type", "缺少类型");
        if (!List.of("shop", "taobao", "jd", "pin").contains(type)) {
            throw new Refusal("类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : goods.values()) {
            String platform = row.get("platform").getAsString();
            boolean shown = "shop".equals(type) ? List.of("shop", "taobao").contains(platform) : type.equals(platform);
            if (shown && row.get("name").getAsString().contains(request.param("q"))) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("type", "shop".equals(platform) ? "1" : "3");
                rows.add(copy);
            }
        }
        int sort = request.number("sort", 1);
        if (sort >= 2 && sort <= 5) {
            Comparator<JsonObject> order = Comparator.comparingDouble(row -> row.get(sort <= 3 ? "sales" : "price").getAsDouble());
            rows.sort(sort % 2 == 0 ? order : order.reversed());
        }
        return new Answer("", StubServer.page(rows, request));
    }

    /**
     * Today's slots: status 0 started, 1 the one on now, 2 to come.
     */
    private Answer slots() {
        JsonArray slots = content.getAsJsonArray("slots");
        LocalTime now = LocalTime.now();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            JsonObject slot = slots.get(i).getAsJsonObject();
            boolean started = !now.isBefore(LocalTime.parse(slot.get("show").getAsString()));
            boolean next = i + 1 < slots.size() && !now.isBefore(LocalTime.parse(slots.get(i + 1).getAsJsonObject().get("show").getAsString()));
            Map<String, Object> row = new HashMap<>();
            row.put("show", slot.get("show").getAsString());
            row.put("param", slot.get("param").getAsString());
            row.put("status", !started ? 2 : next ? 0 : 1);
            rows.add(row);
        }
        return new Answer("", rows);
    }

    private Answer flashGoods(Request request) throws Refusal {
        String param = request.need("param", "缺少场次");
        for (JsonElement element : content.getAsJsonArray("slots")) {
            if (param.equals(element.getAsJsonObject().get("param").getAsString())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement item : element.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject row = taobao(item.getAsJsonObject().get("id").getAsString()).deepCopy();
                    row.add("tkrate3", item.getAsJsonObject().get("tkrate3"));
                    row.add("used", item.getAsJsonObject().get("used"));
                    rows.add(row);
                }
                return new Answer("", StubServer.page(rows, request));
            }
        }
        throw new Refusal("场次不存在");
    }

    private Answer detail(Request request) throws Refusal {
        String id = request.need("id", "缺少商品ID");
        JsonObject row = taobao(id).deepCopy();
        JsonObject more = content.getAsJsonObject("taobao").getAsJsonObject(id);
        more.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        JsonArray banners = new JsonArray();
        JsonArray detail = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            banners.add("/upload/taobao/" + id + "-" + i + ".jpg");
            detail.add("/upload/taobao/" + id + "-detail-" + i + ".jpg");
        }
        if (!more.has("banners")) { // search.json may give a goods' banners (e.g. none, "")
            row.addProperty("banners", banners.toString());
        }
        row.addProperty("detail", detail.toString());
        double coupon = row.get("coupon_money").getAsDouble();
        row.addProperty("original_price", String.format("%.2f", row.get("price").getAsDouble() + coupon));
        row.addProperty("invite_url", "https://www.locallife.example/invite");
        row.addProperty("shop_icon", "/upload/taobao/shop-" + row.get("shop_title").getAsString().hashCode() + ".jpg");
        row.addProperty("shop_url", "https://shop.m.taobao.com/shop/shop_index.htm?shop_title=" + row.get("shop_title").getAsString());
        row.addProperty("tkl", "￥" + Integer.toString(Math.abs(id.hashCode()), 36).toUpperCase() + "￥");
        row.addProperty("short_url", "https://s.click.taobao.com/" + id);
        if (coupon > 0) {
            JsonArray time = content.getAsJsonArray("coupon_time");
            row.addProperty("coupon_info", row.get("coupon_money").getAsString() + "元优惠券");
            row.addProperty("coupon_url", "https://uland.taobao.com/coupon/edetail?itemId=" + id);
            row.addProperty("coupon_start_time", time.get(0).getAsString());
            row.addProperty("coupon_end_time", time.get(1).getAsString());
        } else {
            row.addProperty("coupon_money", "");
        }
        User user = server.accounts().user(request);
        row.addProperty("is_collect", user != null && collected(user).contains(id) ? "1" : "0");
        return new Answer("", row);
    }

    private Answer collect(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String id = taobao(request.need("id", "缺少商品ID")).get("id").getAsString();
        Set<String> mine = collected(user);
        boolean added = mine.add(id);
        if (!added) {
            mine.remove(id);
        }
        return new Answer(added ? "收藏成功" : "取消收藏成功", Map.of("is_collect", added ? "1" : "0"));
    }

    /**
     * The coupon link where the goods has a coupon, else the goods' own page.
     */
    private Answer buy(Request request) throws Refusal {
        JsonObject row = taobao(request.need("id", "缺少商品ID"));
        String id = row.get("id").getAsString();
        return new Answer("", Map.of("url", row.get("coupon_money").getAsDouble() > 0
                ? "https://uland.taobao.com/coupon/edetail?itemId=" + id : "https://item.taobao.com/item.htm?id=" + id));
    }

    private JsonObject taobao(String id) throws Refusal {
        JsonObject row = goods.get(id);
        if (row == null || !"taobao".equals(row.get("platform").getAsString())) {
            throw new Refusal("商品不存在");
        }
        return row;
    }

    private Set<String> collected(User user) {
        return collected.computeIfAbsent(user.id, k -> new HashSet<>());
    }
}
