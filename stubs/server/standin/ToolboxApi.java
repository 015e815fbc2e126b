/*
 * Every answer is built from the fixed tables in this class, so a search or lookup outside them
 * comes back empty rather than failing.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in server (see StandInServer): the outside services of the toolbox screens.
 * Music search and tracks, emoji lists and pictures, phone-number segments, video resource search,
 * the Alipay arrival voice, the bilibili cover, the site-record page and the cinema page, each
 * from the small tables below. Translation and speech are in ToolboxBaidu.
 */
final class ToolboxApi {

    static void register(StandInServer server) {
        server.register(ToolboxApi::music, "m.music-api.example");
        server.register(ToolboxApi::emoji, "app.emoji-api.example");
        server.register(ToolboxApi::phone, "tcc.taobao.com");
        server.register(ToolboxApi::video, "pan.rijuzi.com");
        server.register(ToolboxApi::alipay, "mm.cqu.cc");
        server.register(ToolboxApi::httpData, "tool.apizl.com");
        server.register(ToolboxApi::cover, "i0.hdslb.com");
        server.register(ToolboxApi::beian, "m.tool.chinaz.com");
        server.register(ToolboxApi::cinema, "www.i52q.cn");
        ToolboxBaidu.register(server);
    }

    /** Readable solid colours for generated pictures. */
    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFD54F, 0xBA68C8,
            0x4DB6AC, 0xFF8A65, 0x90A4AE, 0xF06292, 0x7986CB};

    // ---- music: m.music-api.example/api.php?types=search|url, /audio/<id>.wav ----

    private static final String[] SOURCES = {"kugou", "xiami"};
    private static final String[] THEMES = {"月光曲", "雨中曲", "海边曲"};
    private static final String[] SINGERS = {"林一", "王二", "张三", "李四", "赵五"};
    /** Per source each theme in 25 takes; id = source * 1000 + theme * 100 + take (e.g. 1101). */
    private static final Map<String, JSONObject> TRACKS = new LinkedHashMap<>();

    static {
        for (int s = 0; s < SOURCES.length; s++) {
            for (int t = 0; t < THEMES.length; t++) {
                for (int k = 1; k <= 25; k++) {
                    JSONObject track = new JSONObject(true);
                    String id = String.valueOf((s + 1) * 1000 + (t + 1) * 100 + k);
                    track.put("id", id);
                    track.put("name", THEMES[t] + " No." + k);
                    JSONArray artist = new JSONArray();
                    artist.add(SINGERS[k % SINGERS.length]);
                    track.put("artist", artist);
                    track.put("source", SOURCES[s]);
                    TRACKS.put(id, track);
                }
            }
        }
    }

    /** A track's length: 2 to 5 seconds, by take. */
    private static int trackMillis(String id) {
        // Audio is a generated tone rather than a recording: id 1101 lasts (2 + 1101 % 4) * 1000 =
        // 3000 ms, and the second wav argument is 220 + 1101 % 40 * 10 = 430.
        return (2 + Integer.parseInt(id) % 4) * 1000;
    }

    private static MockResponse music(StandInServer.Request r) {
        if (r.path.startsWith("/audio/") && r.path.endsWith(".wav")) {
            String id = r.path.substring(7, r.path.length() - 4);
            if (!TRACKS.containsKey(id)) return null;
            return StandInServer.bytes("audio/wav", ToolboxMedia.wav(trackMillis(id), 220 + Integer.parseInt(id) % 40 * 10));
        }
        if (!r.path.equals("/api.php")) return null;
        String source = r.param("source");
        if ("url".equals(r.param("types"))) {
            JSONObject track = TRACKS.get(r.param("id"));
            JSONObject reply = new JSONObject(true);
            reply.put("url", track != null && track.getString("source").equals(source)
                    ? "http://m.music-api.example/audio/" + track.getString("id") + ".wav" : "");
            return StandInServer.json(reply.toJSONString());
        }
        if (!"search".equals(r.param("types"))) return null;
        String name = r.param("name") == null ? "" : r.param("name").trim().toLowerCase(Locale.ROOT);
        List<Object> hits = new ArrayList<>();
        for (JSONObject track : TRACKS.values()) {
            if (name.isEmpty() || !track.getString("source").equals(source)) continue;
            if (track.getString("name").toLowerCase(Locale.ROOT).contains(name)
                    || track.getJSONArray("artist").getString(0).contains(name)) hits.add(track);
        }
        return StandInServer.json(JSONArray.toJSONString(StandInServer.page(hits, intParam(r, "pages", 1), intParam(r, "count", 20))));
    }

    // ---- emoji: app.emoji-api.example/api/api/jmbq?filename=<category>, /img/<category>/<n>.png ----

    private static final Map<String, Integer> EMOJI = new LinkedHashMap<>();

    static {
        EMOJI.put("jmxbq1", 12);
        EMOJI.put("jmxbq2", 8);
        EMOJI.put("jmxbq3", 6);
    }

    private static MockResponse emoji(StandInServer.Request r) {
        if (r.path.equals("/api/api/jmbq")) {
            Integer count = EMOJI.get(r.param("filename"));
            JSONObject reply = new JSONObject(true);
            JSONArray data = new JSONArray();
            for (int i = 1; count != null && i <= count; i++) {
                data.add("app.emoji-api.example/img/" + r.param("filename") + "/" + i + ".png");
            }
            reply.put("data", data);
            return StandInServer.json(reply.toJSONString());
        }
        Matcher m = Pattern.compile("/img/(\\w+)/(\\d+)\\.png").matcher(r.path);
        if (!m.matches() || !EMOJI.containsKey(m.group(1))) return null;
        int n = Integer.parseInt(m.group(2));
        if (n < 1 || n > EMOJI.get(m.group(1))) return null;
        int category = new ArrayList<>(EMOJI.keySet()).indexOf(m.group(1));
        return StandInServer.bytes("image/png", ToolboxMedia.png(48, 48, COLOURS[(category * 3 + n) % COLOURS.length]));
    }

    // ---- phone segments: tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel= ----

    private static final String[][] CARRIERS = {
            {"中国移动", "134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "157", "158",
                    "159", "178", "182", "183", "184", "187", "188", "198"},
            {"中国联通", "130", "131", "132", "145", "155", "156", "166", "175", "176", "185", "186"},
            {"中国电信", "133", "149", "153", "173", "177", "180", "181", "189", "199"}};
    /** First seven digits -> province. */
    private static final Map<String, String> SEGMENTS = new LinkedHashMap<>();

    static {
        SEGMENTS.put("1380013", "北京");
        SEGMENTS.put("1390210", "上海");
        SEGMENTS.put("1860755", "广东");
        SEGMENTS.put("1530571", "浙江");
        SEGMENTS.put("1310288", "四川");
        SEGMENTS.put("1890731", "湖南");
    }

    private static MockResponse phone(StandInServer.Request r) {
        if (!r.path.equals("/cc/json/mobile_tel_segment.htm")) return null;
        String tel = r.param("tel") == null ? "" : r.param("tel");
        String province = "", carrier = "";
        // Only the six prefixes in SEGMENTS give a province; any other eleven-digit number gets an
        // empty province, though its carrier still comes from its first three digits.
        if (tel.matches("1\\d{10}")) {
            province = SEGMENTS.getOrDefault(tel.substring(0, 7), "");
            for (String[] row : CARRIERS) {
                for (int i = 1; i < row.length; i++) if (tel.startsWith(row[i])) carrier = row[0];
            }
        }
        JSONObject zone = new JSONObject(true);
        zone.put("province", province);
        zone.put("catName", carrier);
        return StandInServer.text("text/html", "__GetZoneResult_ = " + zone.toJSONString());
    }

    // ---- video resources: pan.rijuzi.com/search/ajax?keyword=&page= ----

    private static final String[] SERIES = {"星河漫游", "海边的故事", "古城旧事", "山野日记"};
    private static final String[] SHARERS = {"影迷小站", "追剧达人", "光影收藏"};
    private static final int VIDEO_PAGE = 10;

    private static MockResponse video(StandInServer.Request r) {
        if (!r.path.equals("/search/ajax")) return null;
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        List<Object> hits = new ArrayList<>();
        for (int s = 0; s < SERIES.length && !keyword.isEmpty(); s++) {
            for (int e = 1; e <= 15; e++) {
                // The catalogue is fixed at fifteen episodes for each of the four series, so a
                // keyword matching none of those file names gives an empty list.
                String file = String.format("%s 第%02d集.mp4", SERIES[s], e);
                if (!file.contains(keyword)) continue;
                JSONObject item = new JSONObject(true);
                item.put("filename", file.replace(keyword, "<em>" + keyword + "</em>"));
                item.put("title", " [1080P]");
                item.put("file_share_url", "http://pan.rijuzi.com/s/" + (s + 1) + String.format("%02d", e));
                item.put("userName", SHARERS[(s + e) % SHARERS.length]);
                item.put("size", (700 + 37 * e) + "MB");
                item.put("created", String.format("2018-%02d-%02d", s + 1, e));
                hits.add(item);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("list", StandInServer.page(hits, intParam(r, "page", 1), VIDEO_PAGE));
        return StandInServer.json(reply.toJSONString());
    }

    // ---- Alipay arrival voice: mm.cqu.cc/share/zhifubaodaozhang/?money= ----

    private static MockResponse alipay(StandInServer.Request r) {
        if (!r.path.equals("/share/zhifubaodaozhang/")) return null;
        String money = r.param("money") == null ? "" : r.param("money");
        if (!money.matches("\\d{1,9}(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
            return StandInServer.text("text/plain", "金额不正确").setResponseCode(400);
        }
        // "支付宝到账" then the amount read out: a second and a half plus 400 ms per character.
        return StandInServer.bytes("audio/wav", ToolboxMedia.wav(1500 + 400 * money.length(), 660));
    }

    // ---- bilibili cover: tool.apizl.com/Dev/Tools/getHttpData.html (POST data=<video page>) ----

    /** av number -> cover colour. */
    private static final Map<String, Integer> VIDEOS = new LinkedHashMap<>();

    static {
        VIDEOS.put("26784025", COLOURS[1]);
        VIDEOS.put("170001", COLOURS[4]);
        VIDEOS.put("314", COLOURS[6]);
    }

    private static MockResponse httpData(StandInServer.Request r) {
        if (!r.path.equals("/Dev/Tools/getHttpData.html")) return null;
        Matcher m = Pattern.compile("bilibili\\.com/video/av(\\d+)").matcher(String.valueOf(r.param("data")));
        String av = m.find() ? m.group(1) : null;
        // Only the three av numbers in VIDEOS get a cover address; any other page gets an empty
        // body.
        return StandInServer.text("text/plain", av != null && VIDEOS.containsKey(av)
                ? "http://i0.hdslb.com/bfs/archive/av" + av + ".png" : "");
    }

    private static MockResponse cover(StandInServer.Request r) {
        Matcher m = Pattern.compile("/bfs/archive/av(\\d+)\\.png").matcher(r.path);
        if (!m.matches() || !VIDEOS.containsKey(m.group(1))) return null;
        return StandInServer.bytes("image/png", ToolboxMedia.png(64, 40, VIDEOS.get(m.group(1))));
    }

    // ---- site record: m.tool.chinaz.com/beian/?s=<site> ----

    private static final String[][] RECORDS = {
            {"example.com", "京ICP备10000001号", "示例网络科技有限公司"},
            {"ziyuan.example", "粤ICP备10000002号", "资源盒子工作室"},
            {"tools.example", "浙ICP备10000003号", "工具集合有限公司"}};

    private static MockResponse beian(StandInServer.Request r) {
        if (!r.path.equals("/beian/")) return null;
        String site = String.valueOf(r.param("s")).trim().toLowerCase(Locale.ROOT)
                .replaceFirst("^\\w+://", "").replaceFirst("^www\\.", "").replaceFirst("[/:?].*$", "");
        String body = "<p>暂无备案信息</p>";
        for (String[] row : RECORDS) {
            if (row[0].equals(site)) body = "<p>网站：" + row[0] + "</p><p>备案号：" + row[1] + "</p><p>主办单位：" + row[2] + "</p>";
        }
        return StandInServer.text("text/html", "<html><head><title>" + site + " 备案查询</title></head><body>" + body + "</body></html>");
    }

    // ---- cinema page: www.i52q.cn/ ----

    private static final String[] FILMS = {"星河漫游", "海边的故事", "古城旧事", "山野日记", "雨中曲"};

    /**
     * The page lists the same five films whatever the query.
     */
    private static MockResponse cinema(StandInServer.Request r) {
        if (!r.path.equals("/")) return null;
        StringBuilder html = new StringBuilder("<html><head><title>纯影院</title></head><body><h1>纯影院</h1><ul>");
        for (String film : FILMS) {
            html.append("<li>").append(film).append("</li>");
        }
        return StandInServer.text("text/html", html.append("</ul></body></html>").toString());
    }

    private static int intParam(StandInServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
