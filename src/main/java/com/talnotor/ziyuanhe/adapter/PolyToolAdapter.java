/*
 * Shows tool rows through SuperAdapter's binding with the item_tool_poly layout. Any name, summary
 * or heat view that layout lacks is skipped by SuperAdapter's setText.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ToolBean;

import java.util.List;

/**
 * Tool cells with logo, name and description.
 */
public class PolyToolAdapter extends SuperAdapter {

    public PolyToolAdapter(Context context, List<ToolBean.DataBean.DataListsBean> toolList) {
        super(context, toolList, R.layout.item_tool_poly);
    }
}
