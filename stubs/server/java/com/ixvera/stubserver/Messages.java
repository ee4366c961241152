// Part of the server stand-in (StubServer): each user's messages (system notices, earnings, orders)
// and their read state. The notices that every user gets are in messages.json.
package com.ixvera.stubserver;

import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A message belongs to one category: "system" (the notices, type 0, and other system messages),
 * "profit" (earnings) or "order" (type 1, with its order_sn). Lists are newest first.
 */
public class Messages {

    private final StubServer server;
    private final List<Message> notices = new ArrayList<>();
    private final Map<Integer, List<Message>> inboxes = new HashMap<>();
    private int lastId = 1000;

    Messages(StubServer server) {
        this.server = server;
        Gson gson = new Gson();
        for (JsonElement element : server.load("messages.json").getAsJsonArray("notices")) {
            Message notice = gson.fromJson(element, Message.class);
            notice.category = "system";
            notices.add(notice);
        }
        server.on("GET_HOME_MSG_LIST", this::list);
        server.on("GET_HOME_MSG_COUNT", this::count);
        server.on("MARK_MSG_READ", this::markRead);
        server.on("HOME_SYSTEM_MESSAGE", this::noticeList);
        server.on("HOME_SYSTEM_DETAIL", this::detail);
        server.on("HOME_MESSAGE_TOTAL", this::total);
    }

    /**
     * Delivers a new unread message to the user with this id (category "system", "profit" or
     * "order"); gives its id.
     */
    public int deliver(int userId, String category, int type, String title, String desc, String content, String orderSn) {
        synchronized (server) {
            Message message = new Message();
            message.id = ++lastId;
            message.category = category;
            message.type = type;
            message.title = title;
            message.desc = desc;
            message.content = content;
            message.order_sn = orderSn;
            message.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            inbox(userId).add(0, message);
            return message.id;
        }
    }

    /**
     * The message of an order just placed.
     */
    void orderPlaced(User user, String orderSn) {
        deliver(user.id, "order", 1, "订单提交成功", "", "您的订单" + orderSn + "已提交，请留意订单状态。", orderSn);
    }

    private List<Message> inbox(int userId) {
        return inboxes.computeIfAbsent(userId, id -> {
            List<Message> inbox = new ArrayList<>();
            for (Message notice : notices) {
                inbox.add(notice.copy());
            }
            inbox.sort(Comparator.comparing((Message m) -> m.create_time).thenComparing(m -> m.id).reversed());
            return inbox;
        });
    }

    private List<Message> inbox(Request request) throws Refusal {
        return inbox(server.accounts().need(request).id);
    }

    private List<Message> of(List<Message> inbox, String category) {
        return inbox.stream().filter(m -> m.category.equals(category)).collect(Collectors.toList());
    }

    private long unread(List<Message> messages) {
        return messages.stream().filter(m -> m.is_read == 0).count();
    }

    private Answer list(Request request) throws Refusal {
        List<Message> messages = of(inbox(request), request.param("type"));
        if (request.param("read").equals("no")) {
            messages.removeIf(m -> m.is_read == 1);
        }
        return new Answer("", StubServer.page(messages, request));
    }

    private Answer count(Request request) throws Refusal {
        List<Message> inbox = inbox(request);
        Map<String, Long> counts = new LinkedHashMap<>();
        for (String category : new String[]{"system", "profit", "order"}) {
            counts.put(category, unread(of(inbox, category)));
        }
        return new Answer("", counts);
    }

    private Answer markRead(Request request) throws Refusal {
        List<String> ids = Arrays.asList(request.need("ids", "缺少消息").split(","));
        inbox(request).stream().filter(m -> ids.contains(String.valueOf(m.id))).forEach(m -> m.is_read = 1);
        return new Answer("", null);
    }

    private Answer noticeList(Request request) throws Refusal {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Message notice : StubServer.page(notices(inbox(request)), request)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", notice.id);
            bean.put("title", notice.title);
            bean.put("desc", notice.desc);
            bean.put("content", notice.content);
            bean.put("thumb", notice.thumb);
            bean.put("create_time", notice.create_time);
            bean.put("is_read", String.valueOf(notice.is_read));
            page.add(bean);
        }
        return new Answer("", page);
    }

    private List<Message> notices(List<Message> inbox) {
        return inbox.stream().filter(m -> m.type == 0).collect(Collectors.toList());
    }

    private Answer detail(Request request) throws Refusal {
        String id = request.need("id", "缺少消息");
        Message message = inbox(request).stream().filter(m -> String.valueOf(m.id).equals(id)).findFirst()
                .orElseThrow(() -> new Refusal("消息不存在"));
        message.is_read = 1;
        return new Answer("", message);
    }

    /**
     * The newest notice and the newest order message, each with the number of unread ones.
     */
    private Answer total(Request request) throws Refusal {
        List<Message> inbox = inbox(request);
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("system", newest(notices(inbox)));
        total.put("order", newest(of(inbox, "order")));
        return new Answer("", total);
    }

    private Map<String, Object> newest(List<Message> messages) {
        Map<String, Object> newest = new LinkedHashMap<>();
        newest.put("title", messages.isEmpty() ? "" : messages.get(0).title);
        newest.put("create_time", messages.isEmpty() ? "" : messages.get(0).create_time);
        newest.put("num", unread(messages));
        return newest;
    }

    /**
     * A message as the app receives it (SystemMsgBean).
     */
    static class Message {
        int id;
        int type;
        int is_read;
        String title;
        String desc = "";
        String content = "";
        String thumb = "";
        String create_time;
        String order_sn = "";
        transient String category;

        Message copy() {
            Message copy = new Gson().fromJson(new Gson().toJson(this), Message.class);
            copy.category = category;
            return copy;
        }
    }
}
