// Part of the server stand-in (StubServer): the member tab (the user's VIP card, card prices, banners,
// gifts, brand goods), the earnings sums of the user's ledger (Profile's) and withdrawals, password
// change, account cancellation, and the promotional material (宣传素材) with its pictures and its page
// (/share/dialy?aid=N). Its content is member.json beside data.json.
package com.ixvera.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The card comes from the user's vip_type (0 none; a paid card order sets it; the cards and gifts
 * are Vip's). Earnings: balance = earned (ledger types 1 and 2) - spent (type 3) - withdrawn.
 * Pictures named in member.json ("uploads/member/...png") are drawn once as plain colours and
 * served under /uploads/.
 */
public class Member {

    private final StubServer server;
    private final JsonObject content;
    private final Map<Integer, Double> withdrawn = new HashMap<>();
    private final Map<Integer, String> vipEnd = new HashMap<>();

    Member(StubServer server) {
        this.server = server;
        content = server.load("member.json");
        content.getAsJsonObject("pages").entrySet().forEach(page -> server.data.getAsJsonObject("pages").add(page.getKey(), page.getValue()));
        int shade = 0;
        for (JsonElement path : content.getAsJsonArray("pictures")) {
            server.uploads.put(path.getAsString(), png(new Color(Color.HSBtoRGB(shade++ / 9f, 0.35f, 0.95f))));
        }
        server.on("VIP_HOME", this::vipHome);
        server.on("VIP_GIFT_LIST", r -> new Answer("", Map.of("list", StubServer.page(urls(server.vip().gifts()), r))));
        StubServer.Endpoint others = server.endpoint("HOME_SHOP_LIST");
        server.on("HOME_SHOP_LIST", r -> r.param("type").equals("brand") || others == null
                ? new Answer("", StubServer.page(urls(content.getAsJsonArray("brands")), r)) : others.handle(r));
        server.on("USER_ACCOUNT_EARN_TOTAL", r -> new Answer("", sums(server.accounts().need(r))));
        server.on("USER_CENTER_STATISTICS_AMOUNT", r -> new Answer("", sums(server.accounts().need(r))));
        server.on("USER_APPLY_WITHDRAW", this::withdraw);
        server.on("LOGIN_CHANGE_PASSWORD", this::changePassword);
        server.on("USER_UNREGIST_ACCOUNT", this::unregister);
        server.on("GET_DIALY_CLASSIFY", this::classify);
        server.on("GET_DIALY_LIST", this::materials);
        server.on("GET_DIALY_SHARE", this::share);
        server.http.createContext("/share/", this::page);
    }

    /**
     * A test's call: gives this user a card of this type.
     */
    public void giveCard(String mobile, int vipType) {
        synchronized (server) {
            server.accounts().byMobile(mobile).vip_type = vipType;
        }
    }

    /**
     * The one-second clip that every video of this server is served as.
     */
    static byte[] clip() throws IOException {
        return StubServer.class.getResourceAsStream("/stubserver/video.mp4").readAllBytes();
    }

    static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String url(String path) {
        return path.isEmpty() ? path : System.getProperty("locallife.http") + path;
    }

    /**
     * Copies of the rows with their "thumb" (and "logo", "detail", "pics") as full links on this server.
     */
    static List<JsonObject> urls(Iterable<? extends JsonElement> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            for (String key : new String[]{"thumb", "logo", "detail"}) {
                if (row.has(key)) {
                    row.addProperty(key, url(row.get(key).getAsString()));
                }
            }
            if (row.has("pics")) {
                com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
                row.getAsJsonArray("pics").forEach(pic -> pics.add(url(pic.getAsString())));
                row.add("pics", pics);
            }
            list.add(row);
        }
        return list;
    }

    /**
     * The card of this type: Vip's catalogue row with the savings and days of member.json.
     */
    private JsonObject card(int type) {
        for (JsonElement card : content.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("type").getAsInt() == type) {
                JsonObject row = card.getAsJsonObject().deepCopy();
                server.vip().cards().stream().filter(c -> c.get("id").getAsInt() == type).findFirst()
                        .ifPresent(c -> row.add("vip_money", c.get("vip_money")));
                return row;
            }
        }
        return null;
    }

    private Answer vipHome(Request request) throws Refusal {
        User user = server.accounts().need(request);
        JsonObject card = card(user.vip_type);
        Map<String, Object> sums = sums(user);
        Map<String, Object> info = new HashMap<>();
        info.put("user_nickname", user.user_nickname);
        info.put("vip_type", card == null ? 0 : user.vip_type);
        info.put("user_level", card == null ? 1 : user.vip_type + 1);
        info.put("economize", card == null ? "0" : card.get("economize").getAsString());
        info.put("vip_money", card == null ? "0" : card.get("vip_money").getAsString());
        info.put("vip_end_time", card == null ? "" : vipEnd.computeIfAbsent(user.id, id -> new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis() + card.get("days").getAsLong() * 24 * 3600 * 1000))));
        int upgrade = card == null || user.vip_type == 1 ? 8 : 10;
        long orders = server.profile().entries(user).stream().filter(entry -> entry.get("type").equals("1")).count();
        info.put("upgrade_num", upgrade);
        info.put("now_num", Math.min(upgrade, orders));
        info.put("all_integral", sums.get("sureIntegral"));
        info.put("vip_gift_post", url(content.get("gift_post").getAsString()));
        List<Map<String, Object>> prices = new ArrayList<>();
        for (JsonObject each : server.vip().cards()) {
            prices.add(Map.of("type", each.get("id").getAsInt(), "vip_money", each.get("price").getAsString()));
        }
        info.put("vip_money_list", prices);
        info.put("thumb", urls(content.getAsJsonArray("banners")));
        return new Answer("", info);
    }

    /**
     * The user's earnings: balance, totals, today's and yesterday's sums.
     */
    private Map<String, Object> sums(User user) {
        double[] all = new double[4];
        List<Map<String, String>> entries = server.profile().entries(user);
        entries.forEach(entry -> all[Integer.parseInt(entry.get("type"))] += Double.parseDouble(entry.get("amount")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        double withdrawnSum = withdrawn.getOrDefault(user.id, 0d);
        Map<String, Object> sums = new HashMap<>();
        sums.put("balance", money(all[1] + all[2] - all[3] - withdrawnSum));
        sums.put("sureIntegral", money(all[1] + all[2]));
        sums.put("withdrawMoney", money(withdrawnSum));
        sums.put("futureIntegral", money(entries.stream().filter(e -> e.get("type").equals("1") && e.get("create_time").startsWith(today))
                .mapToDouble(e -> Double.parseDouble(e.get("amount"))).sum()));
        sums.put("lock_integral", money(all[3]));
        sums.put("today", daySums(entries, today));
        sums.put("yesterday", daySums(entries, day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000))));
        return sums;
    }

    private static Map<String, String> daySums(List<Map<String, String>> entries, String date) {
        double[] sums = new double[4];
        entries.stream().filter(entry -> entry.get("create_time").startsWith(date))
                .forEach(entry -> sums[Integer.parseInt(entry.get("type"))] += Double.parseDouble(entry.get("amount")));
        return Map.of("sure_amount", money(sums[1] + sums[2]), "future_commission", money(sums[1]), "future_reward", money(sums[2]));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private Answer withdraw(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String type = request.need("type", "请选择提现方式");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal("请选择提现方式");
        }
        if (!server.profile().bound(user, type.equals("1") ? "wechat" : "alipay")) {
            throw new Refusal("请先绑定提现账户");
        }
        double amount;
        try {
            amount = Double.parseDouble(request.need("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new Refusal("请输入正确的提现金额");
        }
        if (amount <= 0) {
            throw new Refusal("请输入正确的提现金额");
        }
        if (amount > Double.parseDouble((String) sums(user).get("balance"))) {
            throw new Refusal("提现金额超出可提现余额");
        }
        withdrawn.merge(user.id, amount, Double::sum);
        return new Answer("提现申请已提交", null);
    }

    private Answer changePassword(Request request) throws Refusal {
        User user = server.accounts().need(request);
        if (!user.password.equals(request.need("security_code", "请输入旧密码"))) {
            throw new Refusal("旧密码错误");
        }
        String password = request.need("password", "请输入新密码");
        if (!password.equals(request.param("password_code"))) {
            throw new Refusal("密码两次输入不一致");
        }
        if (password.length() < 6 || password.length() > 12) {
            throw new Refusal("密码为6~12位");
        }
        user.password = password;
        return new Answer("密码修改成功，请重新登录", null);
    }

    private Answer unregister(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String code = request.param("invite_code");
        if (!code.isEmpty() && !code.equalsIgnoreCase(user.invite_code)) {
            throw new Refusal("邀请码错误");
        }
        server.accounts().remove(user);
        return new Answer("账号已注销", null);
    }

    private Answer classify(Request request) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement each : content.getAsJsonArray("dialy_classify")) {
            if (each.getAsJsonObject().get("id").getAsInt() == request.number("cid", 0)) {
                list.add(each);
            }
        }
        return new Answer("", list);
    }

    private Answer materials(Request request) {
        String cid = request.param("cid");
        String keyword = request.param("keyword");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement each : content.getAsJsonArray("dialy")) {
            JsonObject row = each.getAsJsonObject();
            if (row.get("cid").getAsString().equals(cid) && row.get("content").getAsString().contains(keyword)) {
                rows.add(row);
            }
        }
        return new Answer("", StubServer.page(urls(rows), request));
    }

    private Answer share(Request request) throws Refusal {
        String aid = request.need("aid", "缺少素材");
        for (JsonElement each : content.getAsJsonArray("dialy")) {
            JsonObject row = each.getAsJsonObject();
            if (row.get("aid").getAsString().equals(aid)) {
                row.addProperty("share_num", "" + (row.get("share_num").getAsInt() + 1));
                return new Answer("", Map.of("url", url("share/dialy?aid=" + aid)));
            }
        }
        throw new Refusal("素材不存在");
    }

    /**
     * The material's page that share() hands out: its text, goods name and price; 404 for an unknown aid.
     */
    private void page(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        byte[] body = null;
        synchronized (server) {
            for (JsonElement each : content.getAsJsonArray("dialy")) {
                JsonObject row = each.getAsJsonObject();
                if (exchange.getRequestURI().getPath().equals("/share/dialy") && query.equals("aid=" + row.get("aid").getAsString())) {
                    JsonElement goods = row.get("goods_info");
                    body = ("<html><body><p>" + row.get("content").getAsString() + "</p>" + (goods.isJsonNull() ? "" : "<h3>"
                            + goods.getAsJsonObject().get("name").getAsString() + "</h3><p>￥" + goods.getAsJsonObject().get("price").getAsString()
                            + "</p>") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
