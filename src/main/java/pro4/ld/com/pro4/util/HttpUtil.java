/*
 * Runs HTTP requests over HttpURLConnection: request() performs one blocking GET or form POST and
 * returns the body as text, and get, post and sendRequestWithHttpClient each call it on a new
 * thread. Results go either to a RequestCallBack on that worker thread or to a Handler as a
 * Message. get and post report IOExceptions through fail(), which logs and shows a toast on the UI
 * thread. download blocks the caller instead and streams the response into a file, and request and
 * download share copy and charset.
 */
package pro4.ld.com.pro4.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求。get/post 在子线程里请求，回调也在子线程，调用方自己切回主线程。
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    /**
     * GET 请求，成功时回调响应内容
     */
    public static void get(final Activity activity, final String url, final RequestCallBack callBack) {
        // Each call starts its own thread, so success() runs off the main thread and must post any
        // UI work back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.success(request(url, null));
                } catch (IOException e) {
                    fail(activity, e);
                }
            }
        }).start();
    }

    /**
     * POST 表单请求，成功时回调响应内容
     */
    public static void post(final Activity activity, final String url, final Map<String, String> data, final RequestCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // data must be non-null. An empty map yields an empty body, which request
                    // still sends as a POST because only a null body means GET. Entries a="1 2"
                    // and b="x&y", iterated in that order, give "a=1+2&b=x%26y".
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        if (body.length() > 0) body.append("&");
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    callBack.success(request(url, body.toString()));
                } catch (IOException e) {
                    fail(activity, e);
                }
            }
        }).start();
    }

    /**
     * GET 请求，响应内容以 what=Constant.SHOW_RESPONSE 发给 handler
     */
    public static void sendRequestWithHttpClient(final String url, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On failure nothing is sent, so the handler only ever receives successful
                    // bodies, as a String in obj.
                    Message message = new Message();
                    message.what = Constant.SHOW_RESPONSE;
                    message.obj = request(url, null);
                    handler.sendMessage(message);
                } catch (IOException e) {
                    Log.e(TAG, "request failed: " + url, e);
                }
            }
        }).start();
    }

    /**
     * 下载文件到 dir/name，完成后提示。在调用者的线程里执行。
     */
    public static void download(final Activity activity, String url, String dir, String name) {
        // On the main thread the connection raises NetworkOnMainThreadException, a
        // RuntimeException that this catch does not handle, so the caller must be a worker thread.
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            final File file = new File(folder, name);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The status is checked before the FileOutputStream is created, so an HTTP error
            // leaves no empty file behind.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(file);
            try {
                copy(is, os);
            } finally {
                // If copy fails midway, the partial file stays on disk and the failure toast is
                // shown.
                is.close();
                os.close();
                conn.disconnect();
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "下载成功,位置:" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 同步发送请求，body 为 null 时为 GET，否则以表单 POST，返回响应内容
     */
    public static String request(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // The body must be written before getResponseCode, because that call is what sends the
            // request and reads the status.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            int code = conn.getResponseCode();
            // Statuses of 400 and up become IOExceptions carrying the code and URL, so callers
            // handle transport errors and HTTP errors on one path.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                copy(is, bos);
            } finally {
                is.close();
            }
            // For "text/html; charset=GBK" the body decodes as GBK. An unknown charset name throws
            // UnsupportedEncodingException, which is an IOException.
            return bos.toString(charset(conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 从 Content-Type 里取编码，没有时用 UTF-8
     */
    private static String charset(String contentType) {
        if (contentType != null) {
            // Each ';' part is trimmed and matched case-insensitively. For "text/plain;
            // Charset=\"utf-8\"", substring(8) drops "Charset=" and the quotes are removed, giving
            // utf-8.
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        // Neither stream is closed here; the callers close them in their finally blocks.
        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
    }

    private static void fail(final Activity activity, IOException e) {
        // The callback gets no failure call, so a caller waiting on success() is never notified.
        Log.e(TAG, "request failed", e);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
