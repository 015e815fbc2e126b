/*
 * Lists the app results of the search result held statically in SearchAllActivity.dataBean. The
 * fragment is both the list's item-click target and the adapter's ClickDownload callback. Both
 * paths end in download, which opens the app's page for that position, and applyList is the list
 * those positions index.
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
import com.talnotor.ziyuanhe.activity.ApplyPageActivity;
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.adapter.ApplyBaseAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.ApplyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of the last search of SearchAllActivity, in the app list rows of the other screens.
 */
public class Search_Yingyong extends BaseFragment implements ApplyBaseAdapter.ClickDownload {
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    Intent intent;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_yingyong_fragment, container, false);
        ListView list = view.findViewById(R.id.search_yingyong_list);
        // Cleared so a rebuilt view does not append the stored apps a second time.
        applyList.clear();
        if (SearchAllActivity.dataBean != null && SearchAllActivity.dataBean.getApplist() != null) {
            applyList.addAll(SearchAllActivity.dataBean.getApplist());
        }
        // Passing this registers the fragment as the adapter's ClickDownload callback, so the
        // adapter can call download with a row's position.
        list.setAdapter(new ApplyBaseAdapter(getActivity(), applyList, this));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap takes the same path as the adapter's download callback.
                download(view, position);
            }
        });
        return view;
    }

    /** Opens the app page, where the app is downloaded. */
    @Override
    public void download(View v, int postion) {
        intent = new Intent(getActivity(), ApplyPageActivity.class);
        intent.putExtra("appid", applyList.get(postion).getApp_id());
        startActivity(intent);
    }
}
