/*
 * Shows a row of category titles in which checked entries stand out. Each bind reads the entry's
 * name and its check flag. A checked entry gets blue 17sp text and a visible extra view; any other
 * gets subhead-colored 16sp text with that view gone. Taps on a title go with their position to
 * the ItemClick. The adapter changes no flags itself, so the owner must update isCheck and push
 * the list again through notifyDataSetChanged to move the highlight.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.InfoTypeBean;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoTypeAdapter extends BaseRecyclerviewAdapter<InfoTypeAdapter.ViewHolder> {

    Context context;
    /**
     * Empty until the owner supplies data, so nothing is drawn before then.
     */
    List<InfoTypeBean.DataBean.TypeListsBean> infoTypeList = new ArrayList<>();
    ItemClick itemClick;

    public InfoTypeAdapter(Context context, ItemClick itemClick) {
        super(context);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    public void notifyDataSetChanged(List dataList) {
        this.infoTypeList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_infotype_title, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (!StringUtil.isEmptyStr(infoTypeList.get(position).getCname())) {
            holder.title.setText(infoTypeList.get(position).getCname());
        } else {
            holder.title.setText("");
        }
        // Both branches set color, size and visibility, so a recycled holder never keeps the look
        // of its last entry.
        if (infoTypeList.get(position).isCheck()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.blue));
            // setTextSize(float) takes scaled pixels, so 17 here and 16 below are sp values.
            holder.title.setTextSize(17);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.subhead));
            holder.title.setTextSize(16);
            holder.view.setVisibility(View.GONE);
        }
        holder.title.setTag(position);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoTypeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            view = itemView.findViewById(R.id.view);
        }
    }

    public interface ItemClick {
        void itemClick(View view, int position);
    }
}
