/*
 * Builds an XML card-message string from a title, summary, picture address and link, shows it, and
 * copies it to the clipboard. All four inputs are trimmed and passed through xml before they are
 * placed into double-quoted attributes or element text, and the title appears twice, as brief and
 * as the title element.
 */
package pro4.ld.com.pro4.activity.qqhj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.BaseActivity;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * QQ卡片消息生成：由标题、简介、图片地址和链接生成卡片消息代码并复制
 */
public class QqKaPianXiaoXiShengChengActivity extends BaseActivity {
    EditText etQqkpTitle;
    EditText etQqkpSummary;
    EditText etQqkpPic;
    EditText etQqkpUrl;
    TextView tvQqkpCode;

    @Override
    public String getToolBarTitle() {
        return "QQ卡片消息生成";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_qq_ka_pian_xiao_xi_sheng_cheng;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etQqkpTitle = findViewById(R.id.etQqkpTitle);
        etQqkpSummary = findViewById(R.id.etQqkpSummary);
        etQqkpPic = findViewById(R.id.etQqkpPic);
        etQqkpUrl = findViewById(R.id.etQqkpUrl);
        tvQqkpCode = findViewById(R.id.tvQqkpCode);
    }

    /**
     * 生成卡片代码（QQ结构化消息 XML）并复制
     */
    public void sc(View v) {
        String title = etQqkpTitle.getText().toString().trim();
        // Only the title is required; empty summary, picture or link values produce empty
        // attributes or elements.
        if (StringUtil.isEmpty(title, this)) {
            return;
        }
        String summary = xml(etQqkpSummary.getText().toString().trim());
        String pic = xml(etQqkpPic.getText().toString().trim());
        String url = xml(etQqkpUrl.getText().toString().trim());
        // The title is escaped only after the emptiness check, so the check sees the user's
        // trimmed text.
        title = xml(title);
        // The ids and flags are fixed values, and only the escaped user values change from one
        // card to the next.
        String code = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>"
                + "<msg serviceID=\"1\" templateID=\"1\" action=\"web\" brief=\"" + title + "\" sourceMsgId=\"0\" url=\"" + url + "\" flag=\"0\" adverSign=\"0\" multiMsgFlag=\"0\">"
                + "<item layout=\"2\"><picture cover=\"" + pic + "\" w=\"0\" h=\"0\" />"
                + "<title>" + title + "</title><summary>" + summary + "</summary></item>"
                + "<source name=\"\" icon=\"\" action=\"\" appid=\"-1\" /></msg>";
        tvQqkpCode.setText(code);
        ClipBoderUtil.copy(code, this);
    }

    /**
     * XML 转义
     */
    private String xml(String s) {
        // The & has to be replaced first, or the & added by the later replacements would be
        // escaped again; for example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
