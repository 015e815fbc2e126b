/*
 * Uploaded pictures and short links are kept only in memory maps, so they are gone when the JVM
 * ends and never reach any outside host.
 */
package standin;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in server (see StandInServer): the hosts the tool screens call.
 * img.toolbox.example   image host: POST /upload (form field image, a Base64 PNG) stores the
 *                       picture and answers {"url": link}; GET /i/{id}.png serves it back.
 * jx.toolbox.example    video parse page: GET /?url= builds a player page for the address.
 * dwz.toolbox.example   short links: GET /api/create?url= answers {"short": link}; GET /{code}
 *                       redirects to the stored address.
 * qqtx.toolbox.example  QQ avatars: GET /avatar?qq= a PNG made from the number.
 * qipao.toolbox.example bubble pages: GET /bubble?id= a page for that bubble.
 */
final class ToolScreensApi {

    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static final Map<String, String> shortToUrl = new ConcurrentHashMap<>();
    private static final Map<String, String> urlToShort = new ConcurrentHashMap<>();
    private static final AtomicInteger imageIds = new AtomicInteger(1000);
    private static final AtomicInteger codes = new AtomicInteger(50000);

    static void register(StandInServer server) {
        server.register(ToolScreensApi::image, "img.toolbox.example");
        server.register(ToolScreensApi::parse, "jx.toolbox.example");
        server.register(ToolScreensApi::shortLink, "dwz.toolbox.example");
        server.register(ToolScreensApi::avatar, "qqtx.toolbox.example");
        server.register(ToolScreensApi::bubble, "qipao.toolbox.example");
    }

    private static MockResponse image(StandInServer.Request r) {
        if ("POST".equals(r.method) && "/upload".equals(r.path)) {
            String data = r.param("image");
            byte[] bytes;
            try {
                bytes = data == null ? new byte[0] : Base64.getDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length < 8 || (bytes[0] & 0xff) != 0x89 || bytes[1] != 'P' || bytes[2] != 'N' || bytes[3] != 'G') {
                return StandInServer.json("{\"error\":\"not a PNG picture\"}").setResponseCode(400);
            }
            String name = imageIds.incrementAndGet() + ".png";
            images.put(name, bytes);
            return StandInServer.json("{\"url\":\"http://img.toolbox.example/i/" + name + "\"}");
        }
        if (r.path.startsWith("/i/")) {
            String name = r.path.substring(3);
            byte[] bytes = images.get(name);
            if (bytes == null) return null;
            return StandInServer.bytes("image/png", bytes);
        }
        return null;
    }

    private static MockResponse parse(StandInServer.Request r) {
        if (!"/".equals(r.path)) return null;
        String url = r.param("url");
        if (url == null || url.trim().isEmpty()) {
            return StandInServer.text("text/html", "<html><body>缺少视频地址</body></html>").setResponseCode(400);
        }
        String src = html(url.trim());
        return StandInServer.text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>视频解析</title></head>"
                + "<body style=\"margin:0;background:#000;color:#fff\">"
                + "<video controls autoplay style=\"width:100%\" src=\"" + src + "\"></video>"
                + "<p>" + src + "</p>"
                + "<button onclick=\"window.commonJs.close()\">关闭</button>"
                + "</body></html>");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static MockResponse shortLink(StandInServer.Request r) {
        if ("/api/create".equals(r.path)) {
            String url = r.param("url");
            if (url == null || url.trim().isEmpty()) {
                return StandInServer.json("{\"error\":\"missing url\"}").setResponseCode(400);
            }
            url = url.trim();
            if (!url.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) url = "http://" + url;
            String code = urlToShort.computeIfAbsent(url, u -> Integer.toString(codes.incrementAndGet(), 36));
            shortToUrl.put(code, url);
            return StandInServer.json("{\"short\":\"http://dwz.toolbox.example/" + code + "\"}");
        }
        String target = shortToUrl.get(r.path.substring(1));
        if (target == null) return null;
        return new MockResponse().setResponseCode(302).setHeader("Location", target);
    }

    /** A 100x100 PNG of one colour worked out from the number. */
    private static MockResponse avatar(StandInServer.Request r) {
        String qq = r.param("qq");
        if (!"/avatar".equals(r.path) || qq == null || !qq.matches("\\d{5,11}")) return null;
        // The picture is a plain colour worked out from the number, not anyone's avatar.
        int colour = (int) ((Long.parseLong(qq) * 2654435761L) & 0xFFFFFF);
        return StandInServer.bytes("image/png", ToolboxMedia.png(100, 100, colour));
    }

    private static MockResponse bubble(StandInServer.Request r) {
        String id = r.param("id");
        if (!"/bubble".equals(r.path) || id == null || !id.matches("\\d+")) return null;
        return StandInServer.text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>气泡 "
                + id + "</title></head><body><h3>气泡 " + id + "</h3></body></html>");
    }
}
