// Stand-in replacement for the app's API server (the JSON API behind network.Api / ApiClient), which
// cannot be had. A small working server on the loopback interface (127.0.0.1) only: it answers every Api
// path from its own data, the videos and notices in seed.json plus what clients send it (members,
// favorites, history, comments, complaints, suggestions). No canned answers. Not the real service.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Replies on these paths carry a numeric code (BaseEntity); all others a string code (BaseInfo). */
    private static final Set<String> NUMERIC_CODE = new HashSet<>(Arrays.asList("searchData", "noticeList",
            "clearAllNoticeRecord", "noticecCount", "myComments", "deleteMyCommentsOne", "commentList", "addLike",
            "comment", "commentount"));
    /** These paths need a known memberId with its current token, else code -1006. */
    private static final Set<String> MEMBER_ONLY = new HashSet<>(Arrays.asList("getLogoutInfo",
            "getChangeUserInfo", "getChangeAvatarInfo", "getFavoriteInfo", "getCancelFavoriteInfo",
            "getFavoriteListInfo", "noticeList", "clearAllNoticeRecord", "noticecCount", "historylist",
            "deleteHistoryOne", "myComments", "deleteMyCommentsOne", "comment", "addLike"));
    /** Signed parameters per path, in the order the client joins them ("k1=v1&k2=v2", absent = "null"). */
    private static final Map<String, String[]> SIGNED = new HashMap<>();

    static {
        signed("ts,page,size,sort", "getVideoListInfo");
        signed("ts,videoId", "getVideoDetailInfo", "getFavoriteInfo", "getCancelFavoriteInfo", "deleteHistoryOne",
                "commentount");
        signed("ts,keyword,page,size", "searchData");
        signed("identifier,ts,name,email,gender,avatar,sourceType", "getLoginInfo");
        signed("ts", "getLogoutInfo", "clearAllNoticeRecord", "noticecCount", "comment", "getComplaintInfo");
        signed("ts,nickname,birthday,sex", "getChangeUserInfo");
        signed("ts,page,size", "getFavoriteListInfo", "noticeList", "historylist", "myComments");
        signed("ts,commentId", "deleteMyCommentsOne");
        signed("ts,videoId,page,size", "commentList");
        signed("ts,videoId,commentId", "addLike");
    }

    private static void signed(String keys, String... paths) {
        for (String path : paths) {
            SIGNED.put(path, keys.split(","));
        }
    }

    public static class Member {
        public String memberId, identifier, token, nickname, email, sex, birthday, avatar;
        public int sourceType;
        /** Size in bytes of the last avatar upload body. */
        public long avatarBytes;
        /** Video ids, most recent first. */
        public final List<String> favorites = new ArrayList<>(), history = new ArrayList<>();
        final Set<Integer> readNotices = new HashSet<>(), clearedNotices = new HashSet<>();
    }

    public static class Comment {
        /** parentId is null for a top-level comment; refReplyId names the reply a reply answers. */
        public String commentId, videoId, memberId, parentId, refReplyId, text;
        public long time;
        public final Set<String> likes = new HashSet<>();
    }

    static class Video {
        String id, title, introduction, description, date;
        List<String> tags, categories, rates, episodes;
        int viewCount;
    }

    static class Notice {
        String noticeType, noticeTitle, noticeMessage, jumpUrl, videoId;
        long receiveTime;
    }

    static class Seed {
        List<Video> videos;
        List<Notice> notices;
    }

    private final HttpServer http;
    private final List<Video> videos;
    private final List<Notice> notices;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Map<String, String>> complaints = new ArrayList<>(), suggestions = new ArrayList<>();
    private int nextId;

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            Seed seed = GSON.fromJson(r, Seed.class);
            videos = seed.videos;
            notices = seed.notices;
        }
        notices.sort((a, b) -> Long.compare(b.receiveTime, a.receiveTime));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Member member(String memberId) {
        return members.get(memberId);
    }

    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    public synchronized List<Comment> comments() {
        return new ArrayList<>(comments);
    }

    /** Complaint bodies as sent (videoId, complaintReason, otherReasonMsg) plus the sender's memberId. */
    public synchronized List<Map<String, String>> complaints() {
        return new ArrayList<>(complaints);
    }

    /** Suggestion bodies as sent (suggestion, complaintReason) plus the sender's memberId. */
    public synchronized List<Map<String, String>> suggestions() {
        return new ArrayList<>(suggestions);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Video cover = path.startsWith("cover/") && path.endsWith(".png")
                    ? video(path.substring(6, path.length() - 4)) : null;
            if (cover != null) {
                send(ex, 200, "image/png", coverPng(cover));
                return;
            }
            Object[] reply = reply(path, query(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()));
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Object code = NUMERIC_CODE.contains(path) ? reply[0] : String.valueOf(reply[0]);
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(map("code", code, "msg", reply[1], "data", reply[2])).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Answers one Api call as {code, msg, data}, or null for an unknown path. */
    private Object[] reply(String path, Map<String, List<String>> q, byte[] body) {
        String[] keys = SIGNED.get(path);
        if (keys != null) {
            StringBuilder sb = new StringBuilder();
            for (String k : keys) {
                sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(param(q, k));
            }
            if (!md5(sb.toString()).equals(param(q, "sign"))) {
                return fail(-1001, "sign error");
            }
        }
        Member me = members.get(param(q, "memberId"));
        if (me != null && (me.token == null || !me.token.equals(param(q, "token")))) {
            me = null;
        }
        if (me == null && MEMBER_ONLY.contains(path)) {
            return fail(-1006, "please log in");
        }
        String videoId = param(q, "videoId");
        Video v = video(videoId);
        int page = num(param(q, "page")), size = num(param(q, "size"));
        switch (path) {
            case "getVideoListInfo":
                return ok(briefs(page(videoList(q), page, size)));
            case "getVideoDetailInfo": {
                if (v == null) {
                    return fail(-1004, "no such video");
                }
                if (me != null) {
                    me.history.remove(v.id);
                    me.history.add(0, v.id);
                }
                List<Object> episodes = new ArrayList<>();
                for (int i = 0; i < v.episodes.size(); i++) {
                    episodes.add(map("title", "第" + (i + 1) + "集", "videoId", v.episodes.get(i)));
                }
                return ok(map("id", v.id, "title", v.title, "description", v.description,
                        "episode", v.episodes.size(), "tags", v.tags, "commentCount", topComments(v.id).size(),
                        "isFavorite", favorite(me, v), "detailList", episodes));
            }
            case "searchData": {
                String keyword = param(q, "keyword") == null ? "" : param(q, "keyword").trim();
                Pattern pattern = Pattern.compile(Pattern.quote(keyword),
                        Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                List<Video> found = new ArrayList<>();
                for (Video each : videos) {
                    if (!keyword.isEmpty() && !isTest(each) && pattern.matcher(each.title).find()) {
                        found.add(each);
                    }
                }
                List<Object> result = new ArrayList<>();
                for (Video each : page(found, page, size)) {
                    String title = pattern.matcher(each.title).replaceAll("<strong>$0</strong>");
                    result.add(map("id", each.id, "title", title, "cover", coverUrl(each.id),
                            "introduction", each.introduction, "description", each.description,
                            "episode", each.episodes.size(), "tags", each.tags, "viewCount", each.viewCount,
                            "isFavorite", favorite(me, each)));
                }
                return ok(map("result", result));
            }
            case "getLoginInfo": {
                String identifier = param(q, "identifier");
                if (identifier == null || identifier.isEmpty()) {
                    return fail(-1002, "identifier missing");
                }
                Member m = members.values().stream().filter(x -> identifier.equals(x.identifier)).findFirst()
                        .orElse(null);
                if (m == null) {
                    m = new Member();
                    m.memberId = "m" + (++nextId);
                    m.identifier = identifier;
                    m.nickname = param(q, "name");
                    m.email = param(q, "email");
                    m.sex = param(q, "gender");
                    m.avatar = param(q, "avatar");
                    m.sourceType = num(param(q, "sourceType"));
                    members.put(m.memberId, m);
                }
                m.token = UUID.randomUUID().toString();
                return ok(map("memberId", m.memberId, "token", m.token, "nickname", m.nickname, "avatar", m.avatar,
                        "birth", m.birthday, "email", m.email, "sex", m.sex));
            }
            case "getLogoutInfo":
                me.token = null;
                return ok(null);
            case "getChangeUserInfo":
                me.nickname = or(param(q, "nickname"), me.nickname);
                me.birthday = or(param(q, "birthday"), me.birthday);
                me.sex = or(param(q, "sex"), me.sex);
                return ok(map("nickname", me.nickname));
            case "getChangeAvatarInfo":
                me.avatarBytes = body.length;
                return ok(map());
            case "getFavoriteInfo":
                if (v == null) {
                    return fail(-1004, "no such video");
                }
                if (!me.favorites.contains(v.id)) {
                    me.favorites.add(0, v.id);
                }
                return ok(null);
            case "getCancelFavoriteInfo":
                drop(me.favorites, videoId);
                return ok(null);
            case "getFavoriteListInfo":
                return ok(briefs(page(videosOf(me.favorites), page, size)));
            case "historylist":
                return ok(briefs(page(videosOf(me.history), page, size)));
            case "deleteHistoryOne":
                drop(me.history, videoId);
                return ok(null);
            case "noticeList": {
                List<Integer> shown = page(visibleNotices(me), page, size);
                List<Object> list = new ArrayList<>();
                for (int i : shown) {
                    Notice n = notices.get(i);
                    list.add(map("noticeType", n.noticeType, "noticeTitle", n.noticeTitle,
                            "noticeMessage", n.noticeMessage, "receiveTime", n.receiveTime,
                            "isRead", me.readNotices.contains(i) ? 1 : 0,
                            "cover", n.videoId == null ? null : coverUrl(n.videoId), "jumpUrl", n.jumpUrl,
                            "videoId", n.videoId));
                }
                me.readNotices.addAll(shown);
                return ok(list);
            }
            case "clearAllNoticeRecord":
                me.clearedNotices.addAll(visibleNotices(me));
                return ok(null);
            case "noticecCount": {
                List<Integer> unread = visibleNotices(me);
                unread.removeAll(me.readNotices);
                return ok(map("count", unread.size()));
            }
            case "myComments": {
                List<Comment> mine = new ArrayList<>();
                for (Comment c : comments) {
                    if (c.memberId.equals(me.memberId)) {
                        mine.add(0, c);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Comment c : page(mine, page, size)) {
                    list.add(map("commentId", c.commentId, "comment", c.text, "commentTime", c.time,
                            "commentUser", map("nickname", me.nickname, "avatar", me.avatar), "videoId", c.videoId,
                            "title", video(c.videoId).title, "cover", coverUrl(c.videoId)));
                }
                return ok(list);
            }
            case "deleteMyCommentsOne": {
                String id = param(q, "commentId");
                Set<String> gone = new HashSet<>();
                for (Comment c : comments) {
                    if (c.memberId.equals(me.memberId) && (id == null || id.equals(c.commentId))) {
                        gone.add(c.commentId);
                    }
                }
                if (id != null && gone.isEmpty()) {
                    return fail(-1004, "no such comment");
                }
                comments.removeIf(c -> gone.contains(c.commentId) || gone.contains(c.parentId));
                return ok(null);
            }
            case "commentList": {
                List<Comment> top = topComments(videoId);
                Collections.reverse(top);
                List<Object> list = new ArrayList<>();
                for (Comment c : page(top, page, size)) {
                    list.add(circle(c, me));
                }
                return ok(list);
            }
            case "comment": {
                Map<String, String> fields = json(body);
                Video target = video(fields.get("videoId"));
                Comment parent = "1".equals(fields.get("commentType")) ? null : comment(fields.get("commentId"));
                if (target == null || fields.get("comment") == null || !"1".equals(fields.get("commentType"))
                        && (parent == null || parent.parentId != null || !parent.videoId.equals(target.id))) {
                    return fail(-1002, "bad comment");
                }
                Comment c = new Comment();
                c.commentId = "c" + (++nextId);
                c.videoId = target.id;
                c.memberId = me.memberId;
                c.parentId = parent == null ? null : parent.commentId;
                c.refReplyId = fields.get("refReplyId");
                c.text = new String(Base64.getMimeDecoder().decode(fields.get("comment")), StandardCharsets.UTF_8);
                c.time = System.currentTimeMillis();
                comments.add(c);
                return ok(circle(parent == null ? c : parent, me));
            }
            case "addLike": {
                Comment c = comment(param(q, "commentId"));
                if (c == null) {
                    return fail(-1004, "no such comment");
                }
                c.likes.add(me.memberId);
                return ok(map("likeNum", c.likes.size()));
            }
            case "commentount":
                return ok(map("commentCount", topComments(videoId).size()));
            case "getSuggestionInfo":
            case "getComplaintInfo": {
                Map<String, String> fields = json(body);
                if (path.equals("getComplaintInfo") && video(fields.get("videoId")) == null) {
                    return fail(-1004, "no such video");
                }
                fields.put("memberId", me == null ? null : me.memberId);
                (path.equals("getComplaintInfo") ? complaints : suggestions).add(fields);
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** Videos whose rates hold every asked rate and that match every asked category, in the asked order. */
    private List<Video> videoList(Map<String, List<String>> q) {
        List<String> rates = values(q, "rate"), categories = values(q, "category");
        boolean test = categories.removeIf("test"::equals);
        List<Video> list = new ArrayList<>();
        for (Video v : videos) {
            if (isTest(v) == test && v.rates.containsAll(rates)
                    && categories.stream().allMatch(c -> inCategory(v, c))) {
                list.add(v);
            }
        }
        Comparator<Video> order = "newest".equals(param(q, "sort"))
                ? Comparator.comparing((Video v) -> v.date) : Comparator.comparingInt((Video v) -> v.viewCount);
        list.sort(order.reversed());
        return list;
    }

    /**
     * A country or style id must be among the video's categories. Year filters, as the app's year tabs
     * give them: one of the last three years alone, "2011-(this year - 3)", "2000" for 2000-2010, and
     * "otherYear" for earlier.
     */
    private static boolean inCategory(Video v, String category) {
        int year = Integer.parseInt(v.date.substring(0, 4)), now = LocalDate.now().getYear();
        if (category.equals("otherYear")) {
            return year < 2000;
        }
        if (!category.matches("\\d{4}")) {
            return v.categories.contains(category);
        }
        int askedYear = Integer.parseInt(category);
        return askedYear == 2000 ? year >= 2000 && year <= 2010 : askedYear <= now - 3 ? year >= 2011 && year <= askedYear : year == askedYear;
    }

    private Map<String, Object> circle(Comment c, Member me) {
        List<Object> replies = new ArrayList<>();
        for (Comment r : comments) {
            if (c.commentId.equals(r.parentId)) {
                replies.add(map("commentId", r.commentId, "comment", r.text, "commentUser", user(r.memberId)));
            }
        }
        return map("commentId", c.commentId, "comment", c.text, "commentTime", c.time,
                "commentUser", user(c.memberId), "likeNum", c.likes.size(),
                "like", me != null && c.likes.contains(me.memberId), "replyList", replies);
    }

    private Map<String, Object> user(String memberId) {
        Member m = members.get(memberId);
        return map("memberId", memberId, "nickname", m.nickname, "avatar", m.avatar);
    }

    /** Top-level comments on the video, oldest first. */
    private List<Comment> topComments(String videoId) {
        return comments.stream().filter(c -> c.parentId == null && c.videoId.equals(videoId))
                .collect(Collectors.toList());
    }

    private Comment comment(String id) {
        return comments.stream().filter(c -> c.commentId.equals(id)).findFirst().orElse(null);
    }

    private Video video(String id) {
        return videos.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    private List<Video> videosOf(List<String> ids) {
        return ids.stream().map(this::video).collect(Collectors.toList());
    }

    private List<Object> briefs(List<Video> list) {
        return list.stream().map(v -> map("id", v.id, "title", v.title, "cover", coverUrl(v.id)))
                .collect(Collectors.toList());
    }

    private List<Integer> visibleNotices(Member me) {
        return IntStream.range(0, notices.size()).filter(i -> !me.clearedNotices.contains(i)).boxed()
                .collect(Collectors.toList());
    }

    private String coverUrl(String videoId) {
        return baseUrl() + "cover/" + videoId + ".png";
    }

    /** A plain placeholder cover: one solid colour per video. */
    private byte[] coverPng(Video v) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(videos.indexOf(v) / (float) videos.size(), 0.5f, 0.85f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean isTest(Video v) {
        return v.categories.contains("test");
    }

    private static int favorite(Member me, Video v) {
        return me != null && me.favorites.contains(v.id) ? 1 : 0;
    }

    /** Removes one id, or all when id is absent. */
    private static void drop(List<String> ids, String id) {
        if (id == null) {
            ids.clear();
        } else {
            ids.remove(id);
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min(all.size(), Math.max(0L, (long) page * size));
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + (long) Math.max(size, 0))));
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "success", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> json(byte[] body) {
        Map<String, String> m = GSON.fromJson(new String(body, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType());
        return m == null ? new LinkedHashMap<>() : new LinkedHashMap<>(m);
    }

    private static String param(Map<String, List<String>> q, String key) {
        List<String> list = q.get(key);
        return list == null ? null : list.get(0);
    }

    /** The non-empty values of a repeated query parameter. */
    private static List<String> values(Map<String, List<String>> q, String key) {
        return q.getOrDefault(key, Collections.emptyList()).stream().filter(s -> !s.isEmpty())
                .collect(Collectors.toList());
    }

    private static String or(String value, String fallback) {
        return value == null ? fallback : value;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int i = part.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), "UTF-8");
                q.computeIfAbsent(k, x -> new ArrayList<>())
                        .add(i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
