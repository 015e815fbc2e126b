/*
 * Builds one list row per entry of MDUtil.mainColor. Each row shows the key and its color string,
 * and draws both texts and the image background in that color. The row contents come from a
 * snapshot of the key set taken when the adapter is created, while the row count is read from the
 * live map.
 */
package pro4.ld.com.pro4.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.MDUtil;

class MyAdapter extends BaseAdapter {
    /**
     * A snapshot of the keys in iteration order. MDPeiSe builds an identical list, so a click
     * position resolves to the same key shown in that row.
     */
    List<String> tiltes = new ArrayList<String>(MDUtil.mainColor.keySet());
    Context context;

    public MyAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        // The count comes from the map, not the snapshot, so every index below the map's size must
        // exist in tiltes.
        return MDUtil.mainColor.size();
    }

    @Override
    public Object getItem(int position) {
        return tiltes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        // A new row is inflated for each call, and convertView is ignored.
        View view=LayoutInflater.from(context).inflate(R.layout.main_color_item,null);
        TextView title= view.findViewById(R.id.tv_main_color_title);
        TextView daima= view.findViewById(R.id.tv_main_color_daima);
        ImageView ivMainColor= view.findViewById(R.id.iv_main_color);
        title.setText(tiltes.get(position));
        daima.setText(MDUtil.mainColor.get(tiltes.get(position)));
        // The same mapped string is parsed three times. A value that Color.parseColor rejects
        // makes getView throw.
        title.setTextColor(Color.parseColor(MDUtil.mainColor.get(tiltes.get(position))));
        daima.setTextColor(Color.parseColor(MDUtil.mainColor.get(tiltes.get(position))));
        ivMainColor.setBackgroundColor(Color.parseColor(MDUtil.mainColor.get(tiltes.get(position))));
        return view;
    }
}
