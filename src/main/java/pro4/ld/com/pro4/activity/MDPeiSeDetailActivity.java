/*
 * Shows the entries of one sub-map of MDUtil.colors, chosen by the "title" extra, and copies the
 * value of a tapped entry to the clipboard through ClipBoderUtil. Besides returning the title,
 * getToolBarTitle fills parentColor and datas, and init and onItemClick read both afterwards.
 */
package pro4.ld.com.pro4.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.ClipBoderUtil;
import pro4.ld.com.pro4.util.MDUtil;

public class MDPeiSeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView lvMDDetail;
    List<String> datas;
    String parentColor;

    @Override
    public String getToolBarTitle() {
        // Apart from producing the title, this stores the key and the list of the sub-map's keys.
        // init reads both, so it depends on this method having run first.
        String color=getIntent().getExtras().getString("title");
        parentColor=color;
        datas=new ArrayList<String>(MDUtil.colors.get(color).keySet());
        return color;
    }

    @Override
    public String getToolBarColor(){
        // The toolbar color is the "color" extra that MDPeiSe put in the bundle.
        return getIntent().getExtras().getString("color");
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_mdpei_se_detail;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        lvMDDetail= findViewById(R.id.lvMDDetail);
        lvMDDetail.setAdapter(new MDPeiSeDetailAdpater(this,datas,MDUtil.colors.get(parentColor)));
        lvMDDetail.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position picks a key from datas, and that key looks up its value in the same sub-map
        // the adapter was given.
        ClipBoderUtil.copy(MDUtil.colors.get(parentColor).get(datas.get(position)),this);
    }
}
