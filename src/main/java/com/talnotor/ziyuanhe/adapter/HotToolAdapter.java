/*
 * Shows a list of tool entries, each row with a logo loaded by Glide, a name, a heat value and a
 * button. The owner supplies rows through notifyDataSetChanged(List), which swaps the row list and
 * asks RecyclerView to rebind. onBindViewHolder then fills each recycled ViewHolder from the entry
 * at its position. Button taps go, with the row position, to the ItemClick given at construction.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HotToolAdapter extends BaseRecyclerviewAdapter<HotToolAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 before the first data arrives. notifyDataSetChanged
     * replaces this reference with the caller's own list object rather than a copy.
     */
    List<ToolBean.DataBean.DataListsBean> toolList = new ArrayList<>();
    ItemClick itemClick;

    public HotToolAdapter(Context context, ItemClick itemClick) {
        super(context);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    public void notifyDataSetChanged(List dataList) {
        this.toolList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return new ViewHolder(getInflater().inflate(R.layout.item_tool_hot, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holders are recycled, so an empty logo, name or heat clears what the reused holder last
        // showed.
        if (!StringUtil.isEmptyStr(toolList.get(position).getLogoimg())) {
            Glide.with(context).load(toolList.get(position).getLogoimg()).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }
        if (!StringUtil.isEmptyStr(toolList.get(position).getName())) {
            holder.name.setText(toolList.get(position).getName());
        } else {
            holder.name.setText("");
        }
        if (!StringUtil.isEmptyStr(toolList.get(position).getHeat())) {
            holder.hot.setText(toolList.get(position).getHeat());
        } else {
            holder.hot.setText("");
        }
        // The tag and the listener both carry the position this holder was bound at. Both are set
        // again on each bind, so a reused button reports its new row.
        holder.button.setTag(position);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return toolList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView hot;
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            hot = itemView.findViewById(R.id.hot);
            button = itemView.findViewById(R.id.used);
        }

    }

    /**
     * Implemented by the owner to react when a row's button is tapped; position indexes the
     * current list.
     */
    public interface ItemClick {
        void itemClick(View view, int position);
    }
}
