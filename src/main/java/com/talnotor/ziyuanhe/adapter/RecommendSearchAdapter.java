/*
 * Binds RecommendSearchBean rows to item_recommend_search cells that each hold an icon and a name.
 * getView inflates a cell only when none is recycled and keeps its two views in a ViewHolder tag.
 * It loads the logo with Glide through GlideRoundTransform when one is given, and writes the title
 * or a blank. No listeners are set here; getItem returns the bean at a position to whoever handles
 * clicks.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.RecommendSearchBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended apps shown under the search box: icon and name.
 */
public class RecommendSearchAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by the constructor's list, held by reference. It must not be null, since getCount
     * calls size on it.
     */
    List<RecommendSearchBean.DataBean.DataListsBean> toolslist = new ArrayList<>();

    public RecommendSearchAdapter(Context context, List<RecommendSearchBean.DataBean.DataListsBean> toolslist) {
        this.context = context;
        this.toolslist = toolslist;
    }

    @Override
    public int getCount() {
        return toolslist.size();
    }

    @Override
    public Object getItem(int position) {
        return toolslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the cell's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecommendSearchBean.DataBean.DataListsBean bean = toolslist.get(position);
        // An empty logo starts no Glide request and leaves the icon view untouched.
        if (!StringUtil.isEmptyStr(bean.getApp_logo())) {
            Glide.with(context).load(bean.getApp_logo()).transform(new GlideRoundTransform(context)).into(viewHolder.icon);
        }
        if (!StringUtil.isEmptyStr(bean.getApp_title())) {
            viewHolder.name.setText(bean.getApp_title());
        } else {
            // Blanks the name so a recycled cell drops the previous title.
            viewHolder.name.setText("");
        }
        return convertView;
    }

    /**
     * Caches the two views so findViewById runs once per inflated cell, not on every bind.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = view.findViewById(R.id.search_icon);
            name = view.findViewById(R.id.search_name);
        }
    }
}
