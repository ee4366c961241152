// Part of the server stand-in (StubServer): users, verification codes and login tokens.
package com.ixvera.stubserver;

import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * A code is issued per phone number and purpose (type "1" register, "2" log in, "3" reset the
 * password), lives five minutes and serves once. Logging in gives the user a new token; the old one
 * stops working.
 */
public class Accounts {

    public static final long CODE_LIFETIME = 5 * 60 * 1000;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String TYPE_REGISTER = "1";
    private static final String TYPE_LOGIN = "2";
    private static final String TYPE_FORGET = "3";

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byOpenid = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private int lastId = 10000;
    private long clockSkew;

    Accounts(StubServer server) {
        this.server = server;
        server.on("SEND_MESSAGE", this::sendMessage);
        server.on("LOGIN_REGISTER", this::register);
        server.on("LOGIN_PWD", this::loginByPassword);
        server.on("LOGIN_CODE", this::loginByCode);
        server.on("LOGIN_FORGET", this::resetPassword);
        server.on("THIRD_USER_LOGIN", this::thirdLogin);
        server.data.getAsJsonArray("users").forEach(element -> {
            JsonObject seed = element.getAsJsonObject();
            User user = newUser(seed.get("user_nickname").getAsString(), seed.get("head_img").getAsString());
            user.mobile = seed.get("mobile").getAsString();
            user.password = seed.get("password").getAsString();
            byMobile.put(user.mobile, user);
        });
    }

    /**
     * The code last sent to this phone for this purpose (what the user reads from the text message).
     */
    public String lastCode(String mobile, String type) {
        synchronized (server) {
            Code code = codes.get(mobile + "/" + type);
            return code == null ? null : code.value;
        }
    }

    /**
     * Moves the server's clock forward, so that codes grow old.
     */
    public void passTime(long millis) {
        synchronized (server) {
            clockSkew += millis;
        }
    }

    /**
     * Every user, and the user of a phone number (null when none).
     */
    java.util.Collection<User> users() {
        return byMobile.values();
    }

    User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    /**
     * Removes the user (a cancelled account): the phone number, token and WeChat sign-in are free again.
     */
    void remove(User user) {
        byMobile.remove(user.mobile);
        byToken.remove(user.token);
        byOpenid.remove(user.openid);
    }

    /**
     * The signed-in user that sent this request, or null.
     */
    User user(Request request) {
        return request.token == null ? null : byToken.get(request.token);
    }

    /**
     * The signed-in user that sent this request; without one the request is refused.
     */
    User need(Request request) throws Refusal {
        User user = user(request);
        if (user == null) {
            throw new Refusal("请先登录");
        }
        return user;
    }

    private long now() {
        return System.currentTimeMillis() + clockSkew;
    }

    private Answer sendMessage(Request request) throws Refusal {
        String mobile = mobile(request);
        String type = request.need("type", "缺少验证码类型");
        boolean registered = byMobile.containsKey(mobile);
        if (type.equals(TYPE_REGISTER) && registered) {
            throw new Refusal("该手机号已注册");
        }
        if ((type.equals(TYPE_LOGIN) || type.equals(TYPE_FORGET)) && !registered) {
            throw new Refusal("该手机号未注册");
        }
        codes.put(mobile + "/" + type, new Code(String.format("%06d", random.nextInt(1_000_000)), now()));
        return new Answer("验证码已发送", null);
    }

    private Answer register(Request request) throws Refusal {
        String mobile = mobile(request);
        if (byMobile.containsKey(mobile)) {
            throw new Refusal("该手机号已注册");
        }
        String password = password(request);
        String inviteCode = request.param("invite_code");
        User inviter = null;
        if (!inviteCode.isEmpty()) {
            inviter = byMobile.values().stream().filter(u -> u.invite_code.equals(inviteCode)).findFirst()
                    .orElseThrow(() -> new Refusal("邀请码不存在"));
        }
        useCode(request, mobile, TYPE_REGISTER);
        User user = newUser("用户" + mobile.substring(7), "");
        user.mobile = mobile;
        user.password = password;
        user.inviter_id = inviter == null ? 0 : inviter.id;
        byMobile.put(mobile, user);
        return new Answer("注册成功", null);
    }

    private Answer loginByPassword(Request request) throws Refusal {
        User user = registered(request);
        if (!user.password.equals(request.need("password", "请输入密码"))) {
            throw new Refusal("密码错误");
        }
        return login(user);
    }

    private Answer loginByCode(Request request) throws Refusal {
        User user = registered(request);
        useCode(request, user.mobile, TYPE_LOGIN);
        return login(user);
    }

    private Answer resetPassword(Request request) throws Refusal {
        User user = registered(request);
        String password = password(request);
        useCode(request, user.mobile, TYPE_FORGET);
        user.password = password;
        return new Answer("密码修改成功", null);
    }

    /**
     * WeChat sign-in: the first time, the WeChat account becomes a new user.
     */
    private Answer thirdLogin(Request request) throws Refusal {
        String openid = request.need("openid", "微信授权失败");
        User user = byOpenid.get(openid);
        if (user == null) {
            user = newUser(request.param("user_nickname"), request.param("head_img"));
            user.openid = openid;
            user.unionid = request.param("unionid");
            byOpenid.put(openid, user);
        }
        return login(user);
    }

    private User newUser(String nickname, String headImg) {
        User user = new User();
        user.id = ++lastId;
        user.user_nickname = nickname;
        user.head_img = headImg;
        user.invite_code = Integer.toString(user.id, 36).toUpperCase();
        user.create_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now()));
        return user;
    }

    private Answer login(User user) {
        byToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        byToken.put(user.token, user);
        return new Answer("登录成功", user);
    }

    private String mobile(Request request) throws Refusal {
        String mobile = request.need("mobile", "请输入手机号");
        if (!PHONE.matcher(mobile).matches()) {
            throw new Refusal("请输入正确的手机号");
        }
        return mobile;
    }

    private User registered(Request request) throws Refusal {
        User user = byMobile.get(mobile(request));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        return user;
    }

    private String password(Request request) throws Refusal {
        String password = request.need("password", "请输入密码");
        if (password.length() < 6 || password.length() > 12) {
            throw new Refusal("密码为6~12位");
        }
        return password;
    }

    /**
     * Checks the code that the request brings and spends it.
     */
    private void useCode(Request request, String mobile, String type) throws Refusal {
        Code code = codes.get(mobile + "/" + type);
        if (code == null || !code.value.equals(request.need("code", "请输入验证码"))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(mobile + "/" + type);
        if (now() - code.sentAt > CODE_LIFETIME) {
            throw new Refusal("验证码已过期");
        }
    }

    private record Code(String value, long sentAt) {
    }

    /**
     * A user as the app receives it (the password never leaves the server).
     */
    static class User {
        int id;
        String mobile = "";
        transient String password;
        String user_nickname;
        String head_img;
        int vip_type;
        String birthday = "";
        String address = "";
        String invite_code;
        int inviter_id;
        String create_time;
        transient String openid;
        transient String unionid;
        String token;
    }
}
