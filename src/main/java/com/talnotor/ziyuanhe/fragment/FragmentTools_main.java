/*
 * Shows a tools screen with three server-fed parts: a one-line notice, a horizontal strip of hot
 * tools and a list of recommended tools. Each fetch runs on OkHttp callbacks, parses JSON with
 * Gson into a shared bean field and then sends a message code (111, 222, 333) that handleMsg
 * matches to copy the data into the backing lists and refresh the views. onResume starts all three
 * fetches and onStop empties both tool lists, so each return to the screen reloads them. Tapping a
 * tool in either list reports it to the heat endpoint and opens ToolDetailActivity with that
 * entry.
 */
package com.talnotor.ziyuanhe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.ToolDetailActivity;
import com.talnotor.ziyuanhe.adapter.HotToolAdapter;
import com.talnotor.ziyuanhe.adapter.RecommendToolAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.NoticeBean;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.review.MyListView;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 小工具
 */

public class FragmentTools_main extends BaseFragment implements HotToolAdapter.ItemClick {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.informat_type)
    RecyclerView informatType;
    @BindView(R.id.recommend)
    MyListView recommend;
    @BindView(R.id.notice)
    TextView notice;
    Unbinder unbinder;
    View view;
    /**
     * Gets its data only through notifyDataSetChanged(toolList) in handleMsg, unlike
     * recommendToolAdapter, which shares the toolslist reference from construction.
     */
    HotToolAdapter hotToolAdapter;
    RecommendToolAdapter recommendToolAdapter;
    Intent intent;
    ToolBean toolBean;
    ToolBean.DataBean toolDataBean;
    List<ToolBean.DataBean.DataListsBean> toolList = new ArrayList<>();
    ToolBean recommendBean;
    ToolBean.DataBean recommendDataBean;
    /**
     * Backs recommendToolAdapter directly, so it must be changed in place with clear and addAll,
     * never reassigned.
     */
    List<ToolBean.DataBean.DataListsBean> toolslist = new ArrayList<>();
    NoticeBean noticeBean;
    NoticeBean.DataBean noticeDataBean;
    List<NoticeBean.DataBean.DataListsBean> noticedata = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
        // Each case reads the bean that the matching fetch callback stored just before sending the
        // code.
        switch (msg.what) {
            case 111:
                toolDataBean = toolBean.getData();
                if (toolDataBean != null) {
                    // Refills the list in place, so a response with no entries still empties the
                    // list; the adapter is told either way.
                    toolList.clear();
                    toolList.addAll(toolDataBean.getDataLists());
                    hotToolAdapter.notifyDataSetChanged(toolList);
                }
                break;
            case 222:
                recommendDataBean = recommendBean.getData();
                if (recommendDataBean != null) {
                    toolslist.clear();
                    toolslist.addAll(recommendDataBean.getDataLists());
                    recommendToolAdapter.notifyDataSetChanged();
                }
                break;
            case 333:
                noticeDataBean = noticeBean.getData();
                if (noticeDataBean != null) {
                    noticedata.clear();
                    noticedata.addAll(noticeDataBean.getDataLists());
                    // Only the first notice entry is shown; an empty list leaves the previous text
                    // unchanged.
                    if (noticedata != null && noticedata.size() > 0) {
                        // The view can already be unbound by the time the response arrives.
                        if (notice != null) {
                            notice.setText(noticedata.get(0).getContent());
                        }
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, but binding and initView still run
        // each time, so new adapters replace the old ones.
        if (view == null) {
            view = inflater.inflate(R.layout.fragmenttools_main, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        informatType.setLayoutManager(mLayoutManager);
        hotToolAdapter = new HotToolAdapter(getActivity(), this);
        informatType.setAdapter(hotToolAdapter);
        recommendToolAdapter = new RecommendToolAdapter(getActivity(), toolslist);
        recommend.setAdapter(recommendToolAdapter);
        // i indexes toolslist directly, the same list the adapter draws from.
        recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                addHot(toolslist.get(i).getId());
                intent = new Intent(getContext(), ToolDetailActivity.class);
                // The extras "data" (the tapped entry) and "type" with value "list" are what
                // ToolDetailActivity receives; itemClick sends the same pair.
                intent.putExtra("data", toolslist.get(i));
                intent.putExtra("type", "list");
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the tool id as "toolid" and ignores both the response and any failure.
     */
    public void addHot(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("toolid", id);
        OkhttpUtil.okHttpPost("http://app.toolbox.example/api/tool/addheat", paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    public void getNotice(String url) {
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                noticeBean = new Gson().fromJson(response, NoticeBean.class);
                if (noticeBean != null) {
                    handler.sendEmptyMessage(333);
                }
            }
        });
    }

    /**
     * Requests page 1 with up to 100 rows of typeid "1"; getRecommendTool calls the same endpoint
     * with typeid "2".
     */
    public void getHotTool(String url) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeid", "1");
        paramsMap.put("page", "1");
        paramsMap.put("row", "100");
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The fragment may be detached when the request fails, so the toast is skipped
                // without an activity.
                if (getActivity() != null) {
                    ToastUtils.showShort(getActivity(), "网络错误");
                }
            }

            @Override
            public void onResponse(String response) {
                toolBean = new Gson().fromJson(response, ToolBean.class);
                // A null result from Gson, as for an empty response, sends no message, so the list
                // keeps its contents.
                if (toolBean != null) {
                    handler.sendEmptyMessage(111);
                }

            }
        });
    }

    public void getRecommendTool(String url) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeid", "2");
        paramsMap.put("page", "1");
        paramsMap.put("row", "100");
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (getActivity() != null) {
                    ToastUtils.showShort(getActivity(), "网络错误");
                }
            }

            @Override
            public void onResponse(String response) {
                recommendBean = new Gson().fromJson(response, ToolBean.class);
                if (recommendBean != null) {
                    handler.sendEmptyMessage(222);
                }

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both lists are emptied and the adapters refreshed, so stale entries are not shown before
        // onResume refetches them.
        toolList.clear();
        toolslist.clear();
        hotToolAdapter.notifyDataSetChanged();
        recommendToolAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNotice("http://app.toolbox.example//api/tool/notice");
        getHotTool("http://app.toolbox.example/api/tool/lists");
        getRecommendTool("http://app.toolbox.example/api/tool/lists");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void itemClick(View view, int position) {
        addHot(toolList.get(position).getId());
        this.intent = new Intent(getContext(), ToolDetailActivity.class);
        intent.putExtra("data", toolList.get(position));
        intent.putExtra("type", "list");
        startActivity(intent);
    }

    /**
     * requestCode and resultCode are not checked, so any returned result clears the hot tools and
     * reloads only that list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toolList.clear();
        hotToolAdapter.notifyDataSetChanged();
        getHotTool("http://app.toolbox.example/api/tool/lists");
    }
}
