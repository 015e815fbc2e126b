/*
 * Feeds a ListView with article entries, keeping each row's ViewHolder as the row's tag. Every
 * bind rewrites the title, summary and a source-and-reads line, and loads the picture rounded by
 * Glide. The adapter sets no listeners of its own.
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
import com.talnotor.ziyuanhe.bean.InfoListBean;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Article rows: picture, title, summary and source with reads. The list passed to the
 * constructor is used directly, so later changes to it show after notifyDataSetChanged.
 */
public class InfoListAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced in the constructor, so a null list passed there makes getCount throw.
     */
    List<InfoListBean.DataBean.DataListsBean> infoList = new ArrayList<>();

    public InfoListAdapter(Context context, List<InfoListBean.DataBean.DataListsBean> infoList) {
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new rows inflate and bind. Recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_infolist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InfoListBean.DataBean.DataListsBean bean = infoList.get(position);
        // Both branches set text, so a recycled row never keeps the previous article's title or
        // summary.
        if (!StringUtil.isEmptyStr(bean.getInfo_title())) {
            viewHolder.title.setText(bean.getInfo_title());
        } else {
            viewHolder.title.setText("");
        }
        if (!StringUtil.isEmptyStr(bean.getInfo_desc())) {
            viewHolder.summary.setText(bean.getInfo_desc());
        } else {
            viewHolder.summary.setText("");
        }
        // Example: source "News" and visitors "120" give "News", two spaces, then 120 and the
        // reads suffix. Only visitors gives "120" with the suffix, and neither field gives an
        // empty line.
        String info = "";
        if (!StringUtil.isEmptyStr(bean.getInfo_from())) {
            info = bean.getInfo_from();
        }
        if (!StringUtil.isEmptyStr(bean.getInfo_visitors())) {
            info = info + (info.length() > 0 ? "  " : "") + bean.getInfo_visitors() + "阅读";
        }
        viewHolder.appinfo.setText(info);
        // No picture leaves the ImageView untouched. Otherwise Glide loads it asynchronously and
        // rounds it.
        if (!StringUtil.isEmptyStr(bean.getInfo_img())) {
            Glide.with(context).load(bean.getInfo_img()).transform(new GlideRoundTransform(context)).into(viewHolder.image);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.summary)
        TextView summary;
        @BindView(R.id.appinfo)
        TextView appinfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
