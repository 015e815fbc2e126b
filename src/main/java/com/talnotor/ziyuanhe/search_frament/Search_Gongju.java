/*
 * Shows the tool results held in SearchAllActivity.dataBean as a list and opens a tool's detail
 * screen on tap. The rows are copied from that shared static search result each time the view is
 * created, so the list shows whatever search was last stored there. The adapter and the click
 * handler both read the same toolRows list, so a tapped position maps straight to its bean.
 */
package com.talnotor.ziyuanhe.search_frament;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.activity.ToolDetailActivity;
import com.talnotor.ziyuanhe.adapter.RecommendToolAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.ToolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools of the last search of SearchAllActivity, in the tool rows of the toolbox; a row opens
 * ToolDetailActivity with the search row as its "data" and type "search".
 */
public class Search_Gongju extends BaseFragment {
    List<ToolBean.DataBean.DataListsBean> toolRows = new ArrayList<>();
    Intent intent;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_gongju_fragment, container, false);
        ListView list = view.findViewById(R.id.search_gongju_list);
        // Clearing first stops a rebuilt view from showing the stored tools twice.
        toolRows.clear();
        // Either the search result or its tool list may be null, and then the list stays empty.
        if (SearchAllActivity.dataBean != null && SearchAllActivity.dataBean.getToolslist() != null) {
            toolRows.addAll(SearchAllActivity.dataBean.getToolslist());
        }
        list.setAdapter(new RecommendToolAdapter(getActivity(), toolRows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), ToolDetailActivity.class);
                // The whole bean is passed, not just an id, together with the "search" type.
                intent.putExtra("data", toolRows.get(position));
                intent.putExtra("type", "search");
                startActivity(intent);
            }
        });
        return view;
    }
}
