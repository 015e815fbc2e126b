/*
 * Shows recommended tool rows through SuperAdapter's binding with item_tool_recommend. Any name,
 * summary or heat view that layout lacks is skipped by SuperAdapter's setText.
 */
package com.talnotor.ziyuanhe.adapter;

import android.content.Context;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ToolBean;

import java.util.List;

/**
 * Recommended tool rows: logo, name, description and heat.
 */
public class RecommendToolAdapter extends SuperAdapter {

    public RecommendToolAdapter(Context context, List<ToolBean.DataBean.DataListsBean> toolList) {
        super(context, toolList, R.layout.item_tool_recommend);
    }
}
