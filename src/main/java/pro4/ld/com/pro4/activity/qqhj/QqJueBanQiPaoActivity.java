/*
 * Lists bubble names from one string array and opens a web page for the tapped row, using the id
 * at the same index of a parallel array.
 */
package pro4.ld.com.pro4.activity.qqhj;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.BaseActivity;
import pro4.ld.com.pro4.util.BroswerUtil;

/**
 * QQ绝版气泡：列出气泡，点一个打开它的设置页
 */
public class QqJueBanQiPaoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView lvQqqp;
    /**
     * Must have at least as many entries as qqqp_names, because a tapped row's position indexes
     * straight into this array.
     */
    String[] ids;

    @Override
    public String getToolBarTitle() {
        return "QQ绝版气泡";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_qq_jue_ban_qi_pao;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        lvQqqp = findViewById(R.id.lvQqqp);
        // 名称和 id 两个数组一一对应
        ids = getResources().getStringArray(R.array.qqqp_ids);
        lvQqqp.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.qqqp_names)));
        lvQqqp.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is appended without encoding, so the array values have to be safe to use as a
        // query string as they are.
        BroswerUtil.openUrl(this, "http://qipao.toolbox.example/bubble?id=" + ids[position]);
    }
}
