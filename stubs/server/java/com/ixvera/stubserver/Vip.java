// Part of the server stand-in (StubServer): the VIP cards and the members' free gifts (vip.json),
// the page of the card agreement, and the card and gift orders that Shop's MINE_SHOP_ORDER hands
// here (a card order is paid only by a test's call to Shop.markPaid; then the user is that card's
// member).
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Cards are 1 体验卡, 2 VIP, 3 SVIP; gifts keep the order of the catalogue.
 */
public class Vip {

    private final StubServer server;
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private final Map<String, CardOrder> cardOrders = new HashMap<>();
    private final Map<Integer, Integer> giftCards = new HashMap<>(); // user id: the card a gift was taken on
    private int lastId;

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
     * The cards and the gifts of the catalogue (the member tab lists them).
     */
    List<JsonObject> cards() {
        return cards;
    }

    List<JsonObject> gifts() {
        return gifts;
    }

    /**
     * type "1": the card vip_type; "2": all cards; "3": the gift gift_id with the name of the user's
     * own card (a non-member is refused) and the user's default address (none: null).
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
                info.put("vip_name", card(user).get("name").getAsString());
                info.put("vip", Member.urls(List.of(gift(request.param("gift_id")))).get(0));
                info.put("address", server.shop().addresses.getOrDefault(user.id, List.of()).stream()
                        .filter(a -> a.is_default.equals("1")).findFirst().orElse(null));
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
        JsonObject gift = Member.urls(List.of(found)).get(0);
        gift.addProperty("pre_id", at == 0 ? 0 : gifts.get(at - 1).get("id").getAsInt());
        gift.addProperty("after_id", at == gifts.size() - 1 ? 0 : gifts.get(at + 1).get("id").getAsInt());
        return new Answer("", gift);
    }

    /**
     * order_type "1": the card vip_type, unpaid at its price; "2": the gift gift_id, free, to the
     * user's address address_id (members only, one gift per card).
     */
    Answer order(User user, String type, Request request) throws Refusal {
        Shop.Order order = new Shop.Order();
        JsonObject item = type.equals("1") ? card(request.param("vip_type")) : gift(request.param("gift_id"));
        String price = type.equals("1") ? item.get("price").getAsString() : "0.00";
        if (type.equals("2")) {
            if (card(user).get("id").getAsInt() == giftCards.getOrDefault(user.id, 0)) {
                throw new Refusal("每张会员卡限领一份赠品");
            }
            order.address = server.shop().addresses.getOrDefault(user.id, List.of()).stream()
                    .filter(a -> a.address_id.equals(request.param("address_id"))).findFirst()
                    .orElseThrow(() -> new Refusal("请选择收货地址"));
        }
        Shop.Line line = new Shop.Line();
        line.id = item.get("id").getAsString();
        line.sku_id = "";
        line.key_name = "";
        line.name = item.get("name").getAsString();
        line.thumb = item.has("thumb") ? item.get("thumb").getAsString() : "";
        line.shop_price = price;
        line.number = 1;
        order.order_sn = "V" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + ++lastId;
        order.user_id = user.id;
        order.order_type = type;
        order.goods = List.of(line);
        order.goods_money = price;
        order.express_price = order.coupon_money = order.order_vip_money = order.order_integral_money = "0.00";
        order.payable_money = price;
        order.status = type.equals("1") ? "0" : "1";
        order.remark = "";
        order.create_time = Shop.time(System.currentTimeMillis());
        server.shop().orders.add(order);
        if (type.equals("1")) {
            cardOrders.put(order.order_sn, new CardOrder(user, item.get("id").getAsInt()));
        } else {
            giftCards.put(user.id, user.vip_type);
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("order_sn", order.order_sn);
        return new Answer("下单成功", answer);
    }

    /**
     * The order is paid: a card order makes its user that card's member.
     */
    void paid(String orderSn) {
        CardOrder order = cardOrders.remove(orderSn);
        if (order != null) {
            order.user.vip_type = order.card;
        }
    }

    private JsonObject card(String id) throws Refusal {
        return find(cards, id, "会员卡不存在");
    }

    /**
     * The user's own card (vip_type).
     */
    private JsonObject card(User user) throws Refusal {
        return find(cards, "" + user.vip_type, "开通会员后才能领取赠品");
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

    private record CardOrder(User user, int card) {
    }
}
