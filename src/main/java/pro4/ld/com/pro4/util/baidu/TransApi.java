/*
 * Builds signed GET requests for the translation API at TRANS_API_HOST and returns its raw JSON
 * text. Each instance holds an appid and a key, and every call signs the query with them and a
 * fresh salt. The request goes through HttpUtil.request, so it blocks, and any IOException yields
 * null.
 */
package pro4.ld.com.pro4.util.baidu;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pro4.ld.com.pro4.util.HttpUtil;

/**
 * 百度通用翻译API。同步请求，须在子线程里调用。
 */
public class TransApi {
    private static final String TRANS_API_HOST = "http://api.fanyi.baidu.com/api/trans/vip/translate";

    private String appid;
    private String securityKey;

    public TransApi(String appid, String securityKey) {
        this.appid = appid;
        this.securityKey = securityKey;
    }

    /**
     * 翻译 query，返回接口的JSON原文，形如 {"from":"en","to":"zh","trans_result":[{"src":"..","dst":".."}]}；
     * 请求失败时返回 null
     */
    public String getTransResult(String query, String from, String to) {
        try {
            String salt = String.valueOf(System.currentTimeMillis());
            // 签名：appid+q+salt+密钥 的MD5，q 不做URL编码
            String sign = md5(appid + query + salt + securityKey);
            // Only q is URL-encoded, and only after the sign was computed over the raw text. from,
            // to and appid are appended as they are, so they must already be URL-safe.
            String url = TRANS_API_HOST
                    + "?q=" + URLEncoder.encode(query, "UTF-8")
                    + "&from=" + from
                    + "&to=" + to
                    + "&appid=" + appid
                    + "&salt=" + salt
                    + "&sign=" + sign;
            return HttpUtil.request(url, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 32位小写MD5
     */
    private static String md5(String input) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so a byte of -1 prints as
                // ff; the 16 digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapping NoSuchAlgorithmException as IOException lets the single catch in
            // getTransResult return null for it too.
            throw new IOException(e);
        }
    }
}
