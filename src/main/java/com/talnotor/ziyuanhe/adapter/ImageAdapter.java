/*
 * Shows screenshot URLs in a RecyclerView, one ImageView per item, loaded by Glide. The list
 * starts empty and is replaced only through notifyDataSetChanged(List), which also refreshes every
 * item. A click listener is optional: taps report the item position only when one was set with
 * setonImageClick.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ApplyInfoBean;
import com.talnotor.ziyuanhe.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The screenshots of an app page in a horizontal RecyclerView; a tap reports the picture's position.
 */
public class ImageAdapter extends BaseRecyclerviewAdapter<ImageAdapter.ViewHolder> {
    Context context;
    /**
     * Empty until notifyDataSetChanged(List) replaces it. The given list itself is kept, not a
     * copy.
     */
    List<ApplyInfoBean.DataBean.DataListsBean.ImgListsBean> imgList = new ArrayList<>();
    /**
     * May stay null. The item listener checks it before calling.
     */
    ClickImage clickImage;

    public ImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setonImageClick(ClickImage clickImage) {
        this.clickImage = clickImage;
    }

    /**
     * Replaces the whole list and refreshes every item. dataList must not be null, or getItemCount
     * throws.
     */
    @Override
    public void notifyDataSetChanged(List dataList) {
        this.imgList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getInflater comes from BaseRecyclerviewAdapter, built from the context passed to super.
        return new ViewHolder(getInflater().inflate(R.layout.item_image, null, false));
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, final int position) {
        // An empty URL leaves the ImageView untouched.
        if (!StringUtil.isEmptyStr(imgList.get(position).getResource_url())) {
            Glide.with(context).load(imgList.get(position).getResource_url()).into(holder.image);
        }
        holder.image.setTag(position);
        // The position is captured at bind time. This holds because the list only changes through
        // a full refresh, which rebinds every item.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickImage != null) {
                    clickImage.imgclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    public interface ClickImage {
        void imgclick(View v, int postion);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
