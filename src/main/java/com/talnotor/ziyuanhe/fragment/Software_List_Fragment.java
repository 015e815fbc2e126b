/*
 * Shows a paged ranking list of apps and links out to two other rank screens. getMainList posts an
 * encrypted page request, then decrypts and parses the reply into applyData and posts message 555.
 * handleMsg then replaces or appends the rows in applyList, the list ApplyBaseAdapter was built
 * on, and redraws. page is shared state: scrolling to the bottom of a full list raises it,
 * pull-to-refresh resets it to 1, and a failed request rolls it back. Tapping a row opens
 * ApplyPageActivity with that row's app id.
 */
package com.talnotor.ziyuanhe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.ApplyPageActivity;
import com.talnotor.ziyuanhe.activity.GameRankActivity;
import com.talnotor.ziyuanhe.adapter.ApplyBaseAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.ApplyBean;
import com.talnotor.ziyuanhe.review.MyListView;
import com.talnotor.ziyuanhe.tools.CryptAES;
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

public class Software_List_Fragment extends BaseFragment implements ApplyBaseAdapter.ClickDownload {
    ApplyBean applyBean;
    /**
     * Data part of the latest parsed reply; the network callback sets it and handleMsg reads it
     * later, so it carries the rows between the two.
     */
    ApplyBean.DataBean applyData;
    Intent intent;
    @BindView(R.id.hot)
    ImageView hot;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.software_scrollview)
    NestedScrollView softwareScrollview;
    @BindView(R.id.software_list)
    MyListView softwareList;
    @BindView(R.id.m_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with applyBaseAdapter; it is only changed in place (clear, addAll) and
     * never replaced, so the adapter keeps showing it.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    ApplyBaseAdapter applyBaseAdapter;
    View view;
    Unbinder unbinder;
    /**
     * 1-based page asked for next; together with row it decides, in the scroll listener, whether
     * another page may exist.
     */
    int page=1;
    int row=20;
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 555:
                // The bound view fields are null after onDestroyView unbinds them, so a late reply
                // must not touch them.
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // A page-1 reply comes from the first load or a pull-to-refresh, so it replaces
                // the list; replies for later pages append.
                if(page==1){
                    applyList.clear();
                }
                if (applyData != null) {
                    applyList.addAll(applyData.getDataLists());
                    if(applyList!=null){

                        applyBaseAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the view is created again; binding,
        // listener setup and the first request still run on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.software_list_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initView();
        getMainList("http://app.softstore.example/api/Software/rankIndex");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void download(View v, int postion) {

    }

    /**
     * Creates the adapter over applyList and wires scroll paging, item taps and pull-to-refresh;
     * it must run after ButterKnife.bind because it uses the bound views.
     */
    public void initView(){
        applyBaseAdapter=new ApplyBaseAdapter(getActivity(),applyList,this);
        softwareList.setAdapter(applyBaseAdapter);
        softwareScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page once every page asked for came back full
                if(applyList.size() == page * row && scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())
                {
                    // Example: with row 20, once page 1 returns 20 rows the test 20 == 1*20
                    // passes, page becomes 2 and page 2 is requested; if that returns 15 rows, 35
                    // != 40 and no further loads follow.
                    page++;
                    getMainList("http://app.softstore.example/api/Software/rankIndex");
                }

            }
        });
        softwareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent=new Intent(getActivity(),ApplyPageActivity.class);
                // The ListView position indexes applyList directly because the adapter shows that
                // same list in the same order.
                intent.putExtra("appid",applyList.get(position).getApp_id());
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes handleMsg clear the list before adding the fresh rows.
                page=1;


                getMainList("http://app.softstore.example/api/Software/rankIndex");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

    }
    /**
     * Sends page, row and typeid as JSON, encrypted by CryptAES into the single form field data.
     */
    public void getMainList(String url){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("row",row);
            jsonObject.put("typeid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("data",CryptAES.AES_Encrypt(jsonObject.toString()));

        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Undoes the scroll listener's increment so the list size again equals page*row
                // and the next bottom scroll retries the same page; page never drops below 1.
                if(page>1) page--;
                if(getActivity()!=null) ToastUtils.showShort(getActivity(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                // The reply body is encrypted too, so it is decrypted before Gson maps it onto
                // ApplyBean.
                applyBean= new Gson().fromJson(CryptAES.AES_Decrypt(response), ApplyBean.class);
                if (applyBean!=null){
                    applyData=applyBean.getData();
                    // The list is not changed here; handleMsg does the update after reading
                    // applyData.
                    handler.sendEmptyMessage(555);

                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null checks in the callbacks rely on.
        unbinder.unbind();

    }

    @OnClick({R.id.download, R.id.hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download:
                intent=new Intent(getActivity(),GameRankActivity.class);
                intent.putExtra("title","下载榜");
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.hot:
                intent=new Intent(getActivity(),GameRankActivity.class);
                intent.putExtra("title","热搜榜");
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }
}
