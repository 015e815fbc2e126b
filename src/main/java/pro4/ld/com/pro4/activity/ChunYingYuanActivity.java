/*
 * Shows a fixed web page in a WebView under the shared top bar, with JavaScript turned on before
 * the page loads.
 */
package pro4.ld.com.pro4.activity;

import android.webkit.WebView;

import pro4.ld.com.pro4.R;

public class ChunYingYuanActivity extends BaseActivity{
    WebView webView;

    @Override
    public String getToolBarTitle() {
        return "纯影院";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_chun_ying_yuan;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    @Override
    public void init() {
        webView = findViewById(R.id.wvCyy);
        // Set before `loadUrl` so the first page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.i52q.cn/");
    }
}
