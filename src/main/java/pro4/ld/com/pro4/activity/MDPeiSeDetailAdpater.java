/*
 * Turns a list of keys plus a key-to-color-string map into rows. Each row shows the color string
 * as text and paints both the image background and the text in that color. The order of datas
 * decides the row order, and colors only supplies the values.
 */
package pro4.ld.com.pro4.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pro4.ld.com.pro4.R;

class MDPeiSeDetailAdpater extends BaseAdapter {
    Activity activity;
    List<String> datas;
    Map<String, String> colors;
    public MDPeiSeDetailAdpater (Activity activity, List<String> datas, Map<String, String> colors){
        this.activity=activity;
        this.datas=datas;
        this.colors=colors;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView.
        final View view=LayoutInflater.from(activity).inflate(R.layout.main_color_detail_item,null);
        ImageView iv= view.findViewById(R.id.ivMDDetailColor);
        TextView tv= view.findViewById(R.id.tv_MDDetailCode);
        String color=colors.get(datas.get(position));
        tv.setText("颜色代码："+color);
        // Color.parseColor throws for a null value or for a string it cannot read, such as
        // anything other than "#RRGGBB"-style input. Every key in datas therefore needs a
        // parseable value in colors.
        iv.setBackgroundColor(Color.parseColor(color));
        tv.setTextColor(Color.parseColor(color));
        return view;
    }
}
