package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool cells with logo, name and description. The list passed to the constructor is used
 * directly, so later changes to it show after notifyDataSetChanged.
 */
public class PolyToolAdapter extends BaseAdapter {
    Context context;
    List<ToolBean.DataBean.DataListsBean> toolList = new ArrayList<>();

    public PolyToolAdapter(Context context, List<ToolBean.DataBean.DataListsBean> toolList) {
        this.context = context;
        this.toolList = toolList;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tool_poly, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ToolBean.DataBean.DataListsBean bean = toolList.get(position);
        if (!StringUtil.isEmptyStr(bean.getName())) {
            viewHolder.name.setText(bean.getName());
        } else {
            viewHolder.name.setText("");
        }
        if (!StringUtil.isEmptyStr(bean.getDesc())) {
            // desc is HTML (ToolDetailActivity shows it in a WebView); the row shows its text.
            viewHolder.summary.setText(Html.fromHtml(bean.getDesc()).toString().trim());
        } else {
            viewHolder.summary.setText("");
        }
        if (!StringUtil.isEmptyStr(bean.getLogoimg())) {
            Glide.with(context).load(bean.getLogoimg()).into(viewHolder.image);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.summary)
        TextView summary;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
