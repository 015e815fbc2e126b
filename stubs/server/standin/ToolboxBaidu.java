/*
 * Plain stand-in for Baidu's translation API (api.fanyi.baidu.com) and speech API (openapi.baidu.com
 * token, tsn.baidu.com text2audio): no served package translates or speaks, so this part of the
 * stand-in server translates from a small word table and answers speech with a generated WAV tone
 * whose length follows the text.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnotor.ziyuanhe.tools.MD5Utils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

final class ToolboxBaidu {

    static void register(StandInServer server) {
        server.register(ToolboxBaidu::translate, "api.fanyi.baidu.com");
        server.register(ToolboxBaidu::token, "openapi.baidu.com");
        server.register(ToolboxBaidu::speech, "tsn.baidu.com");
    }

    // ---- translation: api.fanyi.baidu.com/api/trans/vip/translate?q&from&to&appid&salt&sign ----

    /** appid -> secret key (the app's own placeholders). */
    private static final Map<String, String> APPS = Map.of("YOUR_APP_ID", "YOUR_SECURITY_KEY");

    /** The language codes, in the order of the word table's columns. */
    private static final List<String> LANGS = Arrays.asList(
            "zh", "en", "yue", "wyw", "jp", "kor", "fra", "spa", "th", "ara", "ru", "pt", "de", "it", "el", "nl", "pl");
    /** Languages written without spaces between words. */
    private static final Set<String> UNSPACED = Set.of("zh", "yue", "wyw", "jp", "th");

    private static final String[][] WORDS = {
            {"你好", "hello", "你好", "幸会", "こんにちは", "안녕하세요", "bonjour", "hola", "สวัสดี", "مرحبا",
                    "привет", "olá", "hallo", "ciao", "γεια σου", "hallo", "cześć"},
            {"谢谢", "thank you", "多谢", "谢", "ありがとう", "감사합니다", "merci", "gracias", "ขอบคุณ", "شكرا",
                    "спасибо", "obrigado", "danke", "grazie", "ευχαριστώ", "dank je", "dziękuję"},
            {"苹果", "apple", "苹果", "苹果", "りんご", "사과", "pomme", "manzana", "แอปเปิ้ล", "تفاحة",
                    "яблоко", "maçã", "Apfel", "mela", "μήλο", "appel", "jabłko"},
            {"水", "water", "水", "水", "水", "물", "eau", "agua", "น้ำ", "ماء",
                    "вода", "água", "Wasser", "acqua", "νερό", "water", "woda"},
            {"猫", "cat", "猫", "狸奴", "猫", "고양이", "chat", "gato", "แมว", "قطة",
                    "кошка", "gato", "Katze", "gatto", "γάτα", "kat", "kot"},
    };

    private static MockResponse translate(StandInServer.Request r) throws Exception {
        if (!r.path.equals("/api/trans/vip/translate")) return null;
        String q = r.param("q"), from = r.param("from"), to = r.param("to"), appid = r.param("appid");
        if (q == null || q.isEmpty() || from == null || to == null) return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        String key = APPS.get(appid);
        if (key == null) return error("52003", "UNAUTHORIZED USER");
        if (!MD5Utils.encryptByMD5(appid + q + r.param("salt") + key).equals(r.param("sign"))) return error("54001", "Invalid Sign");
        if (!LANGS.contains(to)) return error("58001", "INVALID_TO_PARAM");
        if (!from.equals("auto") && !LANGS.contains(from)) return error("58001", "INVALID_FROM_PARAM");
        // Detection goes by the word table, not by the text as a whole: "water" gives en though nl
        // has the same word, and "hallo" gives de.
        if (from.equals("auto")) from = detect(q);
        JSONArray results = new JSONArray();
        for (String line : q.split("\n")) {
            JSONObject result = new JSONObject(true);
            result.put("src", line);
            result.put("dst", translateLine(line, LANGS.indexOf(from), LANGS.indexOf(to)));
            results.add(result);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("from", from);
        reply.put("to", to);
        reply.put("trans_result", results);
        return StandInServer.json(reply.toJSONString());
    }

    /** The first language in the table that knows the text or one of its words; else zh for Han text, en otherwise. */
    private static String detect(String q) {
        for (int l = 0; l < LANGS.size(); l++) {
            for (String[] row : WORDS) {
                if (q.toLowerCase(Locale.ROOT).contains(row[l].toLowerCase(Locale.ROOT))) return LANGS.get(l);
            }
        }
        return q.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh" : "en";
    }

    /** The whole line if the table has it; else word by word (longest match first), unknown words kept. */
    private static String translateLine(String line, int from, int to) {
        String whole = lookup(line.trim(), from, to);
        if (whole != null) return whole;
        StringBuilder out = new StringBuilder();
        String sep = UNSPACED.contains(LANGS.get(to)) ? "" : " ";
        int i = 0;
        while (i < line.length()) {
            if (line.charAt(i) == ' ') {
                i++;
                continue;
            }
            int end = line.indexOf(' ', i);
            if (end < 0) end = line.length();
            String word = null;
            int len = 0;
            if (UNSPACED.contains(LANGS.get(from))) {
                for (String[] row : WORDS) {
                    String w = row[from];
                    if (w.length() > len && line.startsWith(w, i)) {
                        word = row[to];
                        len = w.length();
                    }
                }
            }
            if (word == null) {
                len = UNSPACED.contains(LANGS.get(from)) ? 1 : end - i;
                String src = line.substring(i, i + len);
                word = lookup(src, from, to);
                if (word == null) word = src;
            }
            if (out.length() > 0 && !sep.isEmpty()) out.append(sep);
            out.append(word);
            i += len;
        }
        return out.toString();
    }

    private static String lookup(String text, int from, int to) {
        for (String[] row : WORDS) {
            if (row[from].equalsIgnoreCase(text)) return row[to];
        }
        return null;
    }

    private static MockResponse error(String code, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("error_code", code);
        reply.put("error_msg", msg);
        return StandInServer.json(reply.toJSONString());
    }


    // ---- speech: openapi.baidu.com/oauth/2.0/token, tsn.baidu.com/text2audio?tex&tok ----

    /** Tokens handed out, so text2audio accepts only those. */
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    private static MockResponse token(StandInServer.Request r) {
        if (!r.path.equals("/oauth/2.0/token")) return null;
        String id = r.param("client_id"), secret = r.param("client_secret");
        JSONObject reply = new JSONObject(true);
        // Any non-empty id and secret pass; unlike the real endpoint, no key is checked.
        if (!"client_credentials".equals(r.param("grant_type")) || id == null || id.isEmpty() || secret == null || secret.isEmpty()) {
            reply.put("error", "invalid_client");
            reply.put("error_description", "unknown client id");
            return StandInServer.json(reply.toJSONString()).setResponseCode(401);
        }
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        reply.put("access_token", token);
        // The reply claims 2592000 seconds, but TOKENS never drops an entry, so here a token stays
        // valid until the JVM ends.
        reply.put("expires_in", 2592000);
        reply.put("scope", "audio_tts_post");
        return StandInServer.json(reply.toJSONString());
    }

    private static MockResponse speech(StandInServer.Request r) throws Exception {
        if (!r.path.equals("/text2audio")) return null;
        Map<String, Object> err = new HashMap<>();
        if (!TOKENS.contains(r.param("tok"))) {
            err.put("err_no", 502);
            err.put("err_msg", "access token invalid");
            return StandInServer.json(JSONObject.toJSONString(err));
        }
        // tex may come URL-encoded twice; the query decoding undid once.
        String tex = r.param("tex") == null ? "" : URLDecoder.decode(r.param("tex"), "UTF-8").trim();
        if (tex.isEmpty()) {
            err.put("err_no", 501);
            err.put("err_msg", "tex is empty");
            return StandInServer.json(JSONObject.toJSONString(err));
        }
        // A quarter second per character read, plus half a second of lead-in.
        return StandInServer.bytes("audio/wav", ToolboxMedia.wav(500 + 250 * tex.codePointCount(0, tex.length()), 440));
    }
}
