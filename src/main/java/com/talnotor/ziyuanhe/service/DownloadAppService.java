/*
 * Runs on the IntentService worker thread. It fetches the URL in the intent's data over
 * HttpURLConnection and streams the body into a file in the public Downloads folder. It then sends
 * a local broadcast with BROADCAST_ACTION. On any failure the partial file is deleted and no
 * broadcast is sent, so listeners hear only about finished downloads.
 */
package com.talnotor.ziyuanhe.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.talnotor.ziyuanhe.tools.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app at the intent's address into the public Downloads folder as
 * Constant.APPNAME + ".apk", then tells ApplyPageActivity through a local broadcast.
 */
public class DownloadAppService extends IntentService {

    /** The action ApplyPageActivity listens for. */
    public static final String BROADCAST_ACTION = "com.example.android.threadsample.BROADCAST";

    public DownloadAppService() {
        super("DownloadAppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a data URI there is nothing to fetch, and the intent is dropped silently.
        if (intent == null || intent.getData() == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The mkdirs result is ignored; if the folder is missing, opening the output stream throws
        // and lands in the catch below.
        dir.mkdirs();
        File file = new File(dir, Constant.APPNAME + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(intent.getData().toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any final status other than 200 is treated as a failure and goes through the catch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            Log.e("DownloadAppService", "download failed", e);
            // A failed download leaves no partial apk behind and returns before the broadcast.
            file.delete();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Intent done = new Intent(BROADCAST_ACTION);
        done.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(done);
    }
}
