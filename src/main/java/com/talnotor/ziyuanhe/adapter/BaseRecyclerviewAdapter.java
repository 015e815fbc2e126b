/*
 * Shared base for the RecyclerView adapters: keeps the Context and one LayoutInflater made from
 * it. It requires each subclass to accept a replacement row list through
 * notifyDataSetChanged(List).
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseRecyclerviewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    Context context;
    private LayoutInflater mInflater;

    public BaseRecyclerviewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Subclasses store the given list, then call the framework's no-argument notifyDataSetChanged
     * so the RecyclerView rebinds.
     */
    public abstract void notifyDataSetChanged(List<String> dataList);
}
