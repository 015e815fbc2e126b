/*
 * Stand-in for every remote server the app calls. No outside server can be reached here, so one
 * loopback server (okhttp3 MockWebServer, bound to 127.0.0.1) answers them all: the tests and the
 * start command point the JVM's proxy settings at it (http.proxyHost/Port for plain http; for https,
 * https.proxyHost/Port with a CONNECT tunnel and a certificate for the named hosts that
 * HttpsURLConnection is told to trust). The app's URLs stay as written. Each Part answers the
 * requests of some hosts from its own small data, doing the real work (paging, filtering, storing).
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Requests never leave the machine: every registered host is answered by the same two loopback
 * servers. Their certificate is made at start-up rather than issued for those hosts, so only
 * clients given clientCerts accept it.
 */
public final class StandInServer {

    /** One part of the stand-in: answers the requests sent to the hosts it is registered for. */
    public interface Part {
        MockResponse serve(Request request) throws Exception;
    }

    /** A request as a part sees it: method, host, path, query and form fields. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();

        Request(RecordedRequest r, HttpUrl url) {
            method = r.getMethod();
            host = url.host();
            path = url.encodedPath();
            for (String name : url.queryParameterNames()) query.put(name, url.queryParameter(name));
            String type = r.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : r.getBody().readString(StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        /** A query or form field, or null. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static StandInServer instance;

    private final Map<String, Part> parts = new HashMap<>();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    private HandshakeCertificates clientCerts;

    /**
     * Starts the stand-in once per class loader and points the proxy settings at it, each time:
     * Robolectric gives test classes with other settings their own class loader, and so their own
     * stand-in, and the proxy settings must follow the one that the running test talks to.
     */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
                instance.boot();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        instance.point();
        return instance;
    }

    /** Registers a part for each of the given hosts. */
    public void register(Part part, String... hosts) {
        for (String host : hosts) parts.put(host, part);
    }

    /** The part registered for the host, or null. */
    public Part part(String host) {
        return parts.get(host);
    }

    private void boot() throws IOException {
        ToolboxApi.register(this);
        ToolScreensApi.register(this);
        AppApi.register(this);

        HeldCertificate.Builder cert = new HeldCertificate.Builder().commonName("stand-in");
        for (String host : parts.keySet()) cert.addSubjectAlternativeName(host);
        HeldCertificate held = cert.build();
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
                .heldCertificate(held).build();
        clientCerts = new HandshakeCertificates.Builder()
                .addTrustedCertificate(held.certificate()).build();

        http.setDispatcher(new Router(false));
        https.setDispatcher(new Router(true));
        https.useHttps(serverCerts.sslSocketFactory(), true);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http.start(loopback, 0);
        https.start(loopback, 0);
    }

    private void point() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("http.nonProxyHosts", "");
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCerts.sslSocketFactory());
    }

    private final class Router extends Dispatcher {
        private final boolean tunnel;

        Router(boolean tunnel) {
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse peek() {
            return tunnel ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                    : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest r) {
            if ("CONNECT".equals(r.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            String target = r.getRequestLine().split(" ")[1]; // getPath() drops an absolute target
            HttpUrl url;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                url = HttpUrl.get(target);
            } else {
                String host = r.getHeader("Host");
                if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
                url = HttpUrl.get((tunnel ? "https://" : "http://") + host + target);
            }
            Part part = parts.get(url.host());
            // A host with no registered part gets a 404 here, where a real network would reach
            // that host or fail to resolve its name.
            if (part == null) return new MockResponse().setResponseCode(404).setBody("no stand-in for " + url.host());
            try {
                MockResponse response = part.serve(new Request(r, url));
                return response != null ? response : new MockResponse().setResponseCode(404).setBody("not found");
            } catch (Exception e) {
                // Any exception a part throws becomes a 500 reply whose body is the exception's
                // text.
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    /** One page of the items: page counts from 1, size items each. */
    static <T> List<T> page(List<T> items, int page, int size) {
        size = Math.max(1, size);
        int from = (Math.max(1, page) - 1) * size;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** A JSON reply. */
    public static MockResponse json(String text) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    /** A text or HTML reply. */
    public static MockResponse text(String contentType, String text) {
        return new MockResponse().setHeader("Content-Type", contentType + "; charset=utf-8").setBody(text);
    }

    /** A binary reply (pictures, audio, apk). */
    public static MockResponse bytes(String contentType, byte[] data) {
        return new MockResponse().setHeader("Content-Type", contentType).setBody(new Buffer().write(data));
    }
}
