/*
 * Feeds a ListView or GridView with banner entries, each row an icon and a title. It uses the
 * convertView pattern: a new row is inflated and given a ViewHolder, bound by ButterKnife and
 * stored as its tag. A reused row recovers that holder from the tag. The list passed to the
 * constructor is kept and read on every getView call.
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
import com.talnotor.ziyuanhe.bean.TopApplyBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TopApplyAdapter extends BaseAdapter {
    Context context;
    List<TopApplyBean.DataBean.BannerListsBean> topApplyList = new ArrayList<>();


    public TopApplyAdapter(Context context, List<TopApplyBean.DataBean.BannerListsBean> topApplyList) {
        this.context = context;
        this.topApplyList = topApplyList;
    }

    @Override
    public int getCount() {
        return topApplyList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topapply, null);
            viewHolder = new ViewHolder(convertView);
            // The tag is how the else branch finds this holder again when the row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title is set or cleared on each call, so a recycled row never keeps the previous
        // entry's text.
        if (!StringUtil.isEmptyStr(topApplyList.get(position).getTitle())) {
            viewHolder.applyName.setText(topApplyList.get(position).getTitle());
        } else {
            viewHolder.applyName.setText("");
        }
        // An empty URL loads nothing and clears the icon a reused row still shows.
        if (!StringUtil.isEmptyStr(topApplyList.get(position).getImgurl())) {
            Glide.with(context).load(topApplyList.get(position).getImgurl()).transform(new GlideRoundTransform(context)).into(viewHolder.applyIcon);
        } else {
            Glide.clear(viewHolder.applyIcon);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.apply_icon)
        ImageView applyIcon;
        @BindView(R.id.apply_name)
        TextView applyName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
