// Part of the server stand-in (StubServer): the goods categories, the goods lists by tag (hot,
// daily, a category's goods, guess-you-like), the group goods and today's flash-sale slots. The
// goods are Shop's (shop.json).
package com.ixvera.stubserver;

import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Categories and slots are catalogue.json's. A goods of shop.json carries "tags" (the lists it is
 * in: a type such as "shop", "hot", "daily", "like"), "cid" (its category) and, for flash-sale goods,
 * "slots" (the slots it is sold in); group goods are those of activity_type "5". A list row is a
 * self-run goods (type "1").
 */
public class Catalogue {

    private static final String[] ROW = {"id", "name", "thumb", "price", "market_price", "sales", "commission"};

    private final StubServer server;
    private final JsonObject data;
    private final List<String> goodsIds = new ArrayList<>();

    Catalogue(StubServer server) {
        this.server = server;
        data = server.load("catalogue.json");
        server.load("shop.json").getAsJsonArray("goods").forEach(goods -> goodsIds.add(goods.getAsJsonObject().get("id").getAsString()));
        server.on("HOME_CLASSIFICATION", this::categories);
        server.on("HOME_SHOP_LIST", this::goodsList);
        server.on("PRODUCT_ACTIVE_GROUP_LIST", request -> list(request, goods -> goods.get("activity_type").getAsString().equals("5")));
        server.on("PRODUCT_QIANG_TIME_LIST", this::flashSale);
    }

    /**
     * The categories of a type ("shop": 每日优选's tabs); none for a type that has none.
     */
    private Answer categories(Request request) {
        JsonObject types = data.getAsJsonObject("categories");
        String type = request.param("type");
        return new Answer("", types.has(type) ? types.get(type) : new JsonArray());
    }

    /**
     * The goods tagged with "type", of category "cid" when it is given.
     */
    private Answer goodsList(Request request) throws Refusal {
        String cid = request.param("cid");
        return list(request, tagged(request.param("type"))
                .and(goods -> cid.isEmpty() || goods.has("cid") && cid.equals(goods.get("cid").getAsString())));
    }

    /**
     * Without "time_id": today's slots; with it: the goods of that slot.
     */
    private Answer flashSale(Request request) throws Refusal {
        String slot = request.param("time_id");
        if (slot.isEmpty()) {
            return new Answer("", data.getAsJsonArray("slots"));
        }
        return list(request, goods -> goods.has("slots") && goods.getAsJsonArray("slots").contains(new JsonPrimitive(slot)));
    }

    private static Predicate<JsonObject> tagged(String tag) {
        return goods -> goods.has("tags") && goods.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
    }

    private Answer list(Request request, Predicate<JsonObject> which) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : goodsIds) {
            JsonObject goods = server.shop().goods(id);
            if (which.test(goods)) {
                JsonObject row = new JsonObject();
                row.addProperty("type", "1");
                for (String field : ROW) {
                    row.add(field, goods.get(field));
                }
                row.add("vip_money", goods.get("vip_price"));
                rows.add(row);
            }
        }
        return new Answer("", StubServer.page(rows, request));
    }
}
