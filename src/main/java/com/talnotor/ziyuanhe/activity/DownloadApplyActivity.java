/*
 * Shows a web page: onCreate sets the layout, binds the views, calls CheckBack, logs the address
 * passed in the "url" intent extra and loads it into the WebView.
 */
package com.talnotor.ziyuanhe.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;

public class DownloadApplyActivity extends BaseAppActivity{

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Replaced in onCreate by the intent extra before it is used.
     */
    String url="";
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadapply);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        CheckBack();
        url = getIntent().getStringExtra("url");
        Log.d("下载地址",url);
        webview.loadUrl(url);
    }
}
