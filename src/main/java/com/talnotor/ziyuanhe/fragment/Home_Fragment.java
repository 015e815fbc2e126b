/*
 * Shows the app store's home screen: a rotating banner, a short top list and a longer paged list
 * of apps, each filled from encrypted POST requests. Each request sends a JSON body encrypted with
 * CryptAES as the "data" form field, then decrypts the reply, parses it with Gson and stores the
 * result in a field. It then posts a message code (111, 444, 555) to the inherited handler, whose
 * handleMsg copies that field into the lists behind the banner and adapters. Loading runs in a
 * fixed chain: banner and top list first, and the top-list reply triggers the first page of the
 * main list. Scrolling to the bottom then fetches later pages.
 */
package com.talnotor.ziyuanhe.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.ApplyPageActivity;
import com.talnotor.ziyuanhe.activity.InformantContentActivity;
import com.talnotor.ziyuanhe.activity.RecommendGameActivity;
import com.talnotor.ziyuanhe.activity.RecommendSoftActivity;
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.adapter.ApplyAdapter;
import com.talnotor.ziyuanhe.adapter.ApplyBaseAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.ApplyBean;
import com.talnotor.ziyuanhe.bean.MzBean;
import com.talnotor.ziyuanhe.bean.TopBannerBean;
import com.talnotor.ziyuanhe.review.MyListView;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.GlideRoundTransform;
import com.talnotor.ziyuanhe.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.utils.Log;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both adapters' download callbacks so each list can report row button taps back to
 * this fragment.
 */
public class Home_Fragment extends BaseFragment implements ApplyBaseAdapter.ClickDownload, ApplyAdapter.ClickDownload {
    @BindView(R.id.search)
    LinearLayout search;
    View view;
    @BindView(R.id.mzbanner)
    MZBannerView mzbanner;
    @BindView(R.id.appname)
    TextView appname;
    @BindView(R.id.essential)
    ImageView essential;
    @BindView(R.id.concentration)
    ImageView concentration;
    @BindView(R.id.top5)
    MyListView top5;
    @BindView(R.id.recycler_view)
    MyListView recyclerView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.lin_assortment)
    LinearLayout linAssortment;
    @BindView(R.id.m_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The response beans below are written by network callbacks and read later in handleMsg, so
     * they act as the hand-off between the two.
     */
    TopBannerBean bannerBean;
    TopBannerBean.DataBean dataBean;
    /**
     * Holds banner entries in the same order as the pages given to the banner view, so a page
     * click position indexes straight into this list.
     */
    List<TopBannerBean.DataBean.BannerListsBean> bannerLists = new ArrayList<>();
    /**
     * Backs applyBaseAdapter (the long list); pages are appended here and only cleared when the
     * top list reloads.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    ApplyBean applyBean;
    ApplyBean.DataBean applyData;
    ApplyBean appBean;
    ApplyBean.DataBean appData;
    /**
     * Next main-list page to request; starts at 2, is reset to 2 on pull-to-refresh and is
     * incremented before each scroll-triggered fetch.
     */
    int page = 2;
    /**
     * Rows per main-list page; the top list separately asks for page 1 with 5 rows.
     */
    int row = 20;
    ApplyAdapter applyAdapter;
    ApplyBaseAdapter applyBaseAdapter;
    /**
     * Backs applyAdapter (the top list); fully replaced on every top-list response.
     */
    List<ApplyBean.DataBean.DataListsBean> appList = new ArrayList<>();
    Intent intent;
    MzBean mzBean;
    List<MzBean> mzList = new ArrayList<>();
    Unbinder unbinder;


    @Override
    protected void handleMsg(Message msg) {
        // Each case consumes the field set by the matching request callback, then updates the
        // views that the bound adapters or the banner read.
        switch (msg.what) {
            case 111:
                // A banner reply, successful or not, ends the pull-to-refresh animation; the
                // failure path in getBanner does the same.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                if (dataBean != null) {
                    bannerLists.clear();
                    bannerLists.addAll(dataBean.getBannerLists());
                    // A fresh list is built each time rather than cleared, and it is passed to
                    // setPages below together with a new holder creator.
                    mzList = new ArrayList<>();
                    // With an empty banner list the previous pages are left on screen and autoplay
                    // is not restarted here.
                    if (bannerLists!=null&&bannerLists.size()>0) {
                        for (int i = 0; i < bannerLists.size(); i++) {
                            mzBean = new MzBean();
                            mzBean.setImgurl(bannerLists.get(i).getImgurl());
                            mzBean.setId(bannerLists.get(i).getId());
                            mzBean.setLink(bannerLists.get(i).getLink());
                            mzList.add(mzBean);
                        }
                        if (mzbanner != null) {
                            mzbanner.setPages(mzList, new MZHolderCreator<BannerPaddingViewHolder>() {
                                @Override
                                public BannerPaddingViewHolder createViewHolder() {
                                    return new BannerPaddingViewHolder();
                                }
                            });
                            mzbanner.start();
                        }
                    }
                }
                break;

            case 444:
                if (appData != null) {
                    // Clearing applyList here makes a refresh replace the main list instead of
                    // appending to it. For example, after a refresh page is 2, this clears the old
                    // rows, and the request below reloads page 2 from scratch.
                    appList.clear();
                    applyList.clear();
                    appList.addAll(appData.getDataLists());
                    if (appList != null) {
                        applyAdapter.notifyDataSetChanged();
                        // The main list is only requested after the top list arrives, so the two
                        // requests never run at the same time on first load or refresh.
                        getMainList("http://app.apphub.example/api/index/index");
                    }
                }
                break;


            case 555:
                if(applyData!=null) {
                    // Appends rather than replaces, since each reply is one more page; the clear
                    // in case 444 is what starts a new sequence.
                    applyList.addAll(applyData.getDataLists());
                    if (applyList!=null&&applyList.size() > 0) {
                        applyBaseAdapter.notifyDataSetChanged();
                        if (linAssortment != null) {
                            // The main-list section stays in its layout visibility until at least
                            // one row has arrived.
                            linAssortment.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
        }

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public  View onCreateView( LayoutInflater inflater,
                                          @Nullable  ViewGroup container,
                                          @Nullable  Bundle savedInstanceState) {

        // The inflated view is kept in a field and reused if the fragment's view is created again,
        // but ButterKnife is bound afresh each time and unbound in onDestroyView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);

        }
        unbinder = ButterKnife.bind(this, view);
        initview();
        return view;


    }

    /**
     * Must run after ButterKnife.bind, because every bound view used here would otherwise still be
     * null.
     */
    public void initview() {
        // Draws the text bold through the paint rather than changing the typeface.
        appname.getPaint().setFakeBoldText(true);
        applyAdapter = new ApplyAdapter(getActivity(), appList, this);
        top5.setAdapter(applyAdapter);
        top5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), ApplyPageActivity.class);
                intent.putExtra("appid", appList.get(position).getApp_id());
                startActivity(intent);
            }
        });
        applyBaseAdapter = new ApplyBaseAdapter(getActivity(), applyList, this);
        recyclerView.setAdapter(applyBaseAdapter);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals content height minus viewport height,
                // meaning exactly at the bottom. For example, content 3000 and viewport 1800 fire
                // at scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // page is raised before the request, so after the first load (page 2) the
                    // first bottom-reach asks for page 3.
                    page++;
                    //Scrollview滑动到底部，自动加载更多.
                    getMainList("http://app.apphub.example/api/index/index");


                }

            }
        });

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), ApplyPageActivity.class);
                intent.putExtra("appid", applyList.get(position).getApp_id());
                startActivity(intent);
            }
        });

        mzbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // url_type picks the target: "1" opens link in an external viewer, "2" opens the
                // app page with url_id as appid, "3" opens the info page with url_id as info_id.
                // Any other value does nothing.
                if (bannerLists.get(position).getUrl_type().equals("1")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(bannerLists.get(position).getLink());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                if (bannerLists.get(position).getUrl_type().equals("2")) {
                    intent = new Intent(getActivity(), ApplyPageActivity.class);
                    intent.putExtra("appid", bannerLists.get(position).getUrl_id());
                    startActivity(intent);
                }
                if (bannerLists.get(position).getUrl_type().equals("3")) {
                    intent = new Intent(getActivity(), InformantContentActivity.class);
                    intent.putExtra("info_id", bannerLists.get(position).getUrl_id());
                    startActivity(intent);
                }

            }
        });


        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            // Load-more gestures from the refresh layout do nothing; paging is driven only by the
            // scroll listener above.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


            }


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page means the main-list request chained from the top-list reply
                // fetches page 2 again, and case 444 clears the old rows.
                page = 2;
                getBanner("http://app.apphub.example/api/banner/lists");
                getTop("http://app.apphub.example/api/index/index");


            }
        });
        // First load uses the same two requests as pull-to-refresh; the main list follows from the
        // top-list reply.
        getBanner("http://app.apphub.example/api/banner/lists");
        getTop("http://app.apphub.example/api/index/index");
        mzbanner.start();

    }

    public void getBanner(String url) {

        // The JSON body is encrypted and sent as one form field, so the server sees only the
        // "data" parameter.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The refresh views may already be unbound when a late failure arrives, hence the
                // null check before finishing the animations.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Shows a short "network error" toast, but only while the fragment is still
                // attached to an activity.
                if (getActivity() != null) ToastUtils.showShort(getActivity(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                // The reply is decrypted before parsing. A null parse result posts no message, so
                // the refresh indicator keeps running.
                bannerBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), TopBannerBean.class);
                if (bannerBean != null) {
                    dataBean = bannerBean.getData();

                    // dataBean is written on the callback's thread and read in handleMsg when code
                    // 111 is handled.
                    handler.sendEmptyMessage(111);
                }

            }
        });
    }

    public void getTop(String url) {

        JSONObject jsonObject = new JSONObject();

        try {
            // Always requests the first five entries, unaffected by page or row.
            jsonObject.put("page", 1);
            jsonObject.put("row", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Logs the whole decrypted reply under a debug tag.
                Log.d("首页结果", CryptAES.AES_Decrypt(response));
                appBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), ApplyBean.class);
                if (appBean != null) {
                    appData = appBean.getData();

                    handler.sendEmptyMessage(444);
                }

            }
        });
    }


    public void getMainList(String url) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Uses the shared page and row fields, so the page sent is whatever value they hold
            // when the call is made.
            jsonObject.put("page", page);
            jsonObject.put("row", row);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                applyBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), ApplyBean.class);
                if (applyBean != null) {
                    // Posting code 555 makes handleMsg append this page's rows.
                    applyData = applyBean.getData();
                    handler.sendEmptyMessage(555);
                }

            }
        });

    }



    /**
     * Creates and binds one banner page; the holder creator in case 111 makes a new instance per
     * page, so each keeps its own ImageView.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<MzBean> {
        private ImageView mImageView;

        @Override
        public View createView( Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // The image view is cached here so that onBind can load into it without another
            // lookup.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind( Context context, int position, MzBean data) {
            // 数据绑定
            Glide.with(context)
                    .load(data.getImgurl())
                    .transform(new GlideRoundTransform(context) )
                    .into(mImageView);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused and resumes in onResume.
        mzbanner.pause();//暂停轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        mzbanner.start();//开始轮播
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, which leaves the bound view
        // fields unusable until the next bind.
        unbinder.unbind();
    }

    @Override
    public void download(View v, int postion) {

    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // The intent field is shared by every click handler and is simply overwritten on each
        // navigation.
        intent = new Intent(getActivity(), SearchAllActivity.class);
        startActivity(intent);
    }

    @Override
    public void downloadApp(View v, int postion) {

    }

    @OnClick({R.id.essential, R.id.concentration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.essential:
                intent = new Intent(getActivity(), RecommendSoftActivity.class);
                // The two entries differ in extras: the software screen gets "type" "1" while the
                // games screen gets "cate" "2", each with its own title.
                intent.putExtra("type", "1");
                intent.putExtra("title", "应用库");
                startActivity(intent);
                break;
            case R.id.concentration:
                intent = new Intent(getActivity(), RecommendGameActivity.class);
                intent.putExtra("cate", "2");
                intent.putExtra("title","经典游戏");
                startActivity(intent);
                break;
        }
    }
}
