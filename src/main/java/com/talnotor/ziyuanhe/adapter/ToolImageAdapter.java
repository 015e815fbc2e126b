/*
 * Displays a list of image URLs, one ImageView per row, each loaded through Glide on bind. The
 * owner hands in the strings with notifyDataSetChanged(List). Taps on an image report their
 * position to the ItemClick so the owner can act on that entry.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;

import java.util.ArrayList;
import java.util.List;

public class ToolImageAdapter extends BaseRecyclerviewAdapter<ToolImageAdapter.ViewHolder> {
    Context context;
    /**
     * Holds the URLs in display order; the position passed to ItemClick indexes this list.
     */
    List<String> imgList = new ArrayList<>();
    ItemClick itemClick;


    public ToolImageAdapter(Context context, ItemClick itemClick) {
        super(context);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    public void notifyDataSetChanged(List dataList) {
        this.imgList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public ToolImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_image, null, false));
    }

    @Override
    public void onBindViewHolder(ToolImageAdapter.ViewHolder holder, final int position) {
        // Each entry is handed to Glide as is, with no empty check first.
        Glide.with(context).load(imgList.get(position)).into(holder.image);
        holder.image.setTag(position);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.itemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    /**
     * Owner callback; view is the tapped ImageView.
     */
    public interface ItemClick {
        void itemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
