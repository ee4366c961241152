// Part of the server stand-in (StubServer): the user's profile and identity, photo uploads,
// withdrawal accounts, the earnings ledger and daily report, invites, articles and videos,
// suggestions and the "关于我们" page. Its content is profile.json beside data.json.
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Identity status: 0 none, 1 submitted (waiting), 2 approved, 3 refused; a new submission is
 * refused while 1 or 2. Each user has two withdrawal accounts (WeChat, Alipay), at most one the
 * default. Ledger entries: type 1 order earnings, 2 reward, 3 spent.
 */
public class Profile {

    private final StubServer server;
    private final JsonObject content;
    private final Map<String, String> photos = new HashMap<>();
    private final Map<Integer, Integer> identity = new HashMap<>();
    private final Map<Integer, Map<String, Map<String, String>>> withdraw = new HashMap<>();
    private final Map<Integer, List<Map<String, String>>> ledger = new HashMap<>();
    private final Map<Integer, List<Map<String, String>>> suggestions = new HashMap<>();

    Profile(StubServer server) throws java.io.IOException {
        this.server = server;
        content = server.load("profile.json");
        byte[] clip = Member.clip();
        content.getAsJsonArray("videos").forEach(v -> server.uploads.put(v.getAsJsonObject().get("videoUrl").getAsString(), clip));
        server.data.getAsJsonObject("pages").add("关于我们", content.get("about"));
        server.on("UPLOAD_PHOTO", this::upload);
        server.on("UPDATE_USER_INFORMATION", this::update);
        server.on("IDENTIFY_STATE", r -> new Answer("", Map.of("status", identity.getOrDefault(user(r).id, 0))));
        server.on("IDENTIFY", this::identify);
        server.on("GET_BAND_WITHDRAW_ACCOUNT", this::accounts);
        server.on("BAND_WITHDRAW_ACCOUNT_NEW", this::bind);
        server.on("USER_COMMISSION_DETAIL", this::ledger);
        server.on("USER_GET_DAY_REPORT", this::report);
        server.on("GET_INVITE_CODE_SHARE", this::inviteCode);
        server.on("Invite_friend_Code_list", this::invited);
        server.on("GET_VIDEO_ARTICLE_LIST", r -> new Answer("", StubServer.page(list(r.param("type")), r)));
        server.on("GET_VIDEO_ARRICLE_DETAIL", this::detail);
        server.on("GET_SUGGEST_TYPE_LIST", r -> new Answer("", content.get("suggest_types")));
        server.on("SUBMIT_SUGGEST_CONTENT", this::suggest);
    }

    /**
     * A test's call: the review of this user's identity (2 approved, 3 refused).
     */
    public void review(String mobile, int status) {
        synchronized (server) {
            identity.put(server.accounts().byMobile(mobile).id, status);
        }
    }

    /**
     * A test's call: a ledger entry of this user, dated now.
     */
    public void earn(String mobile, int type, String note, String amount) {
        synchronized (server) {
            ledger.computeIfAbsent(server.accounts().byMobile(mobile).id, k -> new ArrayList<>()).add(0, Map.of(
                    "type", "" + type, "note", note, "amount", amount, "create_time", now()));
        }
    }

    /**
     * What the user sent as suggestions.
     */
    public List<Map<String, String>> suggestions(String mobile) {
        synchronized (server) {
            return suggestions.getOrDefault(server.accounts().byMobile(mobile).id, List.of());
        }
    }

    /**
     * The user's ledger entries (type, amount, create_time), for the earnings sums.
     */
    List<Map<String, String>> entries(User user) {
        return ledger.getOrDefault(user.id, List.of());
    }

    /**
     * Whether the user bound this withdrawal account ("wechat" or "alipay").
     */
    boolean bound(User user, String name) {
        return "1".equals(accounts(user).get(name).get("is_bind"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private User user(Request request) throws Refusal {
        return server.accounts().need(request);
    }

    private Answer upload(Request request) throws Refusal {
        user(request);
        List<byte[]> files = request.files.getOrDefault("file[]", List.of());
        if (files.isEmpty()) {
            throw new Refusal("请选择图片");
        }
        List<Map<String, String>> images = new ArrayList<>();
        for (byte[] file : files) {
            String id = "" + (server.uploads.size() + 1);
            String thumb = "uploads/" + id + ".jpg";
            server.uploads.put(thumb, file);
            photos.put(id, thumb);
            images.add(Map.of("id", id, "thumb", thumb));
        }
        return new Answer("上传成功", images);
    }

    private Answer update(Request request) throws Refusal {
        User user = user(request);
        String photo = request.param("head_img");
        if (!photo.isEmpty() && !photos.containsKey(photo)) {
            throw new Refusal("图片不存在");
        }
        if (!photo.isEmpty()) {
            user.head_img = photos.get(photo);
        }
        if (!request.param("user_nickname").isEmpty()) {
            user.user_nickname = request.param("user_nickname");
        }
        if (!request.param("birthday").isEmpty()) {
            user.birthday = request.param("birthday");
        }
        if (!request.param("address").isEmpty()) {
            user.address = request.param("address");
        }
        return new Answer("修改成功", null);
    }

    private Answer identify(Request request) throws Refusal {
        User user = user(request);
        int status = identity.getOrDefault(user.id, 0);
        if (status == 1 || status == 2) {
            throw new Refusal(status == 1 ? "认证审核中，请勿重复提交" : "您已通过实名认证");
        }
        request.need("true_name", "请输入真实姓名");
        request.need("id_card", "请输入身份证号");
        for (String side : new String[]{"front_img", "back_img"}) {
            if (!photos.containsKey(request.need(side, "请上传身份证照片"))) {
                throw new Refusal("图片不存在");
            }
        }
        identity.put(user.id, 1);
        return new Answer("提交成功，请等待审核", null);
    }

    private Map<String, Map<String, String>> accounts(User user) {
        return withdraw.computeIfAbsent(user.id, k -> {
            Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
            for (String name : new String[]{"wechat", "alipay"}) {
                accounts.put(name, new HashMap<>(Map.of("is_bind", "0", "is_default", "0", "true_name", "", "account_id", "")));
            }
            return accounts;
        });
    }

    private Answer accounts(Request request) throws Refusal {
        Map<String, Map<String, String>> accounts = accounts(user(request));
        switch (request.param("type")) {
            case "0":
                Map<String, Map<String, Integer>> bound = new HashMap<>();
                accounts.forEach((name, account) -> bound.put(name, Map.of("is_bind", Integer.parseInt(account.get("is_bind")),
                        "is_default", Integer.parseInt(account.get("is_default")))));
                return new Answer("", bound);
            case "1":
                return new Answer("", Map.of("true_name", accounts.get("wechat").get("true_name")));
            case "2":
                Map<String, String> alipay = accounts.get("alipay");
                return new Answer("", Map.of("true_name", alipay.get("true_name"), "account_id", alipay.get("account_id")));
            default:
                throw new Refusal("账户类型错误");
        }
    }

    private Answer bind(Request request) throws Refusal {
        Map<String, Map<String, String>> accounts = accounts(user(request));
        String type = request.param("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal("账户类型错误");
        }
        String trueName = request.need("true_name", "请输入您的真实姓名");
        String accountId = type.equals("1") ? request.need("openid", "请绑定微信支付账户")
                : request.need("account", "请输入真实支付宝账户");
        Map<String, String> account = accounts.get(type.equals("1") ? "wechat" : "alipay");
        account.put("true_name", trueName);
        account.put("account_id", accountId);
        account.put("is_bind", "1");
        account.put("is_default", request.param("is_default").equals("1") ? "1" : "0");
        if (account.get("is_default").equals("1")) {
            accounts.get(type.equals("1") ? "alipay" : "wechat").put("is_default", "0");
        }
        return new Answer("绑定成功", null);
    }

    private Answer ledger(Request request) throws Refusal {
        String type = request.param("type");
        List<Map<String, String>> entries = ledger.getOrDefault(user(request).id, List.of()).stream()
                .filter(entry -> entry.get("type").equals(type)).collect(Collectors.toList());
        return new Answer("", StubServer.page(entries, request));
    }

    private Answer report(Request request) throws Refusal {
        User user = user(request);
        String date = request.need("date", "请选择日期");
        double[] sums = new double[4];
        ledger.getOrDefault(user.id, List.of()).stream().filter(entry -> entry.get("create_time").startsWith(date))
                .forEach(entry -> sums[Integer.parseInt(entry.get("type"))] += Double.parseDouble(entry.get("amount")));
        List<User> direct = invitedBy(user);
        long normal = server.accounts().users().stream().filter(u -> u.create_time.startsWith(date)
                && direct.stream().anyMatch(d -> d.id == u.inviter_id)).count();
        Map<String, Object> report = new HashMap<>();
        report.put("sure_amount", String.format("%.2f", sums[1] + sums[2]));
        report.put("future_commission", String.format("%.2f", sums[1]));
        report.put("future_reward", String.format("%.2f", sums[2]));
        report.put("direct_fan", direct.stream().filter(u -> u.create_time.startsWith(date)).count());
        report.put("normal_fan", normal);
        return new Answer("", report);
    }

    /**
     * The users registered with this user's invite code, the newest first.
     */
    private List<User> invitedBy(User user) {
        return server.accounts().users().stream().filter(u -> u.inviter_id == user.id)
                .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
    }

    private Answer inviteCode(Request request) throws Refusal {
        User user = user(request);
        return new Answer("", Map.of("invite_code", user.invite_code,
                "share_url", System.getProperty("locallife.http") + "share/invite?code=" + user.invite_code));
    }

    private Answer invited(Request request) throws Refusal {
        List<Map<String, String>> fans = invitedBy(user(request)).stream().map(u -> Map.of("avatar", u.head_img,
                "nickname", u.user_nickname, "mobile", u.mobile, "type", "1", "user_level_name", "普通会员",
                "create_time", u.create_time)).collect(Collectors.toList());
        return new Answer("", StubServer.page(fans, request));
    }

    /**
     * Type "1" videos, "2" articles, with the links filled in on this server.
     */
    private List<JsonObject> list(String type) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray(type.equals("1") ? "videos" : "articles")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String base = System.getProperty("locallife.http");
            if (item.has("videoUrl")) {
                item.addProperty("videoUrl", base + item.get("videoUrl").getAsString());
            }
            item.addProperty("share_url", base + "share/" + (type.equals("1") ? "video" : "article") + "?id=" + item.get("id").getAsString());
            items.add(item);
        }
        return items;
    }

    private Answer detail(Request request) throws Refusal {
        String type = request.param("type");
        String id = request.param("id");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal("类型错误");
        }
        return list(type).stream().filter(item -> item.get("id").getAsString().equals(id)).findFirst()
                .map(item -> new Answer("", item)).orElseThrow(() -> new Refusal("内容不存在"));
    }

    private Answer suggest(Request request) throws Refusal {
        User user = user(request);
        String type = request.need("type_id", "请选择反馈类型");
        boolean known = false;
        for (JsonElement element : (JsonArray) content.get("suggest_types")) {
            known |= element.getAsJsonObject().get("id").getAsString().equals(type);
        }
        if (!known) {
            throw new Refusal("反馈类型不存在");
        }
        String text = request.need("content", "请输入反馈内容");
        suggestions.computeIfAbsent(user.id, k -> new ArrayList<>()).add(Map.of("type_id", type, "content", text));
        return new Answer("提交成功", null);
    }
}
