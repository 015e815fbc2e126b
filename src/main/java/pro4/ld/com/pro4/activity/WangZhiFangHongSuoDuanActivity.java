/*
 * Sends an entered address to a short-link service with GET and shows the returned short address
 * so it can be copied. sc fires the request, and its callback posts the result to the text view on
 * the UI thread; copy takes whatever that view holds.
 */
package pro4.ld.com.pro4.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.HttpUtil;
import pro4.ld.com.pro4.util.RequestCallBack;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * 网址防红缩短：把网址交给短链服务换成短网址，可复制
 */
public class WangZhiFangHongSuoDuanActivity extends BaseActivity {
    EditText etWzsd;
    TextView tvWzsd;

    @Override
    public String getToolBarTitle() {
        return "网址防红缩短";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_wang_zhi_fang_hong_suo_duan;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etWzsd = findViewById(R.id.etWzsd);
        tvWzsd = findViewById(R.id.tvWzsd);
    }

    /**
     * 生成短网址，服务返回 {"short": 短网址}
     */
    public void sc(View v) {
        String addr = etWzsd.getText().toString().trim();
        // Blank input stops here, before any request is made.
        if (StringUtil.isEmpty(addr, this)) {
            return;
        }
        // Encoding keeps the address's own query characters inside the url parameter; for example
        // "a.com/?x=1&y=2" is sent as one value rather than adding a y parameter.
        HttpUtil.get(this, "http://dwz.toolbox.example/api/create?url=" + Uri.encode(addr), new RequestCallBack() {
            @Override
            public void success(String result) {
                // Reads the short key of the JSON reply; if that key is missing the view ends up
                // empty.
                final String dwz = JSONObject.parseObject(result).getString("short");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWzsd.setText(dwz);
                    }
                });
            }
        });
    }

    /**
     * 复制短网址
     */
    public void copy(View v) {
        String dwz = tvWzsd.getText().toString();
        // Nothing is copied until a short address has been shown.
        if (dwz.length() > 0) {
            ClipBoderUtil.copy(dwz, this);
        }
    }
}
