/*
 * Feeds a ListView with ApplyBean app entries, keeping each row's ViewHolder as the row view's tag
 * so recycled rows skip the lookups. Each row shows a 1-based rank, the title, a combined
 * size-and-downloads line and a rounded logo loaded by Glide. Download taps are not handled here.
 * They go to the ClickDownload given to the constructor, along with the row position, so the
 * caller resolves the entry from its own list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ApplyBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's top apps, each row led by its place in the list. The list passed to the
 * constructor is used directly, so later changes to it show after notifyDataSetChanged.
 */
public class ApplyAdapter extends BaseAdapter {
    Context context;
    /**
     * The initializer is replaced in the constructor, so a null list passed there makes getCount
     * throw.
     */
    List<ApplyBean.DataBean.DataListsBean> appList = new ArrayList<>();
    /**
     * Must be non-null, because the row listener calls it without a check.
     */
    ClickDownload clickDownload;

    public ApplyAdapter(Context context, List<ApplyBean.DataBean.DataListsBean> appList, ClickDownload clickDownload) {
        this.context = context;
        this.appList = appList;
        this.clickDownload = clickDownload;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row inflates and binds its views. A recycled row reuses the holder from its
        // tag, so that tag must not be overwritten elsewhere.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_apply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ApplyBean.DataBean.DataListsBean bean = appList.get(position);
        // Position 0 shows rank 1.
        viewHolder.rank.setText(String.valueOf(position + 1));
        // Both branches set the text, so a recycled row never keeps the previous app's title.
        if (!StringUtil.isEmptyStr(bean.getApp_title())) {
            viewHolder.appName.setText(bean.getApp_title());
        } else {
            viewHolder.appName.setText("");
        }
        // Example: tags "12" and down "300" give "12M | 300" followed by the downloads suffix.
        // With no tags it is "300" plus the suffix, and with neither field the line is empty.
        String size = "";
        if (!StringUtil.isEmptyStr(bean.getApp_tags())) {
            size = bean.getApp_tags() + "M";
        }
        if (!StringUtil.isEmptyStr(bean.getApp_down())) {
            size = size + (size.length() > 0 ? " | " : "") + bean.getApp_down() + "次下载";
        }
        viewHolder.appsize.setText(size);
        // The load is asynchronous and rounded by GlideRoundTransform. With no logo the ImageView
        // is not touched.
        if (!StringUtil.isEmptyStr(bean.getApp_logo())) {
            Glide.with(context).load(bean.getApp_logo()).transform(new GlideRoundTransform(context)).into(viewHolder.appIcon);
        }
        // The tag mirrors the position for handlers that read it from the view.
        viewHolder.download.setTag(position);
        // A new listener is set on every bind, so a recycled button reports its current position,
        // not the one it was first created for.
        viewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDownload.downloadApp(v, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.rank)
        TextView rank;
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.appsize)
        TextView appsize;
        @BindView(R.id.download)
        Button download;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * postion is the index into the list given to the constructor.
     */
    public interface ClickDownload {
        void downloadApp(View v, int postion);
    }
}
