/*
 * Turns the trimmed input into seven decorated variants. Five put a Unicode combining mark after
 * each character, and two interleave a heart or star with the text. The variants are held in
 * datas, which both the ListView adapter and the item click handler read, so a tapped row copies
 * the string at that same index.
 */
package pro4.ld.com.pro4.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.StringUtil;

/**
 * 特殊文字字体生成：把输入的文字变成几种特殊字符样式，点击结果复制
 */
public class TeShuWenZiZiTiShengChengActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    EditText etTswz;
    ListView lvTswz;
    List<String> datas = new ArrayList<>();

    @Override
    public String getToolBarTitle() {
        return "特殊文字字体生成";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_te_shu_wen_zi_zi_ti_sheng_cheng;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        etTswz = findViewById(R.id.etTswz);
        lvTswz = findViewById(R.id.lvTswz);
        lvTswz.setOnItemClickListener(this);
    }

    public void generate(View v) {
        String content = etTswz.getText().toString().trim();
        if (!StringUtil.isEmpty(content, this)) {
            // Old variants are dropped, so each generate replaces the list instead of growing it.
            datas.clear();
            //删除线
            datas.add(addAfter(content, "\u0336"));
            //下划线
            datas.add(addAfter(content, "\u0332"));
            //上划线
            datas.add(addAfter(content, "\u0305"));
            //波浪线
            datas.add(addAfter(content, "\u0330"));
            //斜线
            datas.add(addAfter(content, "\u0338"));
            //爱心，首尾也加，例如 "ab" 得到 "♥a♥b♥"
            datas.add("♥" + addAfter(content, "♥"));
            //星星
            datas.add("★" + addAfter(content, "★"));
            // A new adapter is set on every generate over the same datas list.
            lvTswz.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, datas));
        }
    }

    /**
     * 每个字后面加上 mark（组合符号或普通符号），例如 "ab" 加删除线得到 "a\u0336b\u0336"
     */
    private String addAfter(String content, String mark) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < content.length()) {
            // Walking by code point keeps a surrogate pair such as an emoji together, so the mark
            // follows the whole character instead of landing between its halves.
            int cp = content.codePointAt(i);
            sb.appendCodePoint(cp).append(mark);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes datas directly because the adapter shows that list in order.
        ClipBoderUtil.copy(datas.get(position), this);
    }
}
