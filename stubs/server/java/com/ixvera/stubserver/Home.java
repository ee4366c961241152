// Part of the server stand-in (StubServer): the home tab (banner, grids, modules, videos, daily goods,
// recommendation feeds), the Taobao/JD/Pinduoduo goods lists and links, the start-up advert, the
// clipboard goods recognition, the app version, the forum sub-types and the signed-in user's info.
// Its content is home.json beside data.json.
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods rows carry "platform" (taobao, jd, pin, or shop for the app's own goods); the recommend feed
 * answers them with "type" "1" (own) or "3" (Taobao). Videos flagged "select" are the home tab's pick.
 */
public class Home {

    private final StubServer server;
    private final JsonObject content;
    private final Map<String, JsonObject> goods = new HashMap<>();
    private JsonObject version;
    private JsonObject advert;

    Home(StubServer server) {
        this.server = server;
        content = server.load("home.json");
        for (JsonElement element : content.getAsJsonArray("goods")) {
            goods.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        version = content.getAsJsonObject("version");
        advert = content.getAsJsonObject("advert");
        content.getAsJsonObject("pages").entrySet().forEach(page -> server.data.getAsJsonObject("pages").add(page.getKey(), page.getValue()));
        server.on("GET_FORUM_SMALL_TYPE", r -> new Answer("", content.getAsJsonObject("forum_types").get(r.need("pid", "缺少分类"))));
        server.on("APP_VERSION_UPDATE", r -> new Answer("", version));
        server.on("GET_ADVERTICE_GOODS", this::advert);
        server.on("GET_HOME_CLIP_GOODS", this::clip);
        server.on("GET_TAOBAO_URL", this::taobaoLink);
        server.on("USER_GET_PIN_DUO_DUO_JD_URL", this::link);
        server.on("HOME_BANNER_AND_LIST_TOTAL", this::home);
        server.on("HOME_COMMEND_LIST_DATA_NEW", this::recommend);
        server.on("HOME_VIDEO_LIST_DATA", this::videos);
        server.on("GET_USER_INFO", this::userInfo);
        StubServer.Endpoint others = server.endpoint("HOME_SEARCH_PRODUCT_LIST");
        server.on("HOME_SEARCH_PRODUCT_LIST", r -> List.of("taobao", "jd", "pin").contains(r.param("type")) || others == null
                ? new Answer("", StubServer.page(platform(r.param("type"), r.param("q")), r)) : others.handle(r));
    }

    /**
     * A test's call: publishes a newer app version (its version code as version_name, the apk's url).
     */
    public void publish(int versionCode, String apk, boolean force, String readme) {
        synchronized (server) {
            version = new JsonObject();
            version.addProperty("version_name", "" + versionCode);
            version.addProperty("version", versionCode + ".0");
            version.addProperty("is_update_apk", apk);
            version.addProperty("force", force ? "1" : "0");
            version.addProperty("app_readme", readme);
        }
    }

    /**
     * A test's call: the start-up advert (null for none).
     */
    public void advertise(String name, int navTo, String params) {
        synchronized (server) {
            advert = null;
            if (name != null) {
                advert = new JsonObject();
                advert.addProperty("thumb", "");
                advert.addProperty("name", name);
                advert.addProperty("nav_to", navTo);
                advert.addProperty("params", params);
            }
        }
    }

    private Answer advert(Request request) throws Refusal {
        if (advert == null) {
            throw new Refusal("暂无广告");
        }
        return new Answer("", advert);
    }

    /**
     * The goods whose name is in the copied text.
     */
    private Answer clip(Request request) throws Refusal {
        String text = request.need("content", "内容为空");
        for (JsonObject row : goods.values()) {
            if ("taobao".equals(row.get("platform").getAsString()) && text.contains(row.get("name").getAsString())) {
                return new Answer("", Map.of("id", row.get("id").getAsString(), "name", row.get("name").getAsString()));
            }
        }
        throw new Refusal("未识别到商品");
    }

    private Answer taobaoLink(Request request) throws Refusal {
        JsonElement link = content.getAsJsonObject("activities").get(request.need("activity_id", "缺少活动"));
        if (link == null) {
            throw new Refusal("活动不存在");
        }
        return new Answer("", Map.of("link", link.getAsString()));
    }

    private Answer link(Request request) throws Refusal {
        String type = request.need("type", "缺少类型");
        JsonObject row = goods.get(request.need("id", "缺少商品"));
        if (row == null || !type.equals(row.get("platform").getAsString()) || !content.getAsJsonObject("links").has(type)) {
            throw new Refusal("商品不存在");
        }
        return new Answer("", Map.of("url", content.getAsJsonObject("links").get(type).getAsString() + row.get("id").getAsString()));
    }

    private Answer home(Request request) {
        JsonObject page = new JsonObject();
        for (String part : new String[]{"banners", "list_two", "nav", "index_post"}) {
            page.add(part, content.get(part));
        }
        page.addProperty("msg_num", "0");
        page.addProperty("shop_hot", content.get("shop_hot").toString());
        JsonArray select = new JsonArray();
        for (JsonElement video : content.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("select").getAsBoolean()) {
                select.add(video);
            }
        }
        page.add("select_video", select);
        JsonArray daily = new JsonArray();
        for (JsonElement id : content.getAsJsonArray("daily")) {
            daily.add(typed(goods.get(id.getAsString())));
        }
        page.add("daily", daily);
        return new Answer("", page);
    }

    private Answer recommend(Request request) throws Refusal {
        String type = request.need("type", "缺少类型");
        List<JsonObject> rows = new ArrayList<>();
        if ("recommend".equals(type)) {
            for (JsonElement element : content.getAsJsonArray("recommend")) {
                JsonObject row = typed(goods.get(element.getAsJsonObject().get("id").getAsString()));
                row.add("bg_type", element.getAsJsonObject().get("bg_type"));
                row.add("bg_title", element.getAsJsonObject().get("bg_title"));
                rows.add(row);
            }
        } else {
            rows = platform(type, "");
        }
        return new Answer("", StubServer.page(rows, request));
    }

    private Answer videos(Request request) {
        boolean select = "1".equals(request.param("is_select"));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement video : content.getAsJsonArray("videos")) {
            if (!select || video.getAsJsonObject().get("select").getAsBoolean()) {
                rows.add(video);
            }
        }
        return new Answer("", StubServer.page(rows, request));
    }

    private Answer userInfo(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Map<String, Object> info = new HashMap<>();
        info.put("id", user.id);
        info.put("mobile", user.mobile);
        info.put("user_nickname", user.user_nickname);
        info.put("head_img", user.head_img);
        info.put("invite_code", user.invite_code);
        info.put("user_level_name", content.getAsJsonArray("levels").get(user.vip_type).getAsString());
        return new Answer("", info);
    }

    /**
     * The goods of a platform whose name holds the word (all for an empty word).
     */
    private List<JsonObject> platform(String platform, String word) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray("goods")) {
            JsonObject row = element.getAsJsonObject();
            if (platform.equals(row.get("platform").getAsString()) && row.get("name").getAsString().contains(word)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * A goods row with its feed type: "1" the app's own goods, "3" Taobao's.
     */
    private static JsonObject typed(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.addProperty("type", "shop".equals(row.get("platform").getAsString()) ? "1" : "3");
        return copy;
    }
}
