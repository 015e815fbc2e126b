/*
 * Part of the stand-in server (see StandInServer): the app's own API on its hosts, answered from
 * the small data in stubs/server/data/app (apps, categories, banners, articles, tools, users,
 * comments, the notice), kept in memory so that comments, likes, heat, downloads and user changes
 * stay stored for the rest of the run. The request JSON comes AES-encrypted by the app's own
 * CryptAES in the form field "data" (or as plain fields / a plain GET) and the reply is encrypted
 * the same way; app.toolbox.example takes plain form fields and answers plain JSON.
 *
 * SIGN-IN IS A PLAIN STAND-IN: passwords are kept and compared as plain text, and "sending" a code
 * only records it in AppSms, where a test reads it. No real account or message service is involved.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.MD5Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

final class AppApi implements StandInServer.Part {

    static final String IMG = "http://app.example/img/";

    static void register(StandInServer server) {
        AppApi api = new AppApi();
        server.register(api, "app.example", "api.example", "app.toolbox.example", "app.api-server.example",
                "app.search.example", "app.softlib.example", "app.softstore.example", "app.apphub.example",
                "app.backend.example");
        AppAccountApi.register(server, api);
    }

    final List<JsonObject> apps = load("apps.json"), cates = load("cates.json"), banners = load("banners.json"),
            infoTypes = load("infotypes.json"), infos = load("infos.json"), infoBanners = load("infobanners.json"),
            users = load("users.json"), notices = load("notice.json"), tools = load("tools.json"),
            comments = load("comments.json");
    final Map<String, Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    interface Handler {
        Object handle(JsonObject in) throws Exception;
    }

    private AppApi() {
        routes.put("/api/banner/lists", in -> ok(obj("bannerLists", banners(banners, "type", s(in, "type")))));
        routes.put("/api/index/index", in -> appPage(in, a -> true, byNum("app_down")));
        routes.put("/api/index/recommend", in -> appPage(in, a -> s(in, "type").isEmpty() || s(a, "kind").equals(s(in, "type")), byNum("app_down")));
        routes.put("/api/software/lists", in -> appPage(in, a -> s(a, "kind").equals("1") && s(a, "recommend").equals("1"), byStr("create_time")));
        routes.put("/api/Software/rankIndex", in -> appPage(in, a -> true, byNum(s(in, "typeid").equals("1") ? "app_hits" : "app_down")));
        routes.put("/api/Software/getCateSoftWareLists", in -> appPage(in, a -> s(a, "cate_id").equals(s(in, "cateid")), byNum("app_down")));
        routes.put("/api/Software/getCateLists", in -> ok(obj("dataLists", map(cates, c -> obj("cate_id", s(c, "cate_id"),
                "cname", s(c, "cname"), "cate_img", IMG + "cate/c" + s(c, "cate_id") + ".png",
                "count", String.valueOf(filter(apps, a -> s(a, "cate_id").equals(s(c, "cate_id"))).size()))))));
        routes.put("/api/index/getDataInfo", this::appInfo);
        routes.put("/api/AppComment/getAppComLists", in -> {
            List<JsonObject> list = filter(comments, c -> s(c, "appid").equals(s(in, "appid")));
            return ok(obj("total", String.valueOf(list.size()), "dataList", map(page(in, list), c -> comment(c, s(in, "userid")))));
        });
        routes.put("/api/AppComment/addComment", this::addComment);
        routes.put("/api/AppComment/commentup", this::commentUp);
        routes.put("/api/AppComment/del", in -> {
            JsonObject c = find(comments, "id", s(in, "commentid"));
            if (c == null) return fail("评论不存在");
            if (!s(c, "userid").equals(s(in, "userid")) || s(in, "userid").isEmpty()) return fail("只能删除自己的评论");
            comments.remove(c);
            return ok("删除成功", null);
        });
        routes.put("/api/search/lists", in -> ok(obj("dataLists", map(first(sorted(apps, byNum("app_hits")), num(in, "row", 16)),
                a -> obj("app_id", s(a, "app_id"), "app_title", s(a, "app_title"), "app_logo", logo(a))))));
        routes.put("/api/search/search", in -> appPage(in, a -> matches(s(in, "Keyword"), app(a), "app_title", "app_stitle", "cname"), byNum("app_down")));
        routes.put("/api/search/searchAll", in -> {
            String k = s(in, "Keyword");
            return ok(obj("applist", map(filter(apps, a -> matches(k, app(a), "app_title", "app_stitle", "cname")), this::app),
                    "infolist", map(filter(infos, i -> matches(k, i, "info_title", "info_desc")), this::info),
                    "toolslist", map(filter(tools, t -> matches(k, t, "name")), this::tool)));
        });
        routes.put("/api/Info/getTypeLists", in -> ok(obj("typeLists", map(infoTypes, t -> obj("cate_id", s(t, "cate_id"), "cname", s(t, "cname"))))));
        routes.put("/api/banner/getInfoBanner", in -> ok(obj("dataLists", banners(infoBanners, "cate_id", s(in, "cate_id")))));
        routes.put("/api/Info/lists", in -> {
            List<JsonObject> list = sorted(filter(infos, i -> s(in, "typeid").isEmpty() || s(i, "cate_id").equals(s(in, "typeid"))), byStr("info_publish_time"));
            return ok(obj("total", String.valueOf(list.size()), "dataLists", map(page(in, list), this::info)));
        });
        routes.put("/api/user/getUserInfo", in -> {
            JsonObject u = find(users, "id", s(in, "id"));
            return u == null ? fail("用户不存在") : ok(user(u));
        });
        routes.put("/api/auth/sendCode", in -> {
            String phone = s(in, "phone");
            if (!phone.matches("1\\d{10}")) return fail("手机号不正确");
            if (!s(in, "key").equals(MD5Utils.encryptByMD5(MD5Utils.encryptByMD5(phone)))) return fail("校验失败");
            AppSms.send(phone);
            return ok("验证码已发送", null);
        });
        routes.put("/api/user/chPhone", in -> {
            JsonObject u = find(users, "id", s(in, "id"));
            String phone = s(in, "phone");
            if (u == null) return fail("请先登录");
            if (!AppSms.check(phone, s(in, "code"))) return fail("验证码错误");
            JsonObject other = find(users, "phone", phone);
            if (other != null && other != u) return fail("该手机号已被使用");
            u.addProperty("phone", phone);
            return ok("手机号修改成功", null);
        });
        // the toolbox: plain form fields, plain JSON
        routes.put("/api/tool/lists", in -> {
            List<JsonObject> list = filter(tools, t -> has(t.getAsJsonArray("types"), s(in, "typeid")));
            if (s(in, "typeid").equals("1")) list = sorted(list, byNum("heat"));
            return ok(obj("total", String.valueOf(list.size()), "dataLists", map(page(in, list), this::tool)));
        });
        routes.put("/api/tool/addheat", in -> {
            JsonObject t = find(tools, "id", s(in, "toolid"));
            if (t == null) return fail("工具不存在");
            t.addProperty("heat", String.valueOf(Long.parseLong(s(t, "heat")) + 1));
            return ok("成功", s(t, "heat"));
        });
        routes.put("/api/tool/notice", in -> ok(obj("dataLists", sorted(notices, byStr("create_time")))));
    }

    @Override
    public synchronized MockResponse serve(StandInServer.Request r) throws Exception {
        String path = r.path.replaceAll("/+", "/");
        if (r.host.equals("app.example") && path.startsWith("/img/")) {
            return StandInServer.bytes("image/png", AppFiles.png(path));
        }
        if (r.host.equals("app.example") && path.startsWith("/apk/")) {
            JsonObject a = find(apps, "app_company", "http://app.example" + path);
            if (a == null) return null;
            a.addProperty("app_down", String.valueOf(Long.parseLong(s(a, "app_down")) + 1));
            return StandInServer.bytes("application/vnd.android.package-archive", AppFiles.apk(s(a, "app_title")));
        }
        if (r.host.equals("app.example") && path.startsWith("/page/")) {
            return StandInServer.text("text/html", "<html><body><h3>" + path + "</h3></body></html>");
        }
        Handler h = routes.get(path);
        if (h == null) return null;
        boolean plain = r.host.equals("app.toolbox.example");
        JsonObject in = new JsonObject();
        String data = r.param("data");
        if (data != null && !plain) {
            String text = CryptAES.AES_Decrypt(data);
            if (text == null) return StandInServer.text("text/plain", CryptAES.AES_Encrypt(GSON.toJson(fail("数据错误"))));
            if (!text.trim().isEmpty()) in = JsonParser.parseString(text).getAsJsonObject();
        } else {
            for (Map.Entry<String, String> e : r.query.entrySet()) in.addProperty(e.getKey(), e.getValue());
            for (Map.Entry<String, String> e : r.form.entrySet()) in.addProperty(e.getKey(), e.getValue());
        }
        String reply = GSON.toJson(h.handle(in));
        return plain ? StandInServer.json(reply) : StandInServer.text("text/plain", CryptAES.AES_Encrypt(reply));
    }

    // ---- handlers with more steps

    private Object appInfo(JsonObject in) {
        JsonObject a = find(apps, "app_id", s(in, "id"));
        if (a == null) return fail("应用不存在");
        a.addProperty("app_hits", String.valueOf(Long.parseLong(s(a, "app_hits")) + 1));
        JsonObject out = app(a);
        out.addProperty("app_desc", s(a, "app_desc"));
        JsonArray imgs = new JsonArray();
        for (int n = 1; n <= Integer.parseInt(s(a, "shots")); n++) {
            imgs.add(obj("id", String.valueOf(n), "resource_url", IMG + "shot/app" + s(a, "app_id") + "_" + n + ".png"));
        }
        out.add("imgLists", imgs);
        out.add("recommend", map(first(filter(apps, o -> o != a && s(o, "cate_id").equals(s(a, "cate_id"))), num(in, "num", 8)), this::app));
        return ok(obj("dataLists", out));
    }

    private Object addComment(JsonObject in) {
        String userid = s(in, "userid");
        if (find(users, "id", userid) == null) return fail("请先登录");
        if (find(apps, "app_id", s(in, "appid")) == null) return fail("应用不存在");
        String content = unescape(s(in, "content")).trim();
        if (content.isEmpty()) return fail("评论内容不能为空");
        String replyid = s(in, "replyid");
        if (!replyid.isEmpty()) {
            JsonObject to = find(comments, "id", replyid);
            if (to == null || !s(to, "appid").equals(s(in, "appid"))) return fail("评论不存在");
            if (s(to, "userid").equals(userid)) return fail("不能回复自己的评论");
        }
        int id = 0;
        for (JsonObject c : comments) id = Math.max(id, Integer.parseInt(s(c, "id")));
        JsonObject c = obj("id", String.valueOf(id + 1), "appid", s(in, "appid"), "userid", userid, "content", content,
                "replyid", replyid, "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.add("likes", new JsonArray());
        comments.add(c);
        return ok("评论成功", obj("total", "1", "dataList", map(List.of(c), x -> comment(x, userid))));
    }

    private Object commentUp(JsonObject in) {
        String userid = s(in, "userid");
        if (find(users, "id", userid) == null) return fail("请先登录");
        JsonObject c = find(comments, "id", s(in, "commentid"));
        if (c == null) return fail("评论不存在");
        JsonArray likes = c.getAsJsonArray("likes");
        boolean liked = has(likes, userid);
        if (liked) {
            for (int i = 0; i < likes.size(); i++) if (likes.get(i).getAsString().equals(userid)) likes.remove(i--);
        } else {
            likes.add(userid);
        }
        return ok(liked ? "已取消" : "点赞成功", String.valueOf(likes.size()));
    }

    // ---- rows as the app reads them

    JsonObject app(JsonObject a) {
        JsonObject c = find(cates, "cate_id", s(a, "cate_id"));
        return obj("app_id", s(a, "app_id"), "app_title", s(a, "app_title"), "app_stitle", s(a, "app_stitle"),
                "app_logo", logo(a), "app_tags", s(a, "app_tags"), "app_down", s(a, "app_down"),
                "app_company", s(a, "app_company"), "app_recomment", s(a, "app_recomment"), "cate_id", s(a, "cate_id"),
                "cname", c == null ? "" : s(c, "cname"), "app_hits", s(a, "app_hits"), "create_time", s(a, "create_time"));
    }

    JsonObject info(JsonObject i) {
        JsonObject out = i.deepCopy();
        out.remove("info_body");
        out.addProperty("info_img", IMG + "info/i" + s(i, "info_id") + ".png");
        return out;
    }

    private JsonObject tool(JsonObject t) {
        JsonObject out = t.deepCopy();
        out.remove("types");
        out.remove("shots");
        out.addProperty("typeid", t.getAsJsonArray("types").get(t.getAsJsonArray("types").size() - 1).getAsString());
        out.addProperty("logoimg", IMG + "tool/t" + s(t, "id") + ".png");
        JsonArray imgs = new JsonArray();
        for (int n = 1; n <= Integer.parseInt(s(t, "shots")); n++) imgs.add(IMG + "shot/tool" + s(t, "id") + "_" + n + ".png");
        out.add("imglist", imgs);
        return out;
    }

    private JsonObject comment(JsonObject c, String asker) {
        JsonObject u = find(users, "id", s(c, "userid"));
        JsonObject to = s(c, "replyid").isEmpty() ? null : find(comments, "id", s(c, "replyid"));
        JsonObject toUser = to == null ? null : find(users, "id", s(to, "userid"));
        JsonArray likes = c.getAsJsonArray("likes");
        return obj("id", s(c, "id"), "appid", s(c, "appid"), "userid", s(c, "userid"),
                "nickname", u == null ? "" : s(u, "nickname"), "headimg", u == null ? "" : head(u),
                "content", s(c, "content"), "replyid", s(c, "replyid"),
                "reply_nickname", toUser == null ? "" : s(toUser, "nickname"), "reply_content", to == null ? "" : s(to, "content"),
                "create_time", s(c, "create_time"), "up", String.valueOf(likes.size()), "is_up", has(likes, asker) ? "1" : "2");
    }

    JsonObject user(JsonObject u) {
        return obj("id", s(u, "id"), "username", s(u, "username"), "nickname", s(u, "nickname"), "phone", s(u, "phone"),
                "headimg", head(u), "type", s(u, "type"));
    }

    private static String logo(JsonObject a) {
        return IMG + "logo/app" + s(a, "app_id") + ".png";
    }

    private static String head(JsonObject u) {
        return s(u, "headimg").isEmpty() ? IMG + "head/u" + s(u, "id") + ".png" : s(u, "headimg");
    }

    private JsonArray banners(List<JsonObject> list, String key, String value) {
        return map(filter(list, b -> value.isEmpty() || s(b, key).equals(value)), b -> {
            JsonObject out = b.deepCopy();
            out.addProperty("imgurl", IMG + "banner/" + key + value + "_" + s(b, "id") + ".png");
            return out;
        });
    }

    private Object appPage(JsonObject in, Predicate<JsonObject> which, Comparator<JsonObject> order) {
        List<JsonObject> list = sorted(filter(apps, which), order);
        return ok(obj("total", String.valueOf(list.size()), "dataLists", map(page(in, list), this::app)));
    }

    // ---- small helpers

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static List<JsonObject> load(String name) {
        try {
            File f = new File(System.getProperty("user.dir"), "stubs/server/data/app/" + name);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Comment text comes as \\uXXXX escapes (Change.stringToUnicode). */
    static String unescape(String s) {
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(out).toString();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key, int dflt) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof List) o.add((String) kv[i], GSON.toJsonTree(v));
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = obj("code", "1", "msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String msg) {
        return obj("code", "0", "msg", msg);
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equals(value)) return o;
        return null;
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static boolean matches(String keyword, JsonObject o, String... keys) {
        if (keyword.trim().isEmpty()) return false;
        for (String k : keys) if (s(o, k).toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> c) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(c);
        return out;
    }

    static List<JsonObject> first(List<JsonObject> list, int n) {
        return list.subList(0, Math.max(0, Math.min(n, list.size())));
    }

    /** One page: "page" counts from 1, "row" rows each. */
    static List<JsonObject> page(JsonObject in, List<JsonObject> list) {
        return StandInServer.page(list, num(in, "page", 1), num(in, "row", 20));
    }

    static JsonArray map(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(f.apply(o));
        return out;
    }

    /** Largest number first. */
    static Comparator<JsonObject> byNum(String key) {
        return (a, b) -> Double.compare(Double.parseDouble(s(b, key)), Double.parseDouble(s(a, key)));
    }

    /** Latest text (time) first. */
    static Comparator<JsonObject> byStr(String key) {
        return (a, b) -> s(b, key).compareTo(s(a, key));
    }
}
