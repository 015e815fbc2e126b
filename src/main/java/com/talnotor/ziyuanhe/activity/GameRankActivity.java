/*
 * Shows a list of apps for the type given in the intent, in pages of twenty, and opens an app's
 * page when a row is tapped. Requests go out encrypted from getMainList. An accepted reply is
 * parsed into applyData and announced to the handler with 555, and handleMsg appends it to
 * applyList or replaces the list on page 1. The page field links the scroll listener, which
 * advances it, pull-to-refresh, which resets it, and the callbacks, which drop stale replies and
 * step it back after a failure.
 */
package com.talnotor.ziyuanhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.adapter.ApplyBaseAdapter;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.ApplyBean;
import com.talnotor.ziyuanhe.review.MyListView;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.StringUtil;
import com.talnotor.ziyuanhe.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRankActivity extends BaseAppActivity implements ApplyBaseAdapter.ClickDownload{

    @BindView(R.id.cate_list)
    MyListView cateList;
    ApplyBaseAdapter applyBaseAdapter;
    @BindView(R.id.m_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cate_scrollview)
    NestedScrollView cateScrollview;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * Handed to the adapter in initView and only cleared or extended afterwards, so the adapter
     * always sees the current items.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    ApplyBean applyBean;
    ApplyBean.DataBean applyData;
    /**
     * Page most recently requested, counted from 1; rows per page come from row, so page 2 covers
     * items 21 to 40.
     */
    int page = 1;
    int row = 20;
    String title = "";
    String type = "";
    Intent intent;


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Posted by the response callback in getMainList after applyData is updated.
            case 555:
                if(mRefreshLayout != null){
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Page 1 comes from the first load or a refresh, so the old contents are replaced,
                // not appended to.
                if(page==1){
                    applyList.clear();
                }
                if(applyData!=null){
                    applyList.addAll(applyData.getDataLists());
                    if(applyList!=null)
                        applyBaseAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catelist);

        ButterKnife.bind(this);
        CheckBack();
        title = getIntent().getStringExtra("title");
        // Must be set before getMainList runs, since it is sent as typeid.
        type = getIntent().getStringExtra("type");
        if(!StringUtil.isEmptyStr(title))
            topTitle.setText(title);

        initView();
        getMainList("http://app.backend.example/api/Software/rankIndex");
    }


    public void initView(){
        // The activity itself is passed as the adapter's download listener.
        applyBaseAdapter = new ApplyBaseAdapter(this,applyList,this);
        cateList.setAdapter(applyBaseAdapter);

        cateScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom, where scrollY equals content height minus viewport
                // height. For example, 3000 - 2000 gives 1000. Every page asked for must have come
                // back full: none is still on its way and the last one was not short.
                if(applyList.size() == page * row && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    // The increment comes before the request so the size check stays false until
                    // the new page arrives. With 20 items, page goes from 1 to 2 and 20 ≠ 40,
                    // which stops a second load while the list rests at the bottom.
                    page++;
                    getMainList("http://app.backend.example/api/Software/rankIndex");
                }
            }
        });
        cateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
                // The selected item's app_id is passed as the "appid" extra.
                intent.putExtra("appid",applyList.get(position).getApp_id());
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes handleMsg clear the list on the next reply and makes the
                // page check discard any reply still pending for a higher page.
                page = 1;
                getMainList("http://app.backend.example/api/Software/rankIndex");
            }
        });
    }

    /**
     * Sends page, row and typeid as JSON, encrypted with CryptAES in the "data" form field. The
     * reply is decrypted before Gson maps it to ApplyBean. A reply that comes after a refresh has
     * changed the page is dropped.
     */
    public void getMainList(String url) {
        // Snapshot of page taken when the request is built. A reply whose page no longer matches,
        // for example page 4 after a refresh set page back to 1, is discarded.
        final int requestedPage = page;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("row", row);
            jsonObject.put("typeid", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Ignoring a stale failure keeps it from stopping the indicators or changing page
                // for the current request.
                if(requestedPage != page) return;
                if(mRefreshLayout != null){
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Steps page back so the scroll check matches again and the same page is requested
                // next time. If page 2 fails, page returns to 1, and 20 items equals 1 × 20.
                if(page > 1) page--;
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                if(requestedPage != page) return;
                // Stored in fields that handleMsg reads later, so only the latest accepted reply
                // is used.
                applyBean = new Gson().fromJson(CryptAES.AES_Decrypt(response),ApplyBean.class);
                if(applyBean!=null){
                    applyData = applyBean.getData();
                    handler.sendEmptyMessage(555);
                }
            }
        });
    }

    @Override
    public void download(View v, int postion) {

    }
}
