/*
 * Turns a list of ToolBean DataListsBean rows into list cells, with one layout per adapter
 * instance chosen at construction. getView inflates a row only when none is recycled. It then
 * writes the name, the HTML-stripped description and the heat through setText, and starts a Glide
 * load of the logo. Subclasses only pass another layout to the package-private constructor and
 * share all of this binding.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Small tool cells with logo and name; PolyToolAdapter and RecommendToolAdapter use their own rows,
 * which also show the description and the heat where the row has a view for them. The list passed
 * to the constructor is used directly, so later changes to it show after notifyDataSetChanged.
 */
public class SuperAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by the constructor's list. It must not be null, as getCount calls size on it.
     */
    List<ToolBean.DataBean.DataListsBean> toolList = new ArrayList<>();
    /**
     * Resource id inflated for each new row. The public constructor uses item_tool_super, and
     * subclasses pass their own.
     */
    int layout;

    public SuperAdapter(Context context, List<ToolBean.DataBean.DataListsBean> toolList) {
        this(context, toolList, R.layout.item_tool_super);
    }

    /**
     * Package-private, so only adapters in this package can choose a layout. Text views may be
     * absent from a layout, but getView looks up R.id.image and hands it to Glide whenever a logo
     * is present.
     */
    SuperAdapter(Context context, List<ToolBean.DataBean.DataListsBean> toolList, int layout) {
        this.context = context;
        this.toolList = toolList;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return toolList.size();
    }

    @Override
    public Object getItem(int position) {
        return toolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No ViewHolder is kept, so each bind looks up the four views again with findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, null);
        }
        ToolBean.DataBean.DataListsBean bean = toolList.get(position);
        setText(convertView, R.id.name, bean.getName());
        // desc is HTML (ToolDetailActivity shows it in a WebView); the row shows its text.
        setText(convertView, R.id.summary, StringUtil.isEmptyStr(bean.getDesc()) ? ""
                : Html.fromHtml(bean.getDesc()).toString().trim());
        // Heat is text shown exactly as sent: "120" shows 120, and null or empty shows blank.
        setText(convertView, R.id.hot, bean.getHeat());
        // An empty logo starts no Glide request and leaves the image view as it was.
        if (!StringUtil.isEmptyStr(bean.getLogoimg())) {
            Glide.with(context).load(bean.getLogoimg()).into((ImageView) convertView.findViewById(R.id.image));
        }
        return convertView;
    }

    /**
     * Writes the text only when the row's layout has that id, so one binder serves layouts without
     * a summary or heat. Text that StringUtil.isEmptyStr reports empty becomes "", so a recycled
     * row loses its old text.
     */
    private static void setText(View row, int id, String text) {
        TextView view = row.findViewById(id);
        if (view != null) {
            view.setText(StringUtil.isEmptyStr(text) ? "" : text);
        }
    }
}
