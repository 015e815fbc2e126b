/*
 * Feeds a grid with category entries, keeping each cell's ViewHolder as the cell's tag. Each cell
 * shows the category name, an entry count with its suffix and a rounded picture loaded by Glide.
 * The adapter sets no listeners of its own.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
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
import com.talnotor.ziyuanhe.bean.CateListBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Software categories for the grid. The list passed to the constructor is used directly, so later
 * changes to it show after notifyDataSetChanged.
 */
public class CateListAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced in the constructor, so a null list passed there makes getCount throw.
     */
    List<CateListBean.DataBean.DataListsBean> cateList = new ArrayList<>();

    public CateListAdapter(Context context, List<CateListBean.DataBean.DataListsBean> cateList) {
        this.context = context;
        this.cateList = cateList;
    }

    @Override
    public int getCount() {
        return cateList.size();
    }

    @Override
    public Object getItem(int position) {
        return cateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new cells inflate and bind. Recycled cells reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_catelist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set text, so a recycled cell drops the previous category's name.
        CateListBean.DataBean.DataListsBean bean = cateList.get(position);
        if (!StringUtil.isEmptyStr(bean.getCname())) {
            viewHolder.name.setText(bean.getCname());
        } else {
            viewHolder.name.setText("");
        }
        // Example: count "25" shows 25 followed by the count suffix. An empty count clears the
        // line.
        if (!StringUtil.isEmptyStr(bean.getCount())) {
            viewHolder.summary.setText(bean.getCount() + "款");
        } else {
            viewHolder.summary.setText("");
        }
        // No picture leaves the ImageView untouched. Otherwise Glide loads it asynchronously and
        // rounds it.
        if (!StringUtil.isEmptyStr(bean.getCate_img())) {
            Glide.with(context).load(bean.getCate_img()).transform(new GlideRoundTransform(context)).into(viewHolder.image);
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
