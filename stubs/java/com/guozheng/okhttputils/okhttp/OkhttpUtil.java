/*
 * Stand-in for the OkhttpUtil class of the "okhttputils" library (com.guozheng.okhttputils),
 * which no package registry serves. Only the members the app calls, built on OkHttp 3.
 * Requests run on OkHttp's worker threads; CallBackUtil hands the results to the main thread.
 */
package com.guozheng.okhttputils.okhttp;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkhttpUtil {

    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** GET of the url; the body reaches callBack on the main thread. */
    public static void okHttpGet(String url, CallBackUtil callBack) {
        enqueue(new Request.Builder().url(url).get().build(), callBack);
    }

    /** POST of the parameters as a form (name=value pairs); the body reaches callBack on the main thread. */
    public static void okHttpPost(String url, Map<String, ?> paramsMap, CallBackUtil callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private static void enqueue(Request request, final CallBackUtil callBack) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                callBack.onSuccess(call, response);
            }
        });
    }
}
