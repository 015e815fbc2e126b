/*
 * Lists the article results of the search result held statically in SearchAllActivity.dataBean and
 * opens the article screen for a tapped row. Rows are copied into infoList when the view is
 * created. The adapter and the click listener share that list, so a position indexes it directly.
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
import com.talnotor.ziyuanhe.activity.InformantContentActivity;
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.adapter.InfoListAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.InfoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the last search of SearchAllActivity, in the article rows of the deals feed.
 */
public class Search_Xianbao extends BaseFragment {
    List<InfoListBean.DataBean.DataListsBean> infoList = new ArrayList<>();
    Intent intent;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_xianbao_fragment, container, false);
        ListView list = view.findViewById(R.id.search_xianbao_list);
        // Emptied before refilling so a recreated view does not append the same articles twice.
        infoList.clear();
        // With no stored search result or no article list, the list simply shows no rows.
        if (SearchAllActivity.dataBean != null && SearchAllActivity.dataBean.getInfolist() != null) {
            infoList.addAll(SearchAllActivity.dataBean.getInfolist());
        }
        list.setAdapter(new InfoListAdapter(getActivity(), infoList));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), InformantContentActivity.class);
                // Only the article's id is passed on, not the whole bean.
                intent.putExtra("info_id", infoList.get(position).getInfo_id());
                startActivity(intent);
            }
        });
        return view;
    }
}
