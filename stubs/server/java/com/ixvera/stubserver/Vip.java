// Part of the server stand-in (StubServer): the VIP cards and the members' free gifts (vip.json),
// and the page of the card agreement.
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cards are 1 体验卡, 2 VIP, 3 SVIP; gifts keep the order of the catalogue.
 */
public class Vip {

    private final StubServer server;
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();

    Vip(StubServer server) {
        this.server = server;
        JsonObject data = server.load("vip.json");
        data.getAsJsonArray("cards").forEach(card -> cards.add(card.getAsJsonObject()));
        data.getAsJsonArray("gifts").forEach(gift -> gifts.add(gift.getAsJsonObject()));
        data.getAsJsonObject("pages").entrySet().forEach(page -> server.data.getAsJsonObject("pages").add(page.getKey(), page.getValue()));
        server.on("BAY_VIP_INFO", this::info);
        server.on("VIP_GIFT_DETAIL", this::giftDetail);
    }

    /**
     * type "1": the card vip_type; "2": all cards; "3": the gift gift_id with the name of the card
     * vip_type and the user's default address (none: null).
     */
    private Answer info(Request request) throws Refusal {
        switch (request.param("type")) {
            case "1":
                return new Answer("", card(request.param("vip_type")));
            case "2":
                return new Answer("", cards);
            case "3":
                User user = server.accounts().need(request);
                Map<String, Object> info = new HashMap<>();
                info.put("vip_name", card(request.param("vip_type")).get("name").getAsString());
                info.put("vip", gift(request.param("gift_id")));
                return new Answer("", info);
            default:
                throw new Refusal("类型错误");
        }
    }

    /**
     * The gift with its neighbours in the catalogue (pre_id, after_id; 0 at the ends).
     */
    private Answer giftDetail(Request request) throws Refusal {
        JsonObject found = gift(request.param("id"));
        int at = gifts.indexOf(found);
        JsonObject gift = found.deepCopy();
        gift.addProperty("pre_id", at == 0 ? 0 : gifts.get(at - 1).get("id").getAsInt());
        gift.addProperty("after_id", at == gifts.size() - 1 ? 0 : gifts.get(at + 1).get("id").getAsInt());
        return new Answer("", gift);
    }

    private JsonObject card(String id) throws Refusal {
        return find(cards, id, "会员卡不存在");
    }

    private JsonObject gift(String id) throws Refusal {
        return find(gifts, id, "赠品不存在");
    }

    private static JsonObject find(List<JsonObject> list, String id, String refusal) throws Refusal {
        for (JsonObject item : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new Refusal(refusal);
    }
}
