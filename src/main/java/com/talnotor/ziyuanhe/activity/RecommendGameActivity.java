/*
 * Shows a paged list of recommended entries for the category in the "cate" extra, titled by the
 * "title" extra. getMainList posts an encrypted request for the current page with 20 rows and that
 * type. The reply is decrypted into applyBean and applyData, then sent as message 555, whose
 * branch in handleMsg merges it into applyList and refreshes the adapter. Scrolling the
 * NestedScrollView to its bottom loads the next page, and pull-to-refresh goes back to page 1.
 * Tapping an item opens ApplyPageActivity with its app id.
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

public class RecommendGameActivity extends BaseAppActivity implements ApplyBaseAdapter.ClickDownload {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.cate_list)
    MyListView gameCateList;
    @BindView(R.id.cate_scrollview)
    NestedScrollView gameCateScrollview;
    /**
     * The adapter shows this same list, which is only cleared and appended to, never replaced, so
     * the adapter's reference stays valid.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    ApplyBaseAdapter applyBaseAdapter;
    ApplyBean applyBean;
    ApplyBean.DataBean applyData;
    /**
     * One-based page number, changed before each request: the scroll listener adds one, refresh
     * sets it to 1, and a failed request takes the increment back.
     */
    int page = 1;
    int row = 20;
    String title = "";
    String cate = "";
    Intent intent;
    @BindView(R.id.m_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Stops both the refresh and load-more indicators after 300 ms, whichever one started
            // the request.
            case 555:
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Page 1 means a first load or a refresh, so the old rows are cleared before the
                // new ones are appended; later pages only append.
                if (page==1){
                    applyList.clear();
                }
                if (applyData != null) {
                    applyList.addAll(applyData.getDataLists());
                    if (applyList != null) {
                        applyBaseAdapter.notifyDataSetChanged();
                    }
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
        // This screen reads its category from the "cate" extra.
        cate = getIntent().getStringExtra("cate");
        if (!StringUtil.isEmptyStr(title)) {
            topTitle.setText(title);
        }
        initView();
        getMainList("http://app.api-server.example/api/index/recommend");
    }


    public void initView() {
        applyBaseAdapter = new ApplyBaseAdapter(this, applyList, this);
        gameCateList.setAdapter(applyBaseAdapter);
        gameCateScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads more only when the last page came back full and the view is scrolled
                // exactly to the bottom, where scrollY equals the content height minus the
                // viewport height. With page 2 and 40 items this fetches page 3; with 33 items it
                // stops. After page++ the count no longer equals page*row until the reply arrives,
                // so repeated scroll events at the bottom don't send the request again.
                if (applyList.size() == page * row && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    getMainList("http://app.api-server.example/api/index/recommend");
                }
            }
        });

        gameCateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
                // The position indexes applyList directly, the same list the adapter displays.
                intent.putExtra("appid", applyList.get(position).getApp_id());
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page, so handleMsg clears the list before adding the fresh
                // rows.
                page = 1;
                getMainList("http://app.api-server.example/api/index/recommend");
            }
        });
    }

    public void getMainList(String url) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The server gets the one-based page number, the page size and the category type.
            jsonObject.put("page", page);
            jsonObject.put("row", row);
            jsonObject.put("type", cate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        //转成Aes加密
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Takes back the scroll listener's increment so the next scroll to the bottom
                // retries the same page. Page never drops below 1.
                if (page > 1) page--;
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                //解密数据
                applyBean = gson.fromJson(CryptAES.AES_Decrypt(response), ApplyBean.class);
                if (applyBean != null) {
                    applyData = applyBean.getData();
                    handler.sendEmptyMessage(555);
                }
            }
        });
    }

    @Override
    public void download(View view, int position) {
    }
}
