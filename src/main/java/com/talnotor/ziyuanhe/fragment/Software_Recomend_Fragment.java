/*
 * Builds the recommendation screen: a rotating banner above a paged app list, both filled from
 * encrypted POST requests. getBanner and getMainList each decrypt and parse their reply into a
 * field (dataBean or applyData). Each then posts a message, 111 or 555, and handleMsg turns that
 * message into banner pages or list rows. Both requests start from onCreateView and again on
 * pull-to-refresh, which also resets page to 1. Scrolling to the bottom of a full list asks for
 * the next page, a failed list request rolls page back, and taps on banners and rows open other
 * screens chosen from each item's data.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.ApplyPageActivity;
import com.talnotor.ziyuanhe.activity.InformantContentActivity;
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
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Software_Recomend_Fragment extends BaseFragment implements ApplyBaseAdapter.ClickDownload {

    @BindView(R.id.software_recyclerview)
    MyListView softwareRecyclerview;
    @BindView(R.id.softwarescrollview)
    NestedScrollView softwarescrollview;
    @BindView(R.id.mzbanner)
    MZBannerView mzbanner;
    @BindView(R.id.m_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Intent intent;
    /**
     * Banner items from the latest reply; their order matches the pages given to the banner, so a
     * clicked page position indexes this list.
     */
    List<TopBannerBean.DataBean.BannerListsBean> bannerLists = new ArrayList<>();
    TopBannerBean bannerBean;
    TopBannerBean.DataBean dataBean;
    MzBean mzBean;
    /**
     * Backing list of applyBaseAdapter; it is only changed in place, never replaced.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();
    ApplyBean applyBean;
    ApplyBaseAdapter applyBaseAdapter;
    ApplyBean.DataBean applyData;

    View view;
    Unbinder unbinder;
    /**
     * 1-based page asked for next; together with row it decides, in the scroll listener, whether
     * more pages may exist.
     */
    int page = 1;
    int row = 20;
    /**
     * Banner pages built from bannerLists; handleMsg builds a new list on every banner reply.
     */
    List<MzBean> mzList = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 111:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                if (dataBean != null) {
                    // Replaces rather than appends the banner items, so a refresh does not repeat
                    // them.
                    bannerLists.clear();
                    bannerLists.addAll(dataBean.getBannerLists());

                    // Each MzBean copies only the image url, id and link of one banner item and
                    // keeps that item's index.
                    mzList = new ArrayList<>();
                    if (bannerLists != null && bannerLists.size() > 0) {
                        for (int i = 0; i < bannerLists.size(); i++) {
                            mzBean = new MzBean();
                            mzBean.setImgurl(bannerLists.get(i).getImgurl());
                            mzBean.setId(bannerLists.get(i).getId());
                            mzBean.setLink(bannerLists.get(i).getLink());
                            mzList.add(mzBean);
                        }
                        // mzbanner is null once the view is unbound, so a late reply skips the
                        // banner.
                        if (mzbanner != null) {
                            mzbanner.setPages(mzList, new MZHolderCreator() {
                                @Override
                                public MZViewHolder createViewHolder() {
                                    return new BannerPaddingViewHolder();
                                }
                            });
                            mzbanner.start();
                        }
                    }
                }
                break;
            case 555:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // A page-1 reply, from the first load or a refresh, replaces the list; replies for
                // later pages append.
                if (page == 1) {
                    applyList.clear();
                }
                if (applyData != null) {
                    applyList.addAll(applyData.getDataLists());
                    applyBaseAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused; binding, setup and both requests still run on
        // every call.
        if (view == null) {
            view = inflater.inflate(R.layout.software_recomend_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initview();
        getBanner("http://app.softstore.example/api/banner/lists");
        getMainList("http://app.softstore.example/api/software/lists");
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
     * Must run after ButterKnife.bind because it uses the bound views.
     */
    public void initview() {
        applyBaseAdapter = new ApplyBaseAdapter(getActivity(), applyList, this);
        softwareRecyclerview.setAdapter(applyBaseAdapter);
        softwarescrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page once every page asked for came back full
                if (applyList.size() == page * row && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // With row 20, a full first page passes 20 == 1*20, so page 2 is requested; a
                    // short page of 12 rows gives 32 != 40 and paging stops.
                    page++;
                    getMainList("http://app.softstore.example/api/software/lists");
                }

            }
        });
        softwareRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), ApplyPageActivity.class);
                // position indexes applyList because the adapter shows that same list in the same
                // order.
                intent.putExtra("appid", applyList.get(position).getApp_id());
                startActivity(intent);
            }
        });
        mzbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // url_type picks the target: 1 opens the item's link through ACTION_VIEW, 2 opens
                // ApplyPageActivity with url_id as appid, 3 opens InformantContentActivity with
                // url_id as info_id, and any other value does nothing.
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
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the list reply replace the rows; the banner is reloaded as well.
                page = 1;
                getBanner("http://app.softstore.example/api/banner/lists");

                getMainList("http://app.softstore.example/api/software/lists");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Posts JSON with type 4, encrypted by CryptAES into the form field data; on success the
     * decrypted reply is parsed into TopBannerBean and passed to handleMsg through dataBean and
     * message 111.
     */
    public void getBanner(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 4);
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
                bannerBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), TopBannerBean.class);
                if (bannerBean != null) {
                    dataBean = bannerBean.getData();
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }

    /**
     * Works like getBanner but sends page and row, and its result goes through applyData and
     * message 555.
     */
    public void getMainList(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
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
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Undoes the scroll listener's increment so the list size equals page*row again
                // and the next bottom scroll retries the same page.
                if (page > 1) page--;
                if (getActivity() != null) ToastUtils.showShort(getActivity(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                applyBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), ApplyBean.class);
                if (applyBean != null) {
                    applyData = applyBean.getData();
                    handler.sendEmptyMessage(555);

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the null checks in handleMsg and onFailure rely on.
        unbinder.unbind();

    }

    /**
     * Holder for one banner page: createView inflates the page layout and keeps its image view,
     * then onBind loads that page's image url into it with Glide, rounded by GlideRoundTransform.
     * Because it is static, it holds no reference to the fragment.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<MzBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // Kept so that onBind, called later on this same holder, can load the image into it.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, MzBean data) {
            // 数据绑定
            Glide.with(context).load(data.getImgurl()).transform(new GlideRoundTransform(context)).into(mImageView);


        }
    }
}
