// Part of the server stand-in (StubServer): the goods categories, the goods lists by tag (hot,
// daily, a category's goods, guess-you-like), the group goods and today's flash-sale slots.
package com.ixvera.stubserver;

import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Categories and slots are catalogue.json's. A goods row carries "tags" (the lists it is in: a type
 * such as "shop", "hot", "daily", "like", "group"), "cid" (its category) and "slots" (the flash-sale
 * slots it is sold in); the lists answer the rows without them.
 */
public class Catalogue {

    private final JsonObject data;

    Catalogue(StubServer server) {
        data = server.load("catalogue.json");
        server.on("HOME_CLASSIFICATION", this::categories);
        server.on("HOME_SHOP_LIST", this::goodsList);
        server.on("PRODUCT_ACTIVE_GROUP_LIST", request -> list(request, tagged("group")));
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
    private Answer goodsList(Request request) {
        String cid = request.param("cid");
        return list(request, tagged(request.param("type"))
                .and(goods -> cid.isEmpty() || goods.has("cid") && cid.equals(goods.get("cid").getAsString())));
    }

    /**
     * Without "time_id": today's slots; with it: the goods of that slot.
     */
    private Answer flashSale(Request request) {
        String slot = request.param("time_id");
        if (slot.isEmpty()) {
            return new Answer("", data.getAsJsonArray("slots"));
        }
        return list(request, goods -> goods.has("slots") && goods.getAsJsonArray("slots").contains(new JsonPrimitive(slot)));
    }

    private static Predicate<JsonObject> tagged(String tag) {
        return goods -> goods.has("tags") && goods.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
    }

    private Answer list(Request request, Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (which.test(goods)) {
                JsonObject row = goods.deepCopy();
                row.remove("tags");
                row.remove("cid");
                row.remove("slots");
                rows.add(row);
            }
        }
        return new Answer("", StubServer.page(rows, request));
    }
}
