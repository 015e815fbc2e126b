/*
 * Translation screen: two spinners list language names from a name-to-code map, and `fanyi` sends
 * the typed text and the two chosen codes to the BaiDuUtil translator on a background thread. The
 * reply is parsed back on the UI thread, the first translated segment is shown and the copy button
 * appears. `copy` puts the shown text on the clipboard. The map is shared state: `init` removes
 * the auto-detect entry to build the target list, and `fanyi` puts it back before each request so
 * a source of auto-detect still resolves to a code.
 */
package pro4.ld.com.pro4.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.baidu.BaiDuUtil;

public class FanYiZhuShou extends BaseActivity {

    TextView tvfanyineirong;
    EditText etfanyineirong;
    Spinner fanyiFrom;
    Spinner fanyiTo;
    Button copy;
    /**
     * A LinkedHashMap keeps insertion order, so the spinners list the languages in the order they
     * are put in; keys are display names and values are the codes sent to the translator.
     */
    Map<String, String> data = new LinkedHashMap<>();

    /**
     * Fills the map in the constructor so it is ready when `onCreate` calls `init`.
     */
    public FanYiZhuShou() {
        data.put("自动检测", "auto");
        data.put("中文", "zh");
        data.put("英语", "en");
        data.put("粤语", "yue");
        data.put("文言文", "wyw");
        data.put("日语", "jp");
        data.put("韩语", "kor");
        data.put("法语", "fra");
        data.put("西班牙语", "spa");
        data.put("泰语", "th");
        data.put("阿拉伯语", "ara");
        data.put("俄语", "ru");
        data.put("葡萄牙语", "pt");
        data.put("德语", "de");
        data.put("意大利语", "it");
        data.put("希腊语", "el");
        data.put("荷兰语", "nl");
        data.put("波兰语", "pl");
    }

    @Override
    public String getToolBarTitle() {
        return "翻译助手";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_fan_yi_zhu_shou;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        //翻译类型选择
        fanyiFrom = findViewById(R.id.fanyiFrom);
        fanyiTo = findViewById(R.id.fanyiTo);
        // The source list is built while auto-detect is still in the map, so it appears first
        // there.
        ArrayAdapter<String> from = new ArrayAdapter<String>(FanYiZhuShou.this, android.R.layout.simple_list_item_1, getStrings(data.keySet()));
        fanyiFrom.setAdapter(from);
        // Removed so the target list cannot offer auto-detect; the map lacks this key until
        // `fanyi` adds it back.
        data.remove("自动检测");
        ArrayAdapter<String> to = new ArrayAdapter<String>(FanYiZhuShou.this, android.R.layout.simple_list_item_1, getStrings(data.keySet()));
        fanyiTo.setAdapter(to);

        //翻译内容
        tvfanyineirong = findViewById(R.id.tvfanyineirong);
        etfanyineirong = findViewById(R.id.fanyineirong);
        copy = findViewById(R.id.btCopy);
    }

    //提取所有key
    public String[] getStrings(Set<String> set) {
        String[] strs = new String[set.size()];
        int i = 0;
        for (String s : set) {
            strs[i++] = s;
        }
        return strs;
    }

    //翻译
    public void fanyi(View v) {
        final String content = etfanyineirong.getText().toString().trim();
        // Because of the trim, input of only spaces counts as empty and no request is made.
        if ("".equals(content)) {
            //灰色toast提示
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The spinners hold display names; they are turned into codes through the map inside
            // the thread.
            final String fromType = fanyiFrom.getSelectedItem().toString();
            final String toType = fanyiTo.getSelectedItem().toString();
            // Re-added because the source spinner can still select auto-detect, and without this
            // entry its lookup would give null.
            data.put("自动检测", "auto");

            // Android forbids network calls on the main thread, so the request runs on a new
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String res = BaiDuUtil.
                            getTrgetTranslateApi().
                            getTransResult(content, data.get(fromType), data.get(toType));
                    // The reply is handled on the UI thread because it updates views.
                    FanYiZhuShou.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            //数据封装
                            JSONObject result = JSONObject.parseObject(res);
                            // The response is parsed as JSON with a "trans_result" array. Only the
                            // first entry's "dst" is shown. A failed request (null) or an error
                            // reply without the array shows the network error toast.
                            JSONArray transResult = result == null ? null : result.getJSONArray("trans_result");
                            if (transResult == null) {
                                Toast.makeText(FanYiZhuShou.this, "网络错误", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject obj = transResult.getJSONObject(0);
                            String dst = obj.getString("dst");
                            tvfanyineirong.setText(dst);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Copies the trimmed text currently shown, which is the last translation once one has
     * succeeded.
     */
    public void copy(View v) {
        ClipBoderUtil.copy(tvfanyineirong.getText().toString().trim(), FanYiZhuShou.this);
    }
}
