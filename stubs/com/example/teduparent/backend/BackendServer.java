// Stand-in for the app's backend at Http.baseUrl (user/?method=…, user/?ct=…&ac=…), its SMS gateway,
// media host and web pages: one in-memory store seeded from backend-data.json beside this file.
// theatre.submitTheatre composes a work's clips into one video by joining their bytes; the real
// service's video composer is a renderer and is not rebuilt.
package com.example.teduparent.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {
    static final String DATA = "stubs/com/example/teduparent/backend/backend-data.json";
    static final Set<String> NEED_LOGIN = new HashSet<>(Arrays.asList("user.sdkTokenLogin", "user.babyInformation",
            "user.bindPhone", "index.index", "book.submitWorks", "book.works", "index.applyAuditionList", "index.applyAudition",
            "class.userVideoStatus", "user.share", "theatre.myTheatre", "theatre.deleteTheatre", "theatre.submitTheatre",
            "theatre.uploadVideo", "evaluating.submitResult", "evaluating.uploadImage", "course.studyTab", "class.infoList",
            "class.configList", "setting.index", "user.childrenInfo", "user.integralDetailed", "index.courseConsume",
            "user.updateBabyInformation", "user.addressList", "user.addressAdd", "user.addressUpdate", "user.addressDel",
            "user.exchange", "setting.messageList", "setting.setMessage"));

    /** The store: the data file's tree, changed by the calls. */
    public final JsonObject data;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String base;

    private BackendServer(String base, String dataFile) throws IOException {
        this.base = base;
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.json");
        if (dataFile != null || in == null) in = new FileInputStream(dataFile != null ? dataFile : DATA);
        try (InputStream s = in) {
            // The store lives only in memory. Calls change this tree, but nothing is written back
            // to the data file, so restarting the server restores the seeded state. Every "{base}"
            // in the file becomes this server's own address, so the seeded media links point back
            // here.
            data = JsonParser.parseString(new String(s.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        }
    }

    /** Starts a server with the bundled data on the loopback interface; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return start(port, null);
    }

    static BackendServer start(int port, String dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer b = new BackendServer("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/", dataFile);
        b.server = http;
        http.createContext("/", b::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Backend stand-in at " + b.baseUrl() + "  (web pages at " + b.baseUrl() + "web/)");
    }

    public void stop() {
        server.stop(0);
    }

    /** Value for Http.baseUrl; Http.basewebUrl is this plus "web/". */
    public String baseUrl() {
        return base;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = file(path);
            if (path.startsWith("/user")) {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
                else parseForm(new String(body, StandardCharsets.UTF_8), p);
                if (p.get("sdk_token") == null && ex.getRequestHeaders().getFirst("sessionId") != null) p.put("sdk_token", ex.getRequestHeaders().getFirst("sessionId"));
                String method = p.containsKey("method") ? p.get("method") : p.get("ct") + "." + p.get("ac");
                JsonObject reply;
                // All calls run one at a time under this lock, because they read and change the
                // shared JSON store, which has no locking of its own. Only the request parsing
                // above runs in parallel.
                synchronized (this) {
                    reply = call(method, p, files);
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (file != null) {
                send(ex, 200, type(path), file);
            } else {
                // Any path outside /user and the media host, web pages included, gets the same
                // placeholder page with status 200. The page only shows the path with '<' removed,
                // not real page content.
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>TEdu</title></head><body><h1>TEdu</h1><p>"
                        + path.replace("<", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The media host's content type for the path. */
    private static String type(String path) {
        if (path.startsWith("/uploads/")) return "application/octet-stream";
        // Paths ending in jpg, jpeg or gif are also labelled image/png, because file() generates a
        // PNG for every image path. Likewise, every audio extension is labelled audio/wav.
        if (path.matches(".*\\.(png|jpg|jpeg|gif)")) return "image/png";
        if (path.matches(".*\\.(mp3|wav|m4a|aac)")) return "audio/wav";
        return "video/mp4";
    }

    /** The media host's file at the path (/uploads/… or /media/…), or null. */
    private byte[] file(String path) {
        if (path.startsWith("/uploads/")) return uploads.get(path);
        if (!path.startsWith("/media/")) return null;
        switch (type(path)) {
            case "image/png":
                // A /media/ image is never a stored file. It is a generated 16×16 single-colour
                // PNG whose colour is the low 24 bits of the path's hash, so the same path always
                // gives the same colour.
                return png(path.substring(7).hashCode() & 0xffffff);
            case "audio/wav":
                // Every audio path returns the same silent clip, whatever file it names.
                return wav();
            default:
                // Every other /media/ path returns this one fixed 16-byte array, not the named
                // video's content.
                return new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            if (file != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                p.put(name + ".filename", file);
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    // ---- envelope and small helpers ----

    static JsonObject ok(Object d) {
        JsonObject r = new JsonObject();
        r.addProperty("state", "1");
        r.addProperty("code", "200");
        r.addProperty("msg", "success");
        r.add("data", d instanceof JsonElement ? (JsonElement) d : new Gson().toJsonTree(d));
        return r;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("state", "0");
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    JsonArray arr(String table) {
        return data.getAsJsonArray(table);
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> f) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (f.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
        return r;
    }

    static JsonArray page(JsonArray a, Map<String, String> p, String sizeKey) {
        int page = num(p.get("page"), 1), size = num(p.get(sizeKey), 10);
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < a.size() && i < page * size; i++) r.add(a.get(i));
        return r;
    }

    static int num(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }

    static boolean given(String s) {
        return s != null && !s.isEmpty();
    }

    static String now() {
        return time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static String time(long t, String f) {
        return new SimpleDateFormat(f).format(new Date(t));
    }

    String url(String path, byte[] content) {
        uploads.put("/uploads/" + path, content);
        return base + "uploads/" + path;
    }

    // ---- users, sessions, codes ----

    JsonObject user(String token) {
        String id = given(token) && data.getAsJsonObject("tokens").has(token) ? s(data.getAsJsonObject("tokens"), token) : null;
        return id == null ? null : find(arr("users"), "user_id", id);
    }

    String issueToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        data.getAsJsonObject("tokens").addProperty(t, s(u, "user_id"));
        return t;
    }

    void checkCode(String phone, String code) {
        if (!given(code) || !code.equals(codes.get(phone))) throw new Fail("303", "验证码错误");
    }

    JsonObject newUser(String phone, String openid) {
        int id = 1001;
        for (JsonElement e : arr("users")) id = Math.max(id, num(s(e.getAsJsonObject(), "user_id"), 0) + 1);
        JsonObject u = obj("user_id", "" + id, "username", phone, "password", "", "nick_name", phone.isEmpty() ? "微信用户" : phone,
                "openid", openid, "surplus_class_hour", 0, "integral", 0, "integral_log", new JsonArray(), "class_hours", new JsonArray(),
                "consume", new JsonArray(), "addresses", new JsonArray(), "orders", new JsonArray(), "works", new JsonObject(),
                "theatres", new JsonArray(), "answers", new JsonObject(), "progress", new JsonObject(), "read", new JsonArray());
        arr("users").add(u);
        return u;
    }

    /** The fields of LoginCodeDto, LoginWXDto and BindPhoneDto. */
    JsonObject login(JsonObject u, String token) {
        JsonObject c = u.has("child") ? u.getAsJsonObject("child") : new JsonObject();
        JsonObject r = obj("user_id", s(u, "user_id"), "username", s(u, "username"), "nick_name", s(u, "nick_name"), "sdk_token", token,
                "is_addChildren", u.has("child") ? 1 : 0, "is_setPwd", s(u, "password").isEmpty() ? 0 : 1, "is_offline", num(s(u, "is_offline"), 0),
                "first_wx", s(u, "username").isEmpty() ? 1 : 0, "open_type", s(u, "openid").isEmpty() ? "" : "wx");
        for (String k : new String[]{"nickname_zh", "nickname_en", "headimgurl", "sex", "en_level", "age"}) r.addProperty(k, s(c, k));
        return r;
    }

    void points(JsonObject u, int value, String event) {
        u.addProperty("integral", u.get("integral").getAsInt() + value);
        u.getAsJsonArray("integral_log").add(obj("type", value >= 0 ? "1" : "2", "event", event, "value", "" + Math.abs(value), "created_at", now()));
    }

    JsonObject progress(JsonObject u, String courseHourId) {
        JsonObject p = u.getAsJsonObject("progress");
        if (!p.has(courseHourId)) p.add(courseHourId, new JsonObject());
        return p.getAsJsonObject(courseHourId);
    }

    /** A lesson row (CourseDetailDto) with the user's finish_* flags. */
    JsonObject lesson(JsonObject ch, JsonObject u) {
        JsonObject r = ch.deepCopy(), pr = u == null ? new JsonObject() : progress(u, s(ch, "id"));
        boolean all = true;
        for (String[] f : new String[][]{{"finish_ready_video", "id"}, {"finish_after_game", "is_game"}, {"finish_test", "subject_id"},
                {"finish_theatre", "theatre_id"}, {"finish_ai", "ai_url"}}) {
            String done = pr.has(f[0]) ? "1" : "0";
            r.addProperty(f[0], done);
            String need = s(ch, f[1]);
            if (done.equals("0") && !need.isEmpty() && !need.equals("0")) all = false;
        }
        if (u != null && s(u.getAsJsonObject("answers"), s(ch, "subject_id")).length() > 0) r.addProperty("finish_test", "1");
        r.addProperty("finish_all", all ? "1" : "0");
        return r;
    }

    long begin(JsonObject ch) {
        return started + ch.get("begin_min").getAsLong() * 60000;
    }

    JsonObject classHour(String id) {
        JsonObject ch = find(arr("class_hours"), "class_hour_id", id);
        if (ch == null) throw new Fail("404", "课时不存在");
        return ch;
    }

    int unread(JsonObject u) {
        int n = 0;
        for (JsonElement m : arr("messages")) if (u == null || !u.getAsJsonArray("read").contains(m.getAsJsonObject().get("id"))) n++;
        return n;
    }

    // ---- the calls ----

    JsonObject call(String m, Map<String, String> p, Map<String, byte[]> files) {
        JsonObject u = user(p.get("sdk_token"));
        if (u == null && NEED_LOGIN.contains(m)) {
            return p.getOrDefault("sdk_token", "").isEmpty() ? fail("401", "请先登录") : fail("150", "登录已失效，请重新登录");
        }
        try {
            switch (m) {
                case "smsCode.send": {
                    String phone = p.getOrDefault("phone", ""), type = p.getOrDefault("type", "");
                    if (!phone.matches("1\\d{10}")) return fail("301", "请输入正确的手机号");
                    boolean known = find(arr("users"), "username", phone) != null;
                    if (!known && (type.equals("login") || type.equals("editpwd"))) return fail("302", "该手机号未注册");
                    if (known && type.equals("reg")) return fail("304", "该手机号已注册");
                    // No message is sent. The six-digit code (from 000000 to 999999) is stored as
                    // the phone's latest code and printed to standard output, and lastCode()
                    // exposes it. A new send replaces the old code, and a stored code stays valid
                    // for any number of checks until it is replaced.
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(phone, code);
                    System.out.println("[backend SMS] " + phone + " code " + code + " (" + type + ")");
                    return ok(new JsonArray());
                }
                case "user.loginByCode": {
                    String phone = p.getOrDefault("username", "");
                    checkCode(phone, p.get("code"));
                    JsonObject v = find(arr("users"), "username", phone);
                    if (v == null && !"1".equals(p.get("reg"))) return fail("302", "该手机号未注册");
                    if (v == null) v = newUser(phone, "");
                    return ok(login(v, issueToken(v)));
                }
                case "user.login": {
                    JsonObject v = find(arr("users"), "username", p.getOrDefault("username", ""));
                    if (v == null) return fail("302", "该手机号未注册");
                    if (s(v, "password").isEmpty() || !s(v, "password").equals(p.get("password"))) return fail("305", "账号或密码错误");
                    return ok(login(v, issueToken(v)));
                }
                case "user.sdkTokenLogin":
                    return ok(login(u, p.get("sdk_token")));
                case "user.openLogin": {
                    // The WeChat code stands for the WeChat account: the same code is the same account.
                    String openid = p.getOrDefault("auth", "");
                    if (openid.isEmpty()) return fail("305", "微信授权失败");
                    JsonObject v = find(arr("users"), "openid", openid);
                    if (v == null) v = newUser("", openid);
                    return ok(login(v, issueToken(v)));
                }
                case "user.bindPhone": {
                    String phone = p.getOrDefault("phone", "");
                    checkCode(phone, p.get("code"));
                    JsonObject v = find(arr("users"), "username", phone);
                    if (v != null && v != u) {
                        if (!s(v, "openid").isEmpty()) return fail("306", "该手机号已绑定其他微信");
                        v.addProperty("openid", s(u, "openid"));
                        arr("users").remove(u);
                        return ok(login(v, issueToken(v)));
                    }
                    u.addProperty("username", phone);
                    return ok(login(u, p.get("sdk_token")));
                }
                case "user.editPwdByPhone": {
                    String phone = p.getOrDefault("username", "");
                    checkCode(phone, p.get("code"));
                    JsonObject v = find(arr("users"), "username", phone);
                    if (v == null) return fail("302", "该手机号未注册");
                    if (p.getOrDefault("password", "").length() < 6) return fail("307", "密码不能少于6位");
                    v.addProperty("password", p.get("password"));
                    return ok(login(v, issueToken(v)));
                }
                case "user.babyInformation":
                case "user.updateBabyInformation": {
                    if (!u.has("child")) u.add("child", obj("children_id", "9" + s(u, "user_id"), "nickname_zh", "", "nickname_en", "", "age", "",
                            "sex", "", "en_level", "", "column_id", "11", "headimgurl", "", "self_testing", "0",
                            "tencent_user_id", "student_9" + s(u, "user_id"), "tencent_user_token", "sig_9" + s(u, "user_id")));
                    JsonObject c = u.getAsJsonObject("child");
                    for (String k : new String[]{"column_id", "age", "en_level", "nickname_zh", "nickname_en", "sex"})
                        if (p.get(k) != null) c.addProperty(k, p.get(k));
                    if (p.get("headimgurl") != null && !p.get("headimgurl").isEmpty()) c.addProperty("headimgurl", p.get("headimgurl"));
                    // The onboarding screen sends the Chinese name URL-encoded once more.
                    if (m.equals("user.babyInformation") && p.get("nickname_zh") != null) c.addProperty("nickname_zh", URLDecoder.decode(p.get("nickname_zh"), StandardCharsets.UTF_8));
                    return ok(m.equals("user.babyInformation") ? login(u, p.get("sdk_token")) : info(u));
                }
                case "user.childrenInfo":
                    return ok(info(u));
                case "setting.openScreen":
                    return ok(data.get("open_screen"));
                case "dict.userAgreement":
                    return ok(data.get("agreement"));
                case "setting.checkVersion":
                    return ok(data.get("version"));
                case "setting.urls":
                    return ok(data.get("urls"));
                case "setting.getList":
                    return ok(data.getAsJsonObject("lists").has(p.get("type")) ? data.getAsJsonObject("lists").get(p.get("type")) : new JsonArray());
                case "RmsEvents.event":
                    System.out.println("[backend event] " + p.get("event_type") + " user " + s(u, "user_id"));
                    return ok(new JsonObject());
                case "Token.getQCTempToken":
                    return ok(data.get("cred"));
                case "index.getColumnList": {
                    String parent = given(p.get("column_id")) ? p.get("column_id") : "0";
                    JsonArray r = new JsonArray();
                    for (JsonElement e : filter(arr("columns"), c -> s(c, "parent_id").equals(parent))) r.add(pick(e.getAsJsonObject(), "id", "title", "img"));
                    return ok(r);
                }
                case "index.getColumnDetail": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : filter(arr("course_hours"), c -> s(c, "column_id").equals(p.get("column_id")))) r.add(lesson(e.getAsJsonObject(), u));
                    return ok(r);
                }
                case "index.teacherShowOption": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : filter(arr("options"), o -> (!p.containsKey("id") || s(o, "parent_id").equals(p.get("id")))
                            && (!p.containsKey("type") || s(o, "type").equals(p.get("type"))))) r.add(pick(e.getAsJsonObject(), "id", "title", "img"));
                    return ok(r);
                }
                case "index.getBannerList":
                    return ok(obj("list", filter(arr("banners"), b -> s(b, "type").equals(p.get("type")))));
                case "index.info":
                case "index.index":
                    return ok(home(u));
                case "index.openClass":
                    return ok(page(filter(arr("open_class"), o -> s(o, "type").equals(p.get("type"))
                            && (!given(p.get("second_id")) || p.get("second_id").equals("0") || s(o, "second_id").equals(p.get("second_id")))), p, "pagesize"));
                case "index.meetingGuests": {
                    JsonArray g = filter(arr("guests"), o -> s(o, "sort").equals(p.getOrDefault("sortType", "1")));
                    return ok("all".equals(p.get("type")) ? g : page(g, p, "pagesize"));
                }
                case "index.teacherShow": {
                    JsonArray r = filter(arr("shows"), o -> s(o, "type").equals(p.get("type")) && (!given(p.get("column_id")) || s(o, "column_id").equals(p.get("column_id"))));
                    return ok(page(r, p, "pageSize"));
                }
                case "index.musicLists":
                    return ok(page(filter(arr("songs"), o -> (!given(p.get("type")) || s(o, "type").equals(p.get("type")))
                            && (!given(p.get("levels_id")) || s(o, "level_id").equals(p.get("levels_id")))), p, "perPage"));
                case "index.shareInfo": {
                    JsonObject sh = data.getAsJsonObject("share");
                    return ok(obj("url", base + "web/share/" + p.get("type") + "/" + p.get("id"), "title", s(sh, "title"), "description", s(sh, "description"), "thumbData", s(sh, "thumbData")));
                }
                case "user.share":
                    points(u, data.getAsJsonObject("share").get("points").getAsInt(), "分享");
                    return ok(new JsonObject());
                case "book.levelList": {
                    String t = given(p.get("type")) ? p.get("type") : "0";
                    JsonArray r = new JsonArray();
                    for (JsonElement e : filter(arr("levels"), o -> s(o, "type").equals(t))) r.add(pick(e.getAsJsonObject(), "id", "title"));
                    return ok(r);
                }
                case "book.list":
                    return ok(page(books(b -> !given(p.get("levels_id")) || s(b, "category_id").equals(p.get("levels_id"))), p, "perPage"));
                case "book.works":
                    return ok(page(books(b -> u.getAsJsonObject("works").has(s(b, "book_id"))
                            && (!given(p.get("levels_id")) || s(b, "category_id").equals(p.get("levels_id")))), p, "perPage"));
                case "book.detail": {
                    JsonObject b = find(arr("books"), "book_id", p.getOrDefault("book_id", ""));
                    if (b == null) return fail("404", "绘本不存在");
                    JsonElement w = u == null ? null : u.getAsJsonObject("works").get(s(b, "book_id"));
                    return ok(obj("book_name", s(b, "book_name"), "detail", b.get("detail"), "answer", w == null ? new JsonArray() : w));
                }
                case "book.submitWorks": {
                    String id = p.getOrDefault("book_id", "");
                    if (find(arr("books"), "book_id", id) == null) return fail("404", "绘本不存在");
                    JsonArray answer = new JsonArray();
                    try {
                        for (JsonElement e : JsonParser.parseString(p.getOrDefault("answer", "")).getAsJsonArray())
                            answer.add(e.isJsonObject() ? e : obj("audio", e.getAsString()));
                    } catch (Exception e) {
                        for (String a : p.getOrDefault("answer", "").split(",")) if (!a.isEmpty()) answer.add(obj("audio", a));
                    }
                    if (answer.size() == 0) return fail("308", "请先录音");
                    if (!u.getAsJsonObject("works").has(id)) points(u, 5, "提交绘本作品");
                    u.getAsJsonObject("works").add(id, answer);
                    return ok("提交成功");
                }
                case "index.applyAuditionList": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : arr("class_hours")) {
                        JsonObject ch = e.getAsJsonObject();
                        if (ch.get("audition").getAsBoolean() && begin(ch) > System.currentTimeMillis())
                            r.add(obj("class_id", ch.get("class_id").getAsInt(), "class_hour_id", ch.get("class_hour_id").getAsInt(), "title", s(ch, "title"),
                                    "begin_time", time(begin(ch), "yyyy-MM-dd HH:mm"), "duration", ch.get("duration"), "show_time", time(begin(ch), "MM月dd日 HH:mm") + " " + s(ch, "title"),
                                    "used_total", ch.get("used_total"), "all_total", ch.get("all_total")));
                    }
                    return ok(r);
                }
                case "index.applyAudition": {
                    JsonObject ch = classHour(p.get("class_hour_id"));
                    if (!ch.get("audition").getAsBoolean()) return fail("404", "该课时不可预约");
                    if (u.getAsJsonArray("class_hours").contains(ch.get("class_hour_id"))) return fail("309", "您已预约该课时");
                    if (ch.get("used_total").getAsInt() >= ch.get("all_total").getAsInt()) return fail("310", "该班报名人数已满");
                    ch.addProperty("used_total", ch.get("used_total").getAsInt() + 1);
                    u.getAsJsonArray("class_hours").add(ch.get("class_hour_id"));
                    return ok(new JsonArray());
                }
                case "class.checkClassHourStatus": {
                    JsonObject ch = classHour(p.get("class_hour_id"));
                    long now = System.currentTimeMillis();
                    return ok(now >= begin(ch) - 15 * 60000 && now <= begin(ch) + ch.get("duration").getAsLong() * 60000 ? "1" : "0");
                }
                case "class.infoList": {
                    JsonObject ch = classHour(p.get("class_hour_id")), in = ch.getAsJsonObject("info").deepCopy(), c = child(u);
                    JsonArray st = in.has("students") ? in.remove("students").getAsJsonArray() : new JsonArray();
                    st.add(obj("tencent_user_id", s(c, "tencent_user_id"), "tencent_user_token", s(c, "tencent_user_token"), "nickname_en", s(c, "nickname_en"),
                            "children_id", s(c, "children_id"), "head_portrait", s(c, "headimgurl")));
                    in.add("student_list", st);
                    in.addProperty("user_name", s(c, "tencent_user_id"));
                    in.addProperty("user_sign", s(c, "tencent_user_token"));
                    in.addProperty("nickname_en", s(c, "nickname_en"));
                    in.addProperty("role", given(p.get("role")) ? p.get("role") : "2");
                    return ok(in);
                }
                case "class.configList": {
                    JsonObject ch = classHour(p.get("class_hour_id"));
                    JsonArray r = new JsonArray(), st = ch.getAsJsonObject("info").has("students") ? ch.getAsJsonObject("info").getAsJsonArray("students").deepCopy() : new JsonArray();
                    st.add(obj("children_id", s(child(u), "children_id")));
                    JsonArray config = ch.has("config") ? ch.getAsJsonArray("config") : new JsonArray();
                    for (JsonElement e : st) {
                        String id = s(e.getAsJsonObject(), "children_id");
                        JsonObject c = obj("children_id", id, "is_video", "1", "is_micro", "1", "is_chat", "1", "is_ppt", "0", "is_paint", "0", "trophy", "0");
                        JsonObject seeded = find(config, "children_id", id);
                        if (seeded != null) for (String k : seeded.keySet()) c.add(k, seeded.get(k));
                        r.add(c);
                    }
                    return ok(r);
                }
                case "class.userVideoStatus":
                    progress(u, p.getOrDefault("course_hour_id", "")).addProperty("finish_ready_video", now());
                    return ok(new JsonObject());
                case "class.getAiList":
                    return ok(page(filter(arr("ai_lessons"), o -> !given(p.get("levels_id")) || p.get("levels_id").equals("0") || s(o, "level_id").equals(p.get("levels_id"))), p, "pageSize"));
                case "course.courseList":
                    return ok(obj("list", page(filter(arr("courses"), o -> !given(p.get("type")) || s(o, "type").equals(p.get("type"))), p, "pagesize")));
                case "course.studyTab": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : arr("study_tabs")) r.add(obj("title", s(e.getAsJsonObject(), "title"), "url", s(e.getAsJsonObject(), "url") + "?sdk_token=" + p.get("sdk_token")));
                    return ok(obj("tabList", r));
                }
                case "index.englishBookList":
                    return ok(obj("list", page(filter(arr("english_books"), o -> s(o, "option_id").equals(p.get("option_id"))), p, "pagesize")));
                case "theatre.getTheatreDetail": {
                    JsonObject t = find(arr("theatres"), "course_hour_id", p.getOrDefault("course_hour_id", ""));
                    if (t == null) return fail("404", "该课时没有小戏台");
                    JsonObject r = t.deepCopy();
                    r.addProperty("nickname_en", s(child(u), "nickname_en"));
                    return ok(r);
                }
                case "theatre.uploadVideo":
                case "evaluating.uploadImage": {
                    byte[] f = files.get("file");
                    if (f == null || f.length == 0) return fail("311", "上传失败");
                    String name = UUID.randomUUID() + "_" + p.getOrDefault("file.filename", "file").replaceAll("[^\\w.]", "");
                    JsonObject r = obj("data", url(name, f));
                    // The thumbnail is always a plain single-colour PNG with a fixed colour, not a
                    // frame taken from the uploaded video.
                    if (m.equals("theatre.uploadVideo")) r.addProperty("img", url(name + ".png", png(0x6279FE)));
                    return ok(r);
                }
                case "theatre.submitTheatre": {
                    JsonArray video;
                    try {
                        video = JsonParser.parseString(p.getOrDefault("video", "")).getAsJsonArray();
                    } catch (Exception e) {
                        video = new JsonArray();
                        for (String v : p.getOrDefault("video", "").split(",")) if (!v.isEmpty()) video.add(v);
                    }
                    if (video.size() == 0) return fail("312", "请先录制视频");
                    int id = 1;
                    for (JsonElement e : u.getAsJsonArray("theatres")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
                    ByteArrayOutputStream joined = new ByteArrayOutputStream();
                    for (JsonElement v : video) {
                        // A clip is accepted only if it is a URL on this server that file() can
                        // resolve: an earlier upload or a generated /media/ item. Any other URL
                        // fails the whole submit with code 313, before anything is stored.
                        byte[] clip = v.getAsString().startsWith(base) ? file("/" + v.getAsString().substring(base.length())) : null;
                        if (clip == null) return fail("313", "视频合成失败");
                        joined.writeBytes(clip);
                    }
                    JsonArray composed = new JsonArray();
                    composed.add(url(UUID.randomUUID() + "_theatre" + id + ".mp4", joined.toByteArray()));
                    u.getAsJsonArray("theatres").add(obj("id", id, "title", p.getOrDefault("title", ""), "img", p.getOrDefault("img", ""),
                            "nickname_zh", s(child(u), "nickname_zh"), "video", composed, "theatre_id", p.get("theatre_id"), "created_at", now()));
                    for (JsonElement e : filter(arr("course_hours"), c -> s(c, "ch_id").equals(p.get("course_hour_id"))))
                        progress(u, s(e.getAsJsonObject(), "id")).addProperty("finish_theatre", now());
                    points(u, 10, "发布小戏台");
                    return ok(new JsonArray());
                }
                case "theatre.myTheatre": {
                    JsonArray all = new JsonArray(), l = u.getAsJsonArray("theatres");
                    for (int i = l.size() - 1; i >= 0; i--) all.add(l.get(i));
                    return ok(obj("list", page(all, p, "pagesize")));
                }
                case "theatre.deleteTheatre": {
                    JsonObject t = find(u.getAsJsonArray("theatres"), "id", p.getOrDefault("id", ""));
                    if (t == null) return fail("404", "作品不存在");
                    u.getAsJsonArray("theatres").remove(t);
                    return ok(new JsonArray());
                }
                case "evaluating.getSubjectDetail": {
                    JsonArray q = data.getAsJsonObject("tests").getAsJsonArray(p.getOrDefault("subject_id", ""));
                    if (q == null) return fail("404", "测评不存在");
                    boolean tested = u != null && u.getAsJsonObject("answers").has(p.get("subject_id"));
                    return ok(obj("tested", tested ? "1" : "0", "info", obj("data", q)));
                }
                case "evaluating.submitResult":
                    return ok(grade(u, p.getOrDefault("subject_id", ""), p.getOrDefault("result", "")));
                case "setting.index": {
                    JsonObject c = child(u);
                    return ok(obj("babe_info", obj("book_total", "" + u.getAsJsonObject("works").size(), "order_total", "" + u.getAsJsonArray("orders").size(),
                            "integral", s(u, "integral"), "nickname_en", s(c, "nickname_en"), "nickname_zh", s(c, "nickname_zh"), "headimgurl", s(c, "headimgurl"),
                            "surplus_class_hour", u.get("surplus_class_hour").getAsInt()), "notify", obj("if_news", unread(u) > 0 ? 1 : 0)));
                }
                case "user.integralDetailed": {
                    JsonArray r = new JsonArray();
                    for (JsonElement e : filter(u.getAsJsonArray("integral_log"), o -> s(o, "type").equals(p.getOrDefault("type", "1"))))
                        r.add(pick(e.getAsJsonObject(), "event", "created_at", "value"));
                    return ok(r);
                }
                case "index.courseConsume":
                    return ok(u.get("consume"));
                case "user.market":
                    return ok(obj("list", arr("goods")));
                case "user.addressList":
                    return ok(u.get("addresses"));
                case "user.addressAdd":
                case "user.addressUpdate": {
                    JsonArray as = u.getAsJsonArray("addresses");
                    JsonObject a = m.equals("user.addressAdd") ? new JsonObject() : find(as, "id", p.getOrDefault("id", ""));
                    if (a == null) return fail("404", "地址不存在");
                    for (String k : new String[]{"consignee", "phone", "province", "city", "area", "address"})
                        if (!given(p.get(k))) return fail("313", "请填写完整的收货信息");
                    if (!p.get("phone").matches("1\\d{10}")) return fail("301", "请输入正确的手机号");
                    boolean def = "1".equals(p.get("is_default")) || as.size() == 0 || (as.size() == 1 && a.has("id"));
                    if (def) for (JsonElement e : as) e.getAsJsonObject().addProperty("is_default", 0);
                    if (!a.has("id")) {
                        int id = 1;
                        for (JsonElement e : as) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
                        a.addProperty("id", id);
                        as.add(a);
                    }
                    for (String k : new String[]{"consignee", "phone", "province", "city", "area", "address"}) a.addProperty(k, p.get(k));
                    a.addProperty("is_default", def ? 1 : 0);
                    return ok(m.equals("user.addressAdd") ? "添加成功" : "修改成功");
                }
                case "user.addressDel": {
                    JsonObject a = find(u.getAsJsonArray("addresses"), "id", p.getOrDefault("id", ""));
                    if (a == null) return fail("404", "地址不存在");
                    u.getAsJsonArray("addresses").remove(a);
                    return ok("删除成功");
                }
                case "user.exchange": {
                    JsonObject g = find(arr("goods"), "integral_item_id", p.getOrDefault("integral_item_id", ""));
                    if (g == null) return fail("404", "商品不存在");
                    if (find(u.getAsJsonArray("addresses"), "id", p.getOrDefault("address_id", "")) == null) return fail("314", "请选择收货地址");
                    int price = g.get("price").getAsInt();
                    if (u.get("integral").getAsInt() < price) return fail("315", "积分不足");
                    points(u, -price, "兑换" + s(g, "name"));
                    JsonObject o = obj("created_at", now(), "exchange_type", s(g, "name"), "price", price, "address_id", p.get("address_id"), "integral_item_id", s(g, "integral_item_id"));
                    u.getAsJsonArray("orders").add(o);
                    return ok(pick(o, "created_at", "exchange_type", "price"));
                }
                case "setting.messageList":
                    return ok(arr("messages"));
                case "setting.setMessage": {
                    JsonObject msg = find(arr("messages"), "id", p.getOrDefault("msg_id", ""));
                    if (msg == null) return fail("404", "消息不存在");
                    if (!u.getAsJsonArray("read").contains(msg.get("id"))) u.getAsJsonArray("read").add(msg.get("id"));
                    return ok(new JsonArray());
                }
                default:
                    return fail("404", "未知接口 " + m);
            }
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    static JsonObject child(JsonObject u) {
        return u != null && u.has("child") ? u.getAsJsonObject("child") : new JsonObject();
    }

    static JsonObject info(JsonObject u) {
        return pick(child(u), "nickname_zh", "children_id", "age", "headimgurl", "en_level", "sex", "nickname_en", "self_testing");
    }

    JsonArray books(Predicate<JsonObject> f) {
        JsonArray r = new JsonArray();
        for (JsonElement e : filter(arr("books"), f)) r.add(pick(e.getAsJsonObject(), "book_id", "category_id", "book_cover", "book_name", "book_level"));
        return r;
    }

    /** index.info (u null) and index.index: the keys HomeFragment reads. */
    JsonObject home(JsonObject u) {
        JsonObject h = new JsonObject();
        h.add("notify", obj("if_news", unread(u) > 0 && u != null ? "1" : "0"));
        JsonArray stay = new JsonArray();
        boolean audition = false;
        List<JsonObject> mine = new ArrayList<>();
        if (u != null) for (JsonElement id : u.getAsJsonArray("class_hours")) mine.add(classHour(id.getAsString()));
        mine.sort(Comparator.comparingLong(this::begin));
        for (JsonObject ch : mine) {
            audition |= ch.get("audition").getAsBoolean();
            if (begin(ch) + ch.get("duration").getAsLong() * 60000 > System.currentTimeMillis())
                stay.add(obj("class_hour_id", s(ch, "class_hour_id"), "type", ch.get("type").getAsInt(), "show_btn", "1", "course_title", s(ch, "course_title") + " " + s(ch, "title"),
                        "class_begin_time", time(begin(ch), "yyyy-MM-dd HH:mm"), "show_time", time(begin(ch), "MM-dd HH:mm")));
        }
        boolean enrolled = u != null && u.get("surplus_class_hour").getAsInt() > 0;
        h.add("stay_on_course_list", stay);
        h.addProperty("is_audition", enrolled || audition ? "1" : "0");
        h.addProperty("checkTListen", u != null && !enrolled && !audition ? 1 : 0);
        h.add("banner", filter(arr("banners"), b -> s(b, "type").equals("1")));
        h.add("course", arr("home_course"));
        JsonArray guests = new JsonArray(), parents = new JsonArray();
        for (JsonElement e : arr("guests")) (s(e.getAsJsonObject(), "sort").equals("1") ? guests : parents).add(pick(e.getAsJsonObject(), "id", "img", "name"));
        h.add("meeting_guests", guests);
        h.add("parent_study", parents);
        h.add("foreign_teachers", filter(arr("shows"), o -> s(o, "type").equals("1")));
        h.add("go_dear", filter(arr("shows"), o -> s(o, "type").equals("2")));
        JsonArray guides = filter(arr("shows"), o -> s(o, "type").equals("3") && s(o, "option_id").equals("112")); // picture guides first, as the app counts
        guides.addAll(filter(arr("shows"), o -> s(o, "type").equals("3") && !s(o, "option_id").equals("112")));
        h.add("parent", guides);
        h.add("book", books(b -> true));
        h.add("world_list", filter(arr("open_class"), o -> s(o, "type").equals("2")));
        h.add("open_list", filter(arr("open_class"), o -> s(o, "type").equals("1")));
        h.add("open_online", filter(arr("open_class"), o -> s(o, "type").equals("3")));
        if (u != null && u.has("child")) {
            JsonArray lessons = filter(arr("course_hours"), c -> s(c, "column_id").equals(s(child(u), "column_id")));
            JsonObject study = null;
            for (JsonElement e : lessons) {
                study = lesson(e.getAsJsonObject(), u);
                if (s(study, "finish_all").equals("0")) break;
            }
            if (study != null) {
                study.addProperty("id", num(s(child(u), "column_id"), 0)); // the panel's textbook: TextBookActivity lists it by this id
                h.add("study", study);
            }
        }
        return h;
    }

    /** Scores the answers AnwerDto sends ([{id, answer}], answer text or the fill-in object). */
    JsonObject grade(JsonObject u, String subject, String result) {
        JsonArray q = data.getAsJsonObject("tests").getAsJsonArray(subject);
        if (q == null) throw new Fail("404", "测评不存在");
        JsonArray answers;
        try {
            answers = JsonParser.parseString(result).getAsJsonArray();
        } catch (Exception e) {
            throw new Fail("316", "答案格式错误");
        }
        Map<String, JsonElement> given = new HashMap<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            JsonElement ans = a.get("answer");
            for (Map.Entry<String, JsonElement> en : a.entrySet()) if (ans == null && !en.getKey().equals("id")) ans = en.getValue();
            given.put(s(a, "id"), ans == null ? JsonNull.INSTANCE : ans);
        }
        int right = 0, listen = 0, mouth = 0, grammar = 0;
        for (JsonElement e : q) {
            JsonObject d = e.getAsJsonObject(), key = d.getAsJsonObject("answer");
            JsonElement a = given.get(s(d, "id"));
            String t = s(d, "subject_type"), v = a == null || a.isJsonNull() ? "" : a.isJsonPrimitive() ? a.getAsString() : "";
            boolean ok;
            if (t.equals("1")) ok = !v.isEmpty() && String.valueOf(num(v, -9) + 1).equals(s(key, "result"));
            else if (t.equals("3")) ok = num(v.replaceAll("\\..*", ""), 0) >= 60;
            else if (t.equals("4")) {
                JsonObject o = a != null && a.isJsonObject() ? a.getAsJsonObject() : null;
                if (o == null) try {
                    o = JsonParser.parseString(v).getAsJsonObject();
                } catch (Exception x) {
                    o = new JsonObject();
                }
                ok = true;
                for (String w : new String[]{"words", "words2", "words3", "words4", "words5"}) if (key.has(w) && !s(key, w).equals(s(o, w))) ok = false;
            } else if (t.equals("5")) ok = v.equals(s(key, "result"));
            else ok = v.equals("1");
            if (ok) {
                right++;
                if (t.equals("3")) mouth++;
                else if (t.equals("4") || t.equals("6")) grammar++;
                else listen++;
            }
        }
        // The total is the integer percentage of questions judged right. For example, 7 right out
        // of 9 gives 7*100/9 = 77, which falls in the "good" band (60 to 79). The listening,
        // speaking and grammar figures are only counts of right answers per question type, not
        // separate scores.
        int total = q.size() == 0 ? 0 : right * 100 / q.size();
        u.getAsJsonObject("answers").add(subject, answers);
        for (JsonElement e : filter(arr("course_hours"), c -> s(c, "subject_id").equals(subject)))
            progress(u, s(e.getAsJsonObject(), "id")).addProperty("finish_test", now());
        String say = total >= 80 ? "表现优秀，继续保持！" : total >= 60 ? "掌握良好，还可以更好。" : "需要多加练习哦。";
        // Apart from the counts, most report fields are filled from the total: every comment field
        // repeats the same band message, vocabulary repeats right_num, level_col is total/20 (77
        // gives 3), and attendance is always "100%".
        return obj("tested", 1, "info", obj("all_score", "" + total, "total_score", total, "right_num", right, "listen", "" + listen, "listen_num", listen,
                "mouth", "" + mouth, "mouth_num", mouth, "grammar", "" + grammar, "grammar_num", grammar, "vocabulary", "" + right,
                "listen_comment", say, "mouth_comment", say, "vocabulary_comment", say, "grammar_comment", say, "level_col", total / 20,
                "percentage", total + "%", "attendance", "100%", "say", say, "knowledge", "", "suggest", say));
    }

    // ---- generated media ----

    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(d);
        DataOutputStream w = new DataOutputStream(out);
        w.writeInt(d.length);
        w.writeBytes(type);
        w.write(d);
        w.writeInt((int) crc.getValue());
    }

    /** Half a second of 8 kHz 8-bit mono silence. */
    static byte[] wav() {
        int n = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }
}
