/*
 * Feeds a ListView with ApplyBean app entries, without a rank but with a short summary line, and
 * keeps each row's ViewHolder as the row view's tag. Title, summary and the size-and-downloads
 * line are rewritten on every bind, and the logo is loaded rounded by Glide. Download taps are
 * passed with the row position to the ClickDownload given to the constructor, which resolves the
 * entry from its own list.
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
 * App rows for the list screens. The list passed to the constructor is used directly, so later
 * changes to it show after notifyDataSetChanged.
 */
public class ApplyBaseAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced in the constructor, so a null list passed there makes getCount throw.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    /**
     * Must be non-null, because the row listener calls it without a check.
     */
    ClickDownload clickDownload;

    public ApplyBaseAdapter(Context context, List<ApplyBean.DataBean.DataListsBean> applyList, ClickDownload clickDownload) {
        this.context = context;
        this.applyList = applyList;
        this.clickDownload = clickDownload;
    }

    @Override
    public int getCount() {
        return applyList.size();
    }

    @Override
    public Object getItem(int position) {
        return applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new rows inflate and bind. Recycled rows take the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_applybase, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ApplyBean.DataBean.DataListsBean bean = applyList.get(position);
        // Every text is set in both branches, so a recycled row never shows the previous entry's
        // text.
        if (!StringUtil.isEmptyStr(bean.getApp_title())) {
            viewHolder.appName.setText(bean.getApp_title());
        } else {
            viewHolder.appName.setText("");
        }
        // Example: tags "8" and down "50" give "8M | 50" plus the downloads suffix. Only down
        // gives "50" plus the suffix, and neither field gives an empty line.
        String size = "";
        if (!StringUtil.isEmptyStr(bean.getApp_tags())) {
            size = bean.getApp_tags() + "M";
        }
        if (!StringUtil.isEmptyStr(bean.getApp_down())) {
            size = size + (size.length() > 0 ? " | " : "") + bean.getApp_down() + "次下载";
        }
        viewHolder.appsize.setText(size);
        // The summary comes from app_stitle, not app_title.
        if (!StringUtil.isEmptyStr(bean.getApp_stitle())) {
            viewHolder.summary.setText(bean.getApp_stitle());
        } else {
            viewHolder.summary.setText("");
        }
        // No logo leaves the ImageView untouched. Otherwise Glide loads it asynchronously.
        if (!StringUtil.isEmptyStr(bean.getApp_logo())) {
            Glide.with(context).load(bean.getApp_logo()).transform(new GlideRoundTransform(context)).into(viewHolder.appIcon);
        }
        // The tag carries the position for handlers that read it from the view.
        viewHolder.download.setTag(position);
        // Rebound on every getView, so a recycled button reports the row it now shows.
        viewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDownload.download(v, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.appsize)
        TextView appsize;
        @BindView(R.id.summary)
        TextView summary;
        @BindView(R.id.download)
        Button download;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * postion indexes the list given to the constructor.
     */
    public interface ClickDownload {
        void download(View v, int postion);
    }
}
