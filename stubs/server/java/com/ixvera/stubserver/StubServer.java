// Stand-in for the app's server, which is not here (README). A small in-memory HTTP server on this
// machine, started in-process by the tests and by the start command. It sets the system property
// "locallife.http" that NetUrlUtils reads, so every endpoint of the app points here.
//
// It answers POST /api/v1/<id> with the envelope that BaseOkHttpClient reads:
// {"code":1,"msg":..,"data":..} when it accepts a request, {"code":<other>,"msg":..} when it refuses.
// Requests carry form fields or a JSON body; the signed-in user's token comes in the "token" header.
// Its state (users, codes, tokens, ...) lives in memory and changes with the requests; the content
// it starts with is data.json beside it.
package com.ixvera.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.locallife.api.NetUrlUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    static final int CODE_SUCCESS = 1;
    static final int CODE_REFUSED = 0;
    private static final Gson GSON = new Gson();
    private static StubServer instance;

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Accounts accounts;
    private final Messages messages;
    private final Shop shop;
    private final Orders orders;
    private final Vip vip;
    private final Forum forum;
    private final Life life;
    private final Profile profile;
    private final Home home;
    private final Member member;
    final JsonObject data;
    final HttpServer http;
    /**
     * Uploaded files by their path under /uploads/ (served back as they came).
     */
    final Map<String, byte[]> uploads = new HashMap<>();

    /**
     * Starts the server once per JVM, before any endpoint of NetUrlUtils is read.
     */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
        }
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        System.setProperty("locallife.http", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + http.getAddress().getPort() + "/");
        data = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        accounts = new Accounts(this);
        messages = new Messages(this);
        new Catalogue(this);
        shop = new Shop(this);
        orders = new Orders(this);
        vip = new Vip(this);
        life = new Life(this);
        on("ABOUT_US", this::page);
        profile = new Profile(this);
        forum = new Forum(this);
        home = new Home(this);
        member = new Member(this);
        new Search(this); // after the parts whose endpoint ids it shares: it hands their requests on
        http.createContext("/api/v1/", this::handle);
        http.createContext("/uploads/", this::upload);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public Accounts accounts() {
        return accounts;
    }

    public Messages messages() {
        return messages;
    }

    Vip vip() {
        return vip;
    }

    public Shop shop() {
        return shop;
    }

    public Orders orders() {
        return orders;
    }

    public Forum forum() {
        return forum;
    }

    public Life life() {
        return life;
    }

    public Profile profile() {
        return profile;
    }

    public Home home() {
        return home;
    }

    public Member member() {
        return member;
    }

    private synchronized void upload(HttpExchange exchange) throws IOException {
        byte[] body = uploads.get(exchange.getRequestURI().getPath().substring(1));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /**
     * Another data file beside data.json (each part of the server keeps its own content).
     */
    JsonObject load(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/" + name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * One page of a list: "page" (from 1) and "page_size" (default 10) of the request.
     */
    static <T> List<T> page(List<T> all, Request request) {
        int size = request.number("page_size", 10);
        int from = Math.max(0, (request.number("page", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * Serves the endpoint that the NetUrlUtils field of this name points to.
     */
    void on(String field, Endpoint endpoint) {
        try {
            String url = (String) NetUrlUtils.class.getField(field).get(null);
            endpoints.put(url.substring(url.lastIndexOf('/') + 1), endpoint);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
    }

    /**
     * What serves the endpoint of this NetUrlUtils field so far (null when nothing), for a part that
     * shares an endpoint id with another.
     */
    Endpoint endpoint(String field) {
        try {
            String url = (String) NetUrlUtils.class.getField(field).get(null);
            return endpoints.get(url.substring(url.lastIndexOf('/') + 1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
    }

    /**
     * The pages that the app shows by title (user agreement, privacy policy, ...).
     */
    private Answer page(Request request) throws Refusal {
        String title = request.need("title", "缺少页面标题");
        JsonObject pages = data.getAsJsonObject("pages");
        if (!pages.has(title)) {
            throw new Refusal("页面不存在");
        }
        Map<String, String> page = new HashMap<>();
        page.put("title", title);
        page.put("content", pages.get(title).getAsString());
        return new Answer("", page);
    }

    /**
     * Requests are served one at a time (Accounts and the tests' reads lock the server too).
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
            if (endpoint == null) {
                throw new Refusal(404, "接口不存在");
            }
            Answer result = endpoint.handle(new Request(exchange));
            answer.addProperty("code", CODE_SUCCESS);
            answer.addProperty("msg", result.msg());
            answer.add("data", GSON.toJsonTree(result.data()));
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("msg", refusal.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    interface Endpoint {
        Answer handle(Request request) throws Refusal;
    }

    /**
     * What the server accepts: the message and the data part of the envelope.
     */
    record Answer(String msg, Object data) {
    }

    /**
     * A request that the server refuses, with the message that the app shows.
     */
    static class Refusal extends Exception {
        final int code;

        Refusal(String msg) {
            this(CODE_REFUSED, msg);
        }

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The fields of a request: form fields, a JSON body or multipart parts, and the token header.
     */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        final String token;

        Request(HttpExchange exchange) throws IOException {
            token = exchange.getRequestHeaders().getFirst("token");
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(new String(bytes, StandardCharsets.ISO_8859_1),
                        "--" + type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.startsWith("application/json")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet()
                        .forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
            } else if (!body.isEmpty()) {
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }

        /**
         * Multipart parts (read byte for byte as ISO-8859-1): files by field name, other fields as params.
         */
        private void multipart(String body, String boundary) {
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (head.contains("filename=")) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String param(String name) {
            return params.getOrDefault(name, "").trim();
        }

        /**
         * The field as a whole number, or the default when it is missing or not a number.
         */
        int number(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /**
         * The field's value; a missing or empty field is refused with this message.
         */
        String need(String name, String msg) throws Refusal {
            String value = param(name);
            if (value.isEmpty()) {
                throw new Refusal(msg);
            }
            return value;
        }
    }
}
