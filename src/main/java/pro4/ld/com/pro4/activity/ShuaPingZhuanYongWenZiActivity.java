/*
 * Repeats the trimmed input on as many lines as the count field says and shows the result. The
 * copy button is revealed only once text exists. copy puts the shown text on the clipboard through
 * ClipBoderUtil.
 */
package pro4.ld.com.pro4.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * 刷屏专用文字：把输入的文字重复指定次数，每次一行，可复制
 */
public class ShuaPingZhuanYongWenZiActivity extends BaseActivity {
    EditText etSpwz;
    EditText etSpcs;
    TextView tvSpwz;
    Button btSpCopy;

    @Override
    public String getToolBarTitle() {
        return "刷屏专用文字";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_shua_ping_zhuan_yong_wen_zi;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etSpwz = findViewById(R.id.etSpwz);
        etSpcs = findViewById(R.id.etSpcs);
        tvSpwz = findViewById(R.id.tvSpwz);
        btSpCopy = findViewById(R.id.btSpCopy);
    }

    public void generate(View v) {
        String content = etSpwz.getText().toString().trim();
        if (StringUtil.isEmpty(content, this)) {
            return;
        }
        String cs = etSpcs.getText().toString().trim();
        // 次数只能输入数字，最多4位
        int count = "".equals(cs) ? 0 : Integer.parseInt(cs);
        // An empty count field becomes 0 and is turned away here, like any value under 1.
        if (count <= 0) {
            Toast.makeText(this, "请输入重复次数", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // The separator goes before every line but the first, so 3 repetitions of "hi" give
            // "hi\nhi\nhi" with no trailing newline.
            if (i > 0) sb.append("\n");
            sb.append(content);
        }
        tvSpwz.setText(sb.toString());
        //显示复制按钮
        btSpCopy.setVisibility(View.VISIBLE);
    }

    public void copy(View v) {
        // The text view's current content is copied, whatever generate last put there.
        ClipBoderUtil.copy(tvSpwz.getText().toString(), this);
    }
}
