/*
 * Stand-in for the CallBackUtil class of the "okhttputils" library (com.guozheng.okhttputils),
 * which no package registry serves. Only the members the app uses: a callback whose
 * onFailure/onResponse run on the main thread (a main-Looper Handler), and CallBackString,
 * which delivers the response body as text.
 */
package com.guozheng.okhttputils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CallBackUtil<T> {

    /** The request failed (no answer, or an answer other than 2xx). Main thread. */
    public abstract void onFailure(Call call, Exception e);

    /** The parsed answer. Main thread. */
    public abstract void onResponse(T response);

    /** Turns the answer into T; runs on the worker thread. */
    public abstract T onParseResponse(Call call, Response response) throws IOException;

    void onError(final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    void onSuccess(final Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            final T result = onParseResponse(call, response);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onResponse(result);
                }
            });
        } catch (Exception e) {
            onError(call, e);
        } finally {
            response.close();
        }
    }

    /** Delivers the response body as a string. */
    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        public String onParseResponse(Call call, Response response) throws IOException {
            return response.body().string();
        }
    }
}
