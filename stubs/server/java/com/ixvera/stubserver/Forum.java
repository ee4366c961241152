// Stand-in for the app's server, forum part: post types, posts with pictures (uploaded through
// UPLOAD_PHOTO, see Profile) or a video, likes, reports, follows, comments with replies, video
// comments and the cloud storage that videos go to (an OSS-like bucket: path-style PUT /bucket/key).
// State is in memory; the content it starts with is forum.json beside it. Post pictures and the home
// videos' links are answered in full; forum.json's pictures are drawn as plain colours and each home
// video is served as the short clip video.mp4, under /uploads/.
package com.ixvera.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.stubserver.Accounts.User;
import com.ixvera.stubserver.StubServer.Answer;
import com.ixvera.stubserver.StubServer.Refusal;
import com.ixvera.stubserver.StubServer.Request;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Forum {

    static final String BUCKET = "locallife";
    private static final int MODULE_FIND = 1;

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> types = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Comment> videoComments = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Set<String> storageKeys = new HashSet<>();
    private final List<String> reports = new ArrayList<>();
    private boolean storageDown;
    private boolean listsDown;
    private int lastId = 1000;

    Forum(StubServer server) throws IOException {
        this.server = server;
        JsonObject data = server.load("forum.json");
        byte[] clip = Member.clip();
        byte[] still = Member.png(java.awt.Color.DARK_GRAY);
        data.getAsJsonArray("types").forEach(e -> types.put(text(e, "id"), text(e, "name")));
        data.getAsJsonArray("posts").forEach(e -> {
            JsonObject seed = e.getAsJsonObject();
            Post post = new Post();
            post.id = seed.get("id").getAsInt();
            post.user = seeded(text(seed, "user"));
            post.module = seed.get("module").getAsInt();
            post.cid = text(seed, "cid");
            post.type = seed.get("type").getAsInt();
            post.content = text(seed, "content");
            seed.getAsJsonArray("banner").forEach(b -> post.banner.add(b.getAsString()));
            byte[] picture = Member.png(new java.awt.Color(java.awt.Color.HSBtoRGB(post.id / 9f, 0.35f, 0.95f)));
            post.banner.forEach(path -> server.uploads.put(path, picture));
            post.create_time = text(seed, "create_time");
            if (seed.has("video_url")) {
                post.video_url = text(seed, "video_url");
                post.thumb = text(seed, "thumb");
                server.uploads.put(post.video_url, clip);
                server.uploads.put(post.thumb, still);
            }
            posts.add(0, post);
        });
        data.getAsJsonArray("comments").forEach(e -> comments.add(comment(e.getAsJsonObject(), "post")));
        data.getAsJsonArray("video_comments").forEach(e -> videoComments.add(comment(e.getAsJsonObject(), "video")));
        data.getAsJsonArray("follows").forEach(e -> follows.add(
                seeded(e.getAsJsonArray().get(0).getAsString()).id + ">" + seeded(e.getAsJsonArray().get(1).getAsString()).id));
        comments.forEach(c -> post(c.on).comments_count++);
        server.on("GET_HOT_LIST_FORUM", this::types);
        server.on("USER_GET_OOS", this::storageKeys);
        server.on("FORUM_TIP_PUBLISH", this::publish);
        server.on("FORUM_Detail", this::detail);
        server.on("GET_FORUM_FIND", this::list);
        server.on("FORUM_TIP_DELETE", this::delete);
        server.on("FORUM_TIP_ZAN_CANCEL", this::like);
        server.on("FORUM_TIP_REPORT", this::report);
        server.on("FORUM_ATTENTION_USER", this::follow);
        server.on("FORUM_GET_ATTENTION_FANS_LIST", this::followList);
        server.on("FORUM_TIP_COMMENT_LIST", this::commentList);
        server.on("FORUM_TIP_PUBLISH_COMMENT", this::comment);
        server.on("USER_REPLY_FORUM_COMMENT_SECOND", this::reply);
        server.on("FORUM_TIP_COMMENT_ZAN_CANCEL", this::likeComment);
        server.on("USER_DELETE_COMMENT", this::deleteComment);
        server.on("HOME_VIDEO_COMMENT_LIST", this::videoCommentList);
        server.on("HOME_VIDEO_RECORD_ADD_COMMENT", this::videoComment);
        server.on("FORUM_USER_CENTER_DATA", this::userCenter);
        server.on("HOME_VIDEO_ZAN_AND_CANCEL", this::likeVideo);
        // the home videos (home.json's catalogue) for the video feed; other types of the shared id
        // go to the goods lists
        videos = StubServer.class.getResource("/stubserver/home.json") == null
                ? new com.google.gson.JsonArray() : server.load("home.json").getAsJsonArray("videos");
        videos.forEach(v -> server.uploads.put(text(v, "video_url"), clip));
        StubServer.Endpoint goods = server.endpoint("HOME_SHOP_LIST");
        server.on("HOME_SHOP_LIST", r -> "video".equals(r.param("type")) || goods == null ? videoFeed(r) : goods.handle(r));
        server.on("HOME_VIDEO_COMMENT_ADD_COMMENT", this::videoReply);
        server.http.createContext("/" + BUCKET + "/", this::putObject);
    }

    /**
     * A test's own call: the cloud storage refuses uploads while it is down.
     */
    public void storageDown(boolean down) {
        synchronized (server) {
            storageDown = down;
        }
    }

    /**
     * A test's own call: the server refuses the post lists while they are down.
     */
    public void listsDown(boolean down) {
        synchronized (server) {
            listsDown = down;
        }
    }

    /**
     * The newest post that the server lists (for the tests), as the app receives it.
     */
    public Map<String, Object> newestPost() {
        synchronized (server) {
            return view(posts.get(0), null);
        }
    }

    /**
     * The reports that the server received: "post id/user id".
     */
    public List<String> reports() {
        synchronized (server) {
            return new ArrayList<>(reports);
        }
    }

    private static String text(JsonElement e, String name) {
        return e.getAsJsonObject().get(name).getAsString();
    }

    private User seeded(String mobile) {
        return know(server.accounts().byMobile(mobile));
    }

    private Comment comment(JsonObject seed, String on) {
        Comment c = new Comment();
        c.id = seed.get("id").getAsInt();
        c.on = text(seed, on);
        c.pid = seed.get("pid").getAsInt();
        c.user = seeded(text(seed, "user"));
        c.content = text(seed, "content");
        c.create_time = text(seed, "create_time");
        return c;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Post post(String id) {
        return posts.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().orElse(null);
    }

    private Post need(Request request) throws Refusal {
        Post post = post(request.need("id", "缺少帖子"));
        if (post == null) {
            throw new Refusal("帖子不存在");
        }
        return post;
    }

    private Answer types(Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        types.forEach((id, name) -> list.add(Map.of("id", id, "name", name, "thumb", "")));
        return new Answer("", list);
    }

    // ---- uploads

    /**
     * The path of a picture that UPLOAD_PHOTO (Profile) took, by the id it answered; null when none.
     */
    private String photo(String id) {
        String path = "uploads/" + id.trim() + ".jpg";
        return server.uploads.containsKey(path) ? path : null;
    }

    private Answer storageKeys(Request request) throws Refusal {
        server.accounts().need(request);
        // Each call adds a fresh key id to storageKeys, and none is ever removed. So unlike OSS
        // temporary (STS) credentials, which expire, a key handed out here stays valid for as long
        // as the server runs. The secret and security token are random and are never stored.
        String keyId = "STS." + Long.toHexString(random.nextLong());
        storageKeys.add(keyId);
        Map<String, String> keys = new HashMap<>();
        keys.put("domain", System.getProperty("locallife.http"));
        keys.put("bucket", BUCKET);
        keys.put("AccessKeyId", keyId);
        keys.put("AccessKeySecret", Long.toHexString(random.nextLong()));
        keys.put("SecurityToken", Long.toHexString(random.nextLong()));
        return new Answer("", keys);
    }

    /**
     * The cloud storage: PUT /locallife/<key> signed ("OSS <AccessKeyId>:...") with keys it gave out.
     */
    private void putObject(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status;
        synchronized (server) {
            // Only the AccessKeyId between "OSS " and the colon is read. The signature after the
            // colon and the x-oss-security-token header are never checked, whereas OSS recomputes
            // the signature from the secret and rejects a mismatch. A header of "OSS
            // STS.1a2b:anything" passes whenever STS.1a2b was issued.
            String keyId = auth == null ? "" : auth.replaceFirst("^OSS ([^:]*):.*$", "$1");
            // Every method but PUT gets 405 here, unlike OSS, which serves GET and HEAD on a
            // stored object. Uploaded bytes are reachable only through objects, which publish
            // copies into server.uploads.
            if (!exchange.getRequestMethod().equals("PUT")) {
                status = 405;
            } else if (storageDown) {
                status = 503;
            } else if (!storageKeys.contains(keyId)) {
                status = 403;
            } else {
                objects.put(exchange.getRequestURI().getPath().substring(BUCKET.length() + 2), body);
                status = 200;
            }
        }
        String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + (status == 403 ? "AccessDenied" : "ServiceUnavailable")
                + "</Code><Message>refused</Message><RequestId>0</RequestId><HostId>" + BUCKET + "</HostId></Error>";
        byte[] answer = status == 200 ? new byte[0] : error.getBytes(StandardCharsets.UTF_8);
        // The ETag is the hex of Arrays.hashCode of the body rather than the MD5 digest that OSS
        // returns for a simple upload. It is set on refused requests too.
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", "0");
        if (status != 200) {
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    // ---- posts

    private Answer publish(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Post post = new Post();
        post.content = request.need("content", "内容不能为空");
        post.type = request.number("type", 1);
        post.module = request.number("module", MODULE_FIND);
        post.cid = request.param("cid");
        if (post.module == MODULE_FIND && !types.containsKey(post.cid)) {
            throw new Refusal("请选择所属分类");
        }
        if (post.type == 1) {
            for (String id : request.param("banner").split(",")) {
                if (photo(id) != null) {
                    post.banner.add(photo(id));
                }
            }
            if (post.banner.isEmpty()) {
                throw new Refusal("请上传图片或者视频");
            }
        } else {
            post.video_url = request.param("video_url");
            if (!objects.containsKey(post.video_url)) {
                throw new Refusal("请上传图片或者视频");
            }
            post.video_url = "uploads/" + post.video_url;
            server.uploads.put(post.video_url, objects.get(request.param("video_url")));
            post.thumb = photo(request.param("thumb")) == null ? "" : photo(request.param("thumb"));
            post.time = request.number("time", 0);
        }
        post.id = ++lastId;
        post.user = know(user);
        post.create_time = now();
        posts.add(0, post);
        return new Answer("发布成功", Map.of("id", post.id));
    }

    private Map<String, Object> view(Post post, User viewer) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", post.id);
        v.put("user_id", post.user.id);
        v.put("nickname", post.user.user_nickname);
        v.put("avatar", post.user.head_img);
        v.put("cid", post.cid);
        v.put("module", post.module);
        v.put("type", post.type);
        v.put("content", post.content);
        v.put("banner", post.banner.stream().map(Member::url).toList());
        v.put("thumb", Member.url(post.type == 1 && !post.banner.isEmpty() ? post.banner.get(0) : post.thumb));
        v.put("video_url", Member.url(post.video_url));
        v.put("time", post.time);
        v.put("create_time", post.create_time);
        v.put("zan_count", post.likes.size());
        v.put("is_zan", viewer != null && post.likes.contains(viewer.id) ? 1 : 0);
        v.put("comments_count", post.comments_count);
        v.put("url", System.getProperty("locallife.http") + "forum/" + post.id);
        return v;
    }

    private Answer detail(Request request) throws Refusal {
        return new Answer("", view(need(request), server.accounts().user(request)));
    }

    /**
     * The signed-in user, or the one that login_user_id names.
     */
    private User viewer(Request request, String idField) {
        User viewer = server.accounts().user(request);
        return viewer != null ? viewer : byId(request.param(idField));
    }

    private User byId(String id) {
        return server.accounts().users().stream().filter(u -> String.valueOf(u.id).equals(id)).findFirst().orElse(null);
    }

    /**
     * Posts newest first; with post_id (the video feed) the video posts, that one first.
     */
    private Answer list(Request request) throws Refusal {
        if (listsDown) {
            throw new Refusal("服务器繁忙");
        }
        User viewer = viewer(request, "login_user_id");
        String postId = request.param("post_id");
        String q = request.param("q");
        String cid = request.param("cid");
        String userId = request.param("user_id");
        int module = request.number("module", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : posts) {
            if ((module == 0 || post.module == module) && (cid.isEmpty() || post.cid.equals(cid))
                    && (userId.isEmpty() || String.valueOf(post.user.id).equals(userId)) && post.content.contains(q)
                    && (postId.isEmpty() || post.type != 1)) {
                list.add(view(post, viewer));
            }
        }
        list.sort(java.util.Comparator.comparing(v -> !String.valueOf(v.get("id")).equals(postId)));
        return new Answer("", StubServer.page(list, request));
    }

    private Answer delete(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Post post = need(request);
        if (post.user != user) {
            throw new Refusal("只能删除自己的帖子");
        }
        posts.remove(post);
        return new Answer("删除成功", null);
    }

    private Answer like(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Post post = need(request);
        if (post.likes.remove(user.id)) {
            return new Answer("已取消点赞", null);
        }
        post.likes.add(user.id);
        return new Answer("点赞成功", null);
    }

    private Answer report(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Post post = need(request);
        reports.add(post.id + "/" + user.id);
        return new Answer("举报成功，我们会尽快处理", null);
    }

    // ---- follows

    /**
     * The users that the forum has seen (authors, commenters, followers), by id.
     */
    private final Map<Integer, User> known = new HashMap<>();

    private User know(User user) {
        known.put(user.id, user);
        return user;
    }

    private Answer follow(Request request) throws Refusal {
        User user = server.accounts().need(request);
        know(user);
        User other = known.get(request.number("id", 0));
        if (other == null) {
            throw new Refusal("用户不存在");
        }
        if (other == user) {
            throw new Refusal("不能关注自己");
        }
        if (follows.remove(user.id + ">" + other.id)) {
            return new Answer("已取消关注", null);
        }
        follows.add(user.id + ">" + other.id);
        return new Answer("关注成功", null);
    }

    /**
     * A forum user's page: name, avatar, whether the signed-in user follows, posts, follows, fans.
     */
    private Answer userCenter(Request request) throws Refusal {
        User viewer = server.accounts().user(request);
        User user = byId(request.param("user_id"));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        know(user);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("user_nickname", user.user_nickname);
        v.put("user_avatar", user.head_img);
        v.put("is_attention", viewer != null && follows.contains(viewer.id + ">" + user.id) ? "1" : "0");
        v.put("dong_num", posts.stream().filter(p -> p.user == user).count());
        v.put("follow_num", follows.stream().filter(f -> f.startsWith(user.id + ">")).count());
        v.put("fans_num", follows.stream().filter(f -> f.endsWith(">" + user.id)).count());
        return new Answer("", v);
    }

    private Answer followList(Request request) throws Refusal {
        User viewer = server.accounts().user(request);
        String userId = request.need("user_id", "缺少用户");
        boolean fans = request.number("type", 1) == 2;
        List<Map<String, Object>> list = new ArrayList<>();
        for (String pair : follows) {
            String[] ids = pair.split(">");
            if (ids[fans ? 1 : 0].equals(userId)) {
                User u = known.get(Integer.parseInt(ids[fans ? 0 : 1]));
                boolean iFollow = viewer != null && follows.contains(viewer.id + ">" + u.id);
                boolean followsMe = viewer != null && follows.contains(u.id + ">" + viewer.id);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", u.id);
                v.put("nickname", u.user_nickname);
                v.put("avatar", u.head_img);
                v.put("mobile", u.mobile);
                v.put("type", iFollow && followsMe ? "3" : iFollow ? "1" : "2");
                list.add(v);
            }
        }
        return new Answer("", StubServer.page(list, request));
    }

    // ---- comments

    private Comment find(List<Comment> in, String id) throws Refusal {
        for (Comment c : in) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new Refusal("评论不存在");
    }

    private Comment root(List<Comment> in, Comment c) throws Refusal {
        while (c.pid != 0) {
            c = find(in, String.valueOf(c.pid));
        }
        return c;
    }

    private List<Map<String, Object>> thread(List<Comment> in, String on, User viewer) throws Refusal {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = in.size() - 1; i >= 0; i--) {
            Comment top = in.get(i);
            if (top.pid != 0 || !top.on.equals(on)) {
                continue;
            }
            Map<String, Object> v = comment(top, viewer);
            List<Map<String, Object>> replys = new ArrayList<>();
            for (Comment c : in) {
                if (c.pid != 0 && root(in, c) == top) {
                    Comment parent = find(in, String.valueOf(c.pid));
                    Map<String, Object> reply = comment(c, viewer);
                    reply.put("pid", c.pid);
                    reply.put("level", "2");
                    reply.put("p_nickname", parent.user.user_nickname);
                    reply.put("p_avatar", parent.user.head_img);
                    replys.add(reply);
                }
            }
            v.put("replys", replys);
            list.add(v);
        }
        return list;
    }

    private Map<String, Object> comment(Comment c, User viewer) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", String.valueOf(c.id));
        v.put("user_id", String.valueOf(c.user.id));
        v.put("nickname", c.user.user_nickname);
        v.put("avatar", c.user.head_img);
        v.put("content", c.content);
        v.put("create_time", c.create_time);
        v.put("zan_count", String.valueOf(c.likes.size()));
        v.put("is_zan", viewer != null && c.likes.contains(viewer.id) ? "1" : "0");
        v.put("is_self", viewer != null && viewer == c.user ? "1" : "0");
        return v;
    }

    private Comment add(List<Comment> in, String on, int pid, User user, Request request) throws Refusal {
        Comment c = new Comment();
        c.content = request.need("content", "请输入评论内容");
        c.id = ++lastId;
        c.on = on;
        c.pid = pid;
        c.user = know(user);
        c.create_time = now();
        in.add(c);
        return c;
    }

    private Answer commentList(Request request) throws Refusal {
        return new Answer("", StubServer.page(thread(comments, String.valueOf(need(request).id), server.accounts().user(request)), request));
    }

    private Answer comment(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Post post = need(request);
        Comment c = add(comments, String.valueOf(post.id), 0, user, request);
        post.comments_count++;
        return new Answer("评论成功", Map.of("id", String.valueOf(c.id)));
    }

    private Answer reply(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Comment parent = find(comments, request.need("pid", "缺少评论"));
        Comment c = add(comments, parent.on, parent.id, user, request);
        post(parent.on).comments_count++;
        return new Answer("回复成功", Map.of("id", String.valueOf(c.id)));
    }

    private Answer likeComment(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Comment c = find(comments, request.need("id", "缺少评论"));
        if (c.likes.remove(user.id)) {
            return new Answer("已取消点赞", null);
        }
        c.likes.add(user.id);
        return new Answer("点赞成功", null);
    }

    private Answer deleteComment(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Comment c = find(comments, request.need("id", "缺少评论"));
        if (c.user != user) {
            throw new Refusal("只能删除自己的评论");
        }
        List<Comment> gone = new ArrayList<>(List.of(c));
        for (Comment other : comments) {
            if (other.pid != 0 && gone.contains(find(comments, String.valueOf(other.pid)))) {
                gone.add(other);
            }
        }
        comments.removeAll(gone);
        Post post = post(c.on);
        if (post != null) {
            post.comments_count -= gone.size();
        }
        return new Answer("删除成功", null);
    }

    private Answer videoCommentList(Request request) throws Refusal {
        String video = request.need("video_id", "缺少视频");
        return new Answer("", Map.of("list", StubServer.page(thread(videoComments, video, server.accounts().user(request)), request)));
    }

    private Answer videoComment(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Comment c = add(videoComments, request.need("id", "缺少视频"), 0, user, request);
        return new Answer("评论成功", Map.of("id", String.valueOf(c.id)));
    }

    private Answer videoReply(Request request) throws Refusal {
        User user = server.accounts().need(request);
        Comment parent = find(videoComments, request.need("pid", "缺少评论"));
        Comment c = add(videoComments, parent.on, parent.id, user, request);
        return new Answer("回复成功", Map.of("id", String.valueOf(c.id)));
    }

    // ---- the video feed

    private final com.google.gson.JsonArray videos;
    private final Map<String, Set<Integer>> videoLikes = new HashMap<>();

    /**
     * The home videos, video_id first, with the likes and comments that they have now.
     */
    private Answer videoFeed(Request request) {
        User viewer = viewer(request, "user_id");
        String first = request.param("video_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : videos) {
            JsonObject video = e.getAsJsonObject().deepCopy();
            String id = text(video, "id");
            Set<Integer> likes = videoLikes.getOrDefault(id, Set.of());
            video.addProperty("zan_count", String.valueOf(likes.size()));
            video.addProperty("is_zan", viewer != null && likes.contains(viewer.id) ? "1" : "0");
            long comments = videoComments.stream().filter(c -> c.on.equals(id)).count();
            // a video without comments has an empty count
            video.addProperty("comments_count", comments == 0 ? "" : String.valueOf(comments));
            video.addProperty("video_url", Member.url(text(video, "video_url")));
            list.add(video);
        }
        list.sort(java.util.Comparator.comparing(v -> !text(v, "id").equals(first)));
        return new Answer("", StubServer.page(list, request));
    }

    private Answer likeVideo(Request request) throws Refusal {
        User user = server.accounts().need(request);
        String id = request.need("video_id", "缺少视频");
        boolean known = false;
        for (JsonElement e : videos) {
            known |= text(e, "id").equals(id);
        }
        if (!known) {
            throw new Refusal("视频不存在");
        }
        Set<Integer> likes = videoLikes.computeIfAbsent(id, k -> new HashSet<>());
        boolean liked = likes.add(user.id) || !likes.remove(user.id);
        return new Answer(liked ? "点赞成功" : "已取消点赞", Map.of("is_zan", liked ? "1" : "0", "zan_count", likes.size()));
    }

    static class Post {
        int id;
        User user;
        int module;
        String cid = "";
        int type;
        String content;
        List<String> banner = new ArrayList<>();
        String thumb = "";
        String video_url = "";
        int time;
        String create_time;
        Set<Integer> likes = new HashSet<>();
        int comments_count;
    }

    static class Comment {
        int id;
        String on;
        int pid;
        User user;
        String content;
        String create_time;
        Set<Integer> likes = new HashSet<>();
    }
}
