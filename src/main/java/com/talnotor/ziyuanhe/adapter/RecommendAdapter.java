/*
 * Feeds a list view from a list of RecommendBean rows that the adapter holds by reference. getView
 * inflates item_recommend only when no view is recycled and keeps the icon, name and button in a
 * ViewHolder stored as the row's tag. It then fills the icon and name and wires the button. A
 * button press calls the ClickDownload given to the constructor with the row position. The adapter
 * starts nothing itself, so the callback decides what a download means.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ApplyInfoBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The similar apps of an app page: icon, name and a download button that reports its row to
 * ClickDownload.
 */
public class RecommendAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference. It must
     * not be null, since getCount calls size on it, and changes to it show after
     * notifyDataSetChanged.
     */
    List<ApplyInfoBean.DataBean.DataListsBean.RecommendBean> toolslist = new ArrayList<>();
    /**
     * Called on every button press, so it must be non-null before the list is shown.
     */
    ClickDownload clickDownload;

    public RecommendAdapter(Context context, List<ApplyInfoBean.DataBean.DataListsBean.RecommendBean> toolslist, ClickDownload clickDownload) {
        this.context = context;
        this.toolslist = toolslist;
        this.clickDownload = clickDownload;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on item_recommend's root are
            // not applied. The holder goes into the tag so recycled rows skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ApplyInfoBean.DataBean.DataListsBean.RecommendBean bean = toolslist.get(position);
        // An empty logo starts no Glide request and leaves the icon view untouched. Otherwise the
        // logo is loaded through GlideRoundTransform into the icon.
        if (!StringUtil.isEmptyStr(bean.getApp_logo())) {
            Glide.with(context).load(bean.getApp_logo()).transform(new GlideRoundTransform(context)).into(viewHolder.icon);
        }
        if (!StringUtil.isEmptyStr(bean.getApp_title())) {
            viewHolder.name.setText(bean.getApp_title());
        } else {
            // Clears the name so a recycled row never keeps the previous app's title.
            viewHolder.name.setText("");
        }
        // The position is also stored in the button's tag, so a ClickDownload can read it back
        // from v.getTag() as an Integer.
        viewHolder.download.setTag(position);
        // A fresh listener is set on every bind and captures this call's final position. A
        // recycled button therefore reports the row it now shows: a view first bound at 0 and
        // rebound at 7 reports 7.
        viewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDownload.download(v, position);
            }
        });
        return convertView;
    }

    /**
     * Receives the pressed button and its index into the list passed to the constructor.
     */
    public interface ClickDownload {
        void download(View v, int postion);
    }

    /**
     * Keeps the three view lookups so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        Button download;

        ViewHolder(View view) {
            icon = view.findViewById(R.id.recommend_icon);
            name = view.findViewById(R.id.recommend_name);
            download = view.findViewById(R.id.recommend_download);
        }
    }
}
