/*
 * Loads a third-party parse page in an embedded WebView, passing the entered video page address as
 * its query parameter. init has to run before jx because it enables JavaScript and exposes a
 * CommonJs bridge named commonJs that the loaded page can call.
 */
package pro4.ld.com.pro4.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.js.CommonJs;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * VIP视频解析：输入视频页面地址，在网页里打开解析页播放
 */
public class VipShiPinJieXiActivity extends BaseActivity {
    EditText etVipUrl;
    WebView wvVip;

    @Override
    public String getToolBarTitle() {
        return "VIP视频解析";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_vip_shi_pin_jie_xi;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etVipUrl = findViewById(R.id.etVipUrl);
        wvVip = findViewById(R.id.wvVip);
        wvVip.getSettings().setJavaScriptEnabled(true);
        // 解析页通过 window.commonJs 关闭本页或跳转
        wvVip.addJavascriptInterface(new CommonJs(this), "commonJs");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wvVip.setWebViewClient(new WebViewClient());
    }

    /**
     * 解析
     */
    public void jx(View v) {
        String addr = etVipUrl.getText().toString().trim();
        if (StringUtil.isEmpty(addr, this)) {
            return;
        }
        // Uri.encode escapes the whole address, including ':' and '/', so it arrives as one query
        // value.
        wvVip.loadUrl("http://jx.toolbox.example/?url=" + Uri.encode(addr));
    }
}
