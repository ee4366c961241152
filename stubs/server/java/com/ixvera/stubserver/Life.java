// Part of the server stand-in (StubServer): the life tab. Second-hand listings (a new one waits for
// its publishing fee, set in life.json, before it is listed), local news and nearby shops with
// their comments. The content it starts with is life.json; cities are compared without 市.
package com.ixvera.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Life {

    private static final Gson GSON = new Gson();

    private final StubServer server;
    private final String fee;
    private final Object banners;
    private final List<Listing> listings;
    private final List<News> news;
    private final List<Nearby> nearby;
    private int lastId;

    Life(StubServer server) {
        this.server = server;
        JsonObject data = server.load("life.json");
        fee = data.get("fee").getAsString();
        banners = GSON.fromJson(data.get("banners"), List.class);
        listings = GSON.fromJson(data.get("listings"), new TypeToken<List<Listing>>() { }.getType());
        news = GSON.fromJson(data.get("news"), new TypeToken<List<News>>() { }.getType());
        nearby = GSON.fromJson(data.get("nearby"), new TypeToken<List<Nearby>>() { }.getType());
        for (Listing listing : listings) {
            lastId = Math.max(lastId, Integer.parseInt(listing.id));
            listing.is_pay = "1";
            listing.status = "1";
            listing.thumb = listing.images.get(0);
        }
        for (Nearby shop : nearby) {
            for (Comment comment : shop.comments) {
                lastId = Math.max(lastId, Integer.parseInt(comment.id));
            }
        }
        server.on("LIFE_HOME_TOTAL_DATA", this::home);
        server.on("LIFE_SECOND_PRODUCT_LIST", this::listings);
        server.on("LIFE_SECOND_DETAIL", this::detail);
        server.on("MARK_WANT_GOODS", this::want);
        server.on("LIFE_PRODUCT_PUBLISH", this::publish);
        server.on("Life_USER_SECOND_LIST", this::mine);
        server.on("LIFE_USER_DOWN_AND_DELETE", this::downOrDelete);
        server.on("LIFE_HOT_INFO_LIST", this::news);
        server.on("USER_GET_HOT_DETAIL", r -> new Answer("", find(news, r.need("id", "缺少资讯"), "资讯不存在")));
        server.on("LIFE_RECOMMEND_AROUND", this::nearby);
        server.on("LIFE_RECOMMEND_AROUND_DETAIL", r -> new Answer("", find(nearby, r.need("id", "缺少商家"), "商家不存在")));
        server.on("LIFE_SHOP_COMMENT_LIST", this::comments);
        server.on("LIFE_RECOMMEND_SHOP_COMMENT_ADD", this::comment);
        server.on("LIFE_RECOMMEND_SHOP_COMMENT_ZAN_FOOT", this::like);
    }

    /**
     * The test's own call standing in for a paid fee: the listing is listed from now on.
     */
    public void pay(String listingId) {
        synchronized (server) {
            for (Listing listing : listings) {
                if (listing.id.equals(listingId)) {
                    listing.is_pay = "1";
                }
            }
        }
    }

    /**
     * PAY_ORDER_WX/ALI for a listing's fee (type 3): the user's own listing and whether it is paid.
     */
    Answer payment(User user, String listingId) throws Refusal {
        Listing listing = listings.stream().filter(l -> l.id.equals(listingId) && l.user_id.equals(String.valueOf(user.id)))
                .findFirst().orElseThrow(() -> new Refusal("商品不存在"));
        Map<String, String> answer = new HashMap<>();
        answer.put("order_sn", listing.id);
        answer.put("money", listing.pay_money);
        answer.put("pay_status", listing.is_pay);
        answer.put("pay_info", "order_sn=" + listing.id + "&total_amount=" + listing.pay_money);
        return new Answer("", answer);
    }

    private static String city(String city) {
        return city.replace("市", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static <T extends Item> T find(List<T> items, String id, String missing) throws Refusal {
        for (T item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        throw new Refusal(missing);
    }

    /**
     * The items that pass, newest first.
     */
    private static <T> List<T> newest(List<T> items, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (T item : items) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        Collections.reverse(found);
        return found;
    }

    private Listing listing(Request request, Predicate<Listing> allowed) throws Refusal {
        Listing listing = find(listings, request.need("id", "缺少商品"), "商品不存在");
        if (!allowed.test(listing)) {
            throw new Refusal("只能操作自己发布的商品");
        }
        return listing;
    }

    private Answer detail(Request request) throws Refusal {
        Listing listing = listing(request, l -> true);
        listing.show_num++;
        return new Answer("", listing);
    }

    private Answer home(Request request) {
        String city = city(request.param("location"));
        Map<String, Object> home = new HashMap<>();
        home.put("banners", banners);
        home.put("list", newest(listings, l -> l.listed() && l.recommend && (city.isEmpty() || city.equals(city(l.city)))));
        return new Answer("", home);
    }

    /**
     * Listed (paid, on sale) listings: by search text, city, seller, recommended.
     */
    private Answer listings(Request request) {
        String q = request.param("q");
        String city = city(request.param("city"));
        String seller = request.param("user_id");
        boolean recommended = request.param("is_recommend").equals("1");
        return new Answer("", StubServer.page(newest(listings, l -> l.listed() && l.title.contains(q)
                && (city.isEmpty() || city.equals(city(l.city))) && (seller.isEmpty() || seller.equals(l.user_id))
                && (!recommended || l.recommend)), request));
    }

    private Answer want(Request request) throws Refusal {
        Listing listing = find(listings, request.need("id", "缺少商品"), "商品不存在");
        listing.want++;
        return new Answer("已标记想要", null);
    }

    private Answer publish(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Listing listing = new Listing();
        listing.title = request.need("title", "请输入商品标题");
        listing.price = request.need("price", "请输入价格");
        listing.market_price = request.need("market_price", "请输入原价");
        listing.content = request.need("content", "请输入商品描述");
        listing.city = request.need("city", "缺少城市");
        listing.images = new ArrayList<>(java.util.Arrays.stream(request.param("images").split(","))
                .map(id -> "uploads/" + id.trim() + ".jpg").filter(server.uploads::containsKey).toList());
        listing.thumb = listing.images.isEmpty() ? "" : listing.images.get(0);
        listing.id = String.valueOf(++lastId);
        listing.user_id = String.valueOf(user.id);
        listing.user_nickname = user.user_nickname;
        listing.head_img = user.head_img;
        listing.create_time = now();
        listing.pay_money = fee;
        listing.is_pay = Double.parseDouble(fee) > 0 ? "0" : "1";
        listing.status = "1";
        listings.add(listing);
        return new Answer("发布成功", listing);
    }

    private Answer mine(Request request) throws Refusal {
        String me = String.valueOf(server.accounts().need(request).id);
        return new Answer("", StubServer.page(newest(listings, l -> l.user_id.equals(me)), request));
    }

    /**
     * type "1" takes an own listing off sale or puts it back; "2" deletes it.
     */
    private Answer downOrDelete(Request request) throws Refusal {
        String me = String.valueOf(server.accounts().need(request).id);
        Listing listing = listing(request, l -> l.user_id.equals(me));
        switch (request.param("type")) {
            case "1":
                if (!listing.is_pay.equals("1")) {
                    throw new Refusal("请先支付发布费用");
                }
                listing.status = listing.status.equals("1") ? "0" : "1";
                return new Answer(listing.status.equals("1") ? "已上架" : "已下架", listing);
            case "2":
                listings.remove(listing);
                return new Answer("已删除", null);
            default:
                throw new Refusal("操作类型错误");
        }
    }

    /**
     * location "1": the news of the tab's strip; otherwise all news.
     */
    private Answer news(Request request) {
        boolean strip = request.param("location").equals("1");
        return new Answer("", StubServer.page(newest(news, n -> !strip || n.location.equals("1")), request));
    }

    private Answer nearby(Request request) {
        String city = city(request.param("city"));
        return new Answer("", StubServer.page(newest(nearby, s -> city.isEmpty() || city.equals(city(s.city))), request));
    }

    /**
     * A shop's comments, newest first, each with whether the signed-in user likes it.
     */
    private Answer comments(Request request) throws Refusal {
        Nearby shop = find(nearby, request.need("id", "缺少商家"), "商家不存在");
        User user = server.accounts().user(request);
        for (Comment comment : shop.comments) {
            comment.is_zan = user != null && comment.likes.contains(user.id) ? "1" : "0";
        }
        return new Answer("", StubServer.page(newest(shop.comments, c -> true), request));
    }

    private Answer comment(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Nearby shop = find(nearby, request.need("id", "缺少商家"), "商家不存在");
        Comment comment = new Comment();
        comment.content = request.need("content", "请输入评论内容");
        comment.id = String.valueOf(++lastId);
        comment.user_id = String.valueOf(user.id);
        comment.nickname = user.user_nickname;
        comment.avatar = user.head_img;
        comment.create_time = now();
        shop.comments.add(comment);
        return new Answer("评论成功", comment);
    }

    /**
     * Likes a comment, or takes the like back when the user already likes it.
     */
    private Answer like(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String id = request.need("id", "缺少评论");
        for (Nearby shop : nearby) {
            for (Comment comment : shop.comments) {
                if (comment.id.equals(id)) {
                    boolean liked = comment.likes.add(user.id);
                    if (!liked) {
                        comment.likes.remove(user.id);
                    }
                    comment.zan_count += liked ? 1 : -1;
                    comment.is_zan = liked ? "1" : "0";
                    return new Answer(liked ? "点赞成功" : "已取消点赞", comment);
                }
            }
        }
        throw new Refusal("评论不存在");
    }

    static class Item {
        String id;
    }

    static class Listing extends Item {
        String title, price, market_price, content, thumb, city, user_id, user_nickname, head_img, create_time;
        List<String> images;
        String is_pay, pay_money = "0", status;
        int want, show_num;
        boolean recommend;

        boolean listed() {
            return is_pay.equals("1") && status.equals("1");
        }
    }

    static class News extends Item {
        String title, thumb, content, create_time;
        String location;
    }

    static class Nearby extends Item {
        String title, city, address, per_cost, score, thumb, category, content, phone;
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment extends Item {
        String user_id, nickname, avatar, content, create_time, is_zan = "0";
        int zan_count;
        final transient Set<Integer> likes = new HashSet<>();
    }
}
