/*
 * Lists the keys of MDUtil.mainColor in a ListView through MyAdapter. On a tap it opens
 * MDPeiSeDetailActivity, passing the tapped key as "title" and that key's mapped string as
 * "color". Row positions and click positions line up because this class and MyAdapter each copy
 * the key set of the same map into a list, in the map's iteration order.
 */
package pro4.ld.com.pro4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.MDUtil;

public class MDPeiSe extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView lv_main_color;
    /**
     * Position p in the list view resolves to tiltes.get(p). This relies on MyAdapter building the
     * same list from the same unchanged map.
     */
    List<String> tiltes = new ArrayList<String>(MDUtil.mainColor.keySet());
    @Override
    public String getToolBarTitle() {
        return "MD配色助手";
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_mdpei_se;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void init() {
        lv_main_color= findViewById(R.id.lv_main_color);
        lv_main_color.setAdapter(new MyAdapter(this));
        lv_main_color.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,MDPeiSeDetailActivity.class);
        Bundle bundle=new Bundle();
        // The detail screen uses "title" to pick its sub-map in MDUtil.colors and uses "color" for
        // its toolbar.
        bundle.putString("title",tiltes.get(position));
        bundle.putString("color",MDUtil.mainColor.get(tiltes.get(position)));
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
