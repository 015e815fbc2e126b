/*
 * Shows a list of type-name strings, one item_tool_type label per entry, held by reference from
 * the constructor. getView inflates only when no view is recycled and sets the text directly on
 * the row's root view.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotor.ziyuanhe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type names of a tool, one label each.
 */
public class ToolTypeAdapter extends BaseAdapter {
    Context context;
    List<String> typelist = new ArrayList<>();

    public ToolTypeAdapter(Context context, List<String> typelist) {
        this.context = context;
        this.typelist = typelist;
    }

    @Override
    public int getCount() {
        return typelist.size();
    }

    @Override
    public Object getItem(int position) {
        return typelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_tool_type must itself be a TextView, because the bound view is cast
            // to TextView. Any other root type throws ClassCastException.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tool_type, null);
        }
        ((TextView) convertView).setText(typelist.get(position));
        return convertView;
    }
}
