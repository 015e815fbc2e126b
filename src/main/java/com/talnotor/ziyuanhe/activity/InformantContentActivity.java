/*
 * Fetches one article by id and then fills the title, a meta line and a WebView body. The request
 * puts {info_id, userid} into JSON, encrypts it with CryptAES and posts it as the form field
 * "data". The reply is decrypted and parsed into InfoDataBean. Only a reply whose code is 1 stores
 * its data in dataBean and sends message 111. The views are then filled in handleMsg, not in the
 * network callback. dataBean is the state that links the callback to the handler.
 */
package com.talnotor.ziyuanhe.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.InfoDataBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.SPUtils;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the article given by the "info_id" extra: title, author and publish time, and the HTML body.
 */
public class InformantContentActivity extends BaseAppActivity {

    TextView topTitle;
    TextView infoTitle;
    TextView infoMeta;
    WebView infoBody;
    /**
     * Overwritten in onCreate by the "info_id" extra. The request is made only if
     * StringUtil.isEmptyStr rejects that value.
     */
    String id = "";
    InfoDataBean infoDataBean;
    /**
     * Written by the network callback before message 111 is sent, and read when that message is
     * handled.
     */
    InfoDataBean.DataBean dataBean;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Sent only by getInfo after a reply with code 1.
            case 111:
                // This check keeps handleMsg from failing if the message ever arrives without
                // data.
                if (dataBean != null) {
                    infoTitle.setText(StringUtil.isEmptyStr(dataBean.getInfo_title()) ? "" : dataBean.getInfo_title());
                    StringBuilder meta = new StringBuilder();
                    if (!StringUtil.isEmptyStr(dataBean.getInfo_author())) {
                        // Two spaces separate author and time. The trim below removes them when
                        // there is no time. For example, author "abc" with time "t" gives "abc
                        // t", and author "abc" alone gives "abc".
                        meta.append(dataBean.getInfo_author()).append("  ");
                    }
                    if (!StringUtil.isEmptyStr(dataBean.getInfo_publish_time())) {
                        meta.append(dataBean.getInfo_publish_time());
                    }
                    infoMeta.setText(meta.toString().trim());
                    if (!StringUtil.isEmptyStr(dataBean.getInfo_body())) {
                        // The body is handed over as HTML text with no base URL. An empty body
                        // leaves the WebView as it was.
                        infoBody.loadDataWithBaseURL(null, dataBean.getInfo_body(), "text/html", "utf-8", null);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informant_content);
        CheckBack();
        topTitle = findViewById(R.id.top_title);
        infoTitle = findViewById(R.id.info_title);
        infoMeta = findViewById(R.id.info_meta);
        infoBody = findViewById(R.id.info_body);
        topTitle.setText(getString(R.string.info_detail));
        id = getIntent().getStringExtra("info_id");
        if (!StringUtil.isEmptyStr(id)) {
            // Without an id no request is sent, and the screen keeps only its top title.
            getInfo("http://api.example/api/Info/getInfo");
        }
    }

    public void getInfo(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("info_id", id);
            // The user id saved at sign-in, or "" when SPUtils has none.
            jsonObject.put("userid", SPUtils.get(getApplicationContext(), "userid", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The whole JSON is encrypted into this single form field, and the reply is decrypted the
        // same way below.
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // A reply that parses to null, or has a code other than 1, leaves dataBean
                // unchanged and sends nothing.
                infoDataBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), InfoDataBean.class);
                if (infoDataBean != null && infoDataBean.getCode() == 1) {
                    dataBean = infoDataBean.getData();
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }
}
