/*
 * Builds a screen with a horizontal row of categories, a banner carousel and a paged item list,
 * all loaded from the server for the selected category. initView wires the listeners and asks for
 * the category list. When that arrives, message 111 selects the first category and requests its
 * banner and first list page. Every request posts its JSON parameters AES-encrypted as a "data"
 * field, and every reply is decrypted and parsed with Gson inside the network callback. The result
 * is stored in a field, and a message code (111, 222, 333) passes the UI update to handleMsg. The
 * shared fields page, row and typeid drive paging and decide whether a late reply still applies.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.adapter.InfoListAdapter;
import com.talnotor.ziyuanhe.adapter.InfoTypeAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.InfoBannerBean;
import com.talnotor.ziyuanhe.bean.InfoListBean;
import com.talnotor.ziyuanhe.bean.InfoTypeBean;
import com.talnotor.ziyuanhe.bean.MzBean;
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

/**
 * The category adapter calls back into itemClick through the InfoTypeAdapter.ItemClick interface
 * implemented here.
 */
public class Informant_Fragment extends BaseFragment implements InfoTypeAdapter.ItemClick{
    View view;
    InfoListAdapter infoListAdapter;

    InfoTypeAdapter infoTypeAdapter;
    InfoTypeBean infoTypeBean;
    /**
     * infoData, dataBean and infolistdata carry the last parsed reply from a network callback to
     * handleMsg, which reads whatever the field holds when its message is handled.
     */
    InfoTypeBean.DataBean infoData;

    InfoBannerBean infoBannerBean;
    InfoBannerBean.DataBean dataBean;

    InfoListBean infoListBean;
    InfoListBean.DataBean infolistdata;

    Intent intent;

    /**
     * infoList is the same instance given to InfoListAdapter, so it is only changed in place with
     * clear and addAll. Reassigning it would leave the adapter showing the old list.
     */
    List<InfoTypeBean.DataBean.TypeListsBean> infoTypeList=new ArrayList<>();
    List<InfoListBean.DataBean.DataListsBean> infoList=new ArrayList<>();

    /**
     * imagebanner keeps the raw banner entries in carousel order, so a page click position indexes
     * it directly. mzList is the copy handed to MZBannerView.
     */
    List<InfoBannerBean.DataBean.DataListsBean> imagebanner=new ArrayList<>();
    List<MzBean> mzList=new ArrayList<>();
    MzBean mzBean;
    @BindView(R.id.appname)
    TextView appname;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.mzbanner)
    MZBannerView mzbanner;
    @BindView(R.id.informat_type)
    RecyclerView informatType;
    @BindView(R.id.informat_list)
    MyListView informatList;
    @BindView(R.id.informat_scrollview)
    NestedScrollView informatScrollview;

    @BindView(R.id.m_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * page is 1-based and row is the page size, so after two full pages infoList holds 2 * 20 = 40
     * items. typeid is the selected category id and stays empty until the category list arrives.
     */
    int page=1;
    int row=20;
    String typeid="";
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls, while binding and initView run again on each
        // call, re-registering listeners and re-requesting categories.
        if(view==null){
            view=inflater.inflate(R.layout.fragment_informant,container,false);
        }
        unbinder=ButterKnife.bind(this,view);
        initView();

        return view;
    }

    public void initView(){

        appname.getPaint().setFakeBoldText(true);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        informatType.setLayoutManager(mLinearLayoutManager);
        infoTypeAdapter=new InfoTypeAdapter(getActivity(),this);
        informatType.setAdapter(infoTypeAdapter);

        infoListAdapter=new InfoListAdapter(getActivity(),infoList);
        informatList.setAdapter(infoListAdapter);

        // Load the next page once the scroll view reaches the bottom and every page asked for came back full
        informatScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. Paging continues only while every page so far came back full. With 20
                // items on page 1, 20 == 1 * 20, so page becomes 2. While that request is pending,
                // 20 != 2 * 20, so repeated scroll events send nothing more. A short page, for
                // example 35 items in total, stops further loading.
                if (infoList.size() == page * row && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    getInfoList("http://api.example/api/Info/lists", typeid);
                }
            }
        });

        informatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent=new Intent(getActivity(), InformantContentActivity.class);
                // The list position maps straight to infoList because the adapter was built on
                // that list.
                intent.putExtra("info_id",infoList.get(position).getInfo_id());
                startActivity(intent);

            }
        });

        mzbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // url_type "1" opens the link with ACTION_VIEW, "2" opens ApplyPageActivity with
                // url_id as appid, and "3" opens the content screen with url_id as info_id. Any
                // other value does nothing.
                if (imagebanner.get(position).getUrl_type().equals("1")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(imagebanner.get(position).getLink());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                if (imagebanner.get(position).getUrl_type().equals("2")) {
                    intent = new Intent(getActivity(), ApplyPageActivity.class);
                    intent.putExtra("appid", imagebanner.get(position).getUrl_id());
                    startActivity(intent);
                }
                if (imagebanner.get(position).getUrl_type().equals("3")) {
                    intent = new Intent(getActivity(), InformantContentActivity.class);
                    intent.putExtra("info_id", imagebanner.get(position).getUrl_id());
                    startActivity(intent);
                }
            }
        });



        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes handleMsg 222 replace the list instead of appending to
                // it. Loading more pages is driven by the scroll listener, not by onLoadMore.
                page=1;
                getBanner("http://api.example/api/banner/getInfoBanner",typeid);
                getInfoList("http://api.example/api/Info/lists",typeid);

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // Banner and list requests wait until handleMsg 111 has set typeid from this reply.
        getInfoType("http://api.example/api/Info/getTypeLists");
    }

    /**
     * Sends {"cate_id": ...} encrypted. onFailure does nothing, so the carousel keeps its previous
     * pages.
     */
    public void getBanner(String url,String cate_id){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("cate_id",cate_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        HashMap<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("data",CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // cate_id is the category the request was sent for. If the user picked another
                // category meanwhile, the reply is dropped.
                if(!cate_id.equals(typeid)) return;
                // If Gson yields null, no message is sent and nothing on screen changes.
                infoBannerBean=new Gson().fromJson(CryptAES.AES_Decrypt(response),InfoBannerBean.class);
                if(infoBannerBean!=null){
                    dataBean=infoBannerBean.getData();
                    handler.sendEmptyMessage(333);
                }
            }
        });
    }

    public void getInfoType(String url){
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                infoTypeBean=new Gson().fromJson(CryptAES.AES_Decrypt(response),InfoTypeBean.class);
                if(infoTypeBean!=null){
                    infoData=infoTypeBean.getData();
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }

    /**
     * The parameter typeid hides the field of the same name. The parameter value is what gets sent
     * and what the reply is checked against.
     */
    public void getInfoList(String url,String typeid){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("page",page);
            jsonObject.put("row",row);
            jsonObject.put("typeid",typeid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        HashMap<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("data",CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // mRefreshLayout may be null once the views are unbound, hence the check.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Undoing the increment lets the next bottom scroll retry the same page. If page 3
                // fails, page returns to 2 and the size is still 40 == 2 * 20, so page 3 is
                // requested again.
                if(page>1) page--;
                if (getActivity() != null) ToastUtils.showShort(getActivity(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                // a reply for a type that is no longer chosen is dropped
                if(!typeid.equals(Informant_Fragment.this.typeid)) return;
                infoListBean=new Gson().fromJson(CryptAES.AES_Decrypt(response),InfoListBean.class);
                if(infoListBean!=null){
                    infolistdata=infoListBean.getData();
                    handler.sendEmptyMessage(222);
                }
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        // 111 handles the category list, 222 a list page and 333 the banner.
        switch (msg.what){
            case 111:
                if(infoData!=null){
                    infoTypeList.clear();
                    // The first category becomes checked and selected. page is not reset here
                    // because it only changes after categories exist.
                    infoTypeList.addAll(infoData.getTypeLists());
                    if(infoTypeList!=null&&infoTypeList.size()>0){
                        infoTypeList.get(0).setCheck(true);
                        infoTypeAdapter.notifyDataSetChanged(infoTypeList);
                        typeid=infoTypeList.get(0).getCate_id();
                        getBanner("http://api.example/api/banner/getInfoBanner",typeid);
                        getInfoList("http://api.example/api/Info/lists",typeid);
                    }
                }
                break;
            case 222:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(300);
                    mRefreshLayout.finishLoadMore(300);
                }
                // Page 1 replaces the items and later pages append. With 20 items shown, page 2
                // adds its 20 to make 40.
                if(page==1){
                    infoList.clear();
                }

                if(infolistdata!=null){
                    infoList.addAll(infolistdata.getDataLists());
                    infoListAdapter.notifyDataSetChanged();
                }
                break;
            case 333:
                if(dataBean!=null){
                    imagebanner.clear();
                    imagebanner.addAll(dataBean.getDataLists());
                    // A fresh list is built each time. An empty banner reply still passes an empty
                    // list to setPages.
                    mzList=new ArrayList<>();
                    if(imagebanner!=null&&imagebanner.size()>0){
                        for (int i = 0; i < imagebanner.size(); i++) {
                            mzBean=new MzBean();
                            mzBean.setImgurl(imagebanner.get(i).getImgurl());
                            mzBean.setId(imagebanner.get(i).getId());
                            mzBean.setLink(imagebanner.get(i).getLink());
                            mzList.add(mzBean);
                        }
                    }
                    // mzbanner is null after unbinding, so a late reply skips the carousel update.
                    if(mzbanner!=null) {
                        mzbanner.setPages(mzList, new MZHolderCreator() {
                            @Override
                            public MZViewHolder createViewHolder() {
                                return new BannerPaddingViewHolder();
                            }
                        });
                        mzbanner.start();
                    }

                }
                break;
        }
    }

    /**
     * Being static, the holder keeps no reference to the fragment. createView must run before
     * onBind because it sets mImageView. onBind loads imgurl with a rounded-corner transform.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<MzBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding,null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, MzBean data) {
            // 数据绑定
            Glide.with(context)
                    .load(data.getImgurl())
                    .transform(new GlideRoundTransform(context))
                    .into(mImageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play stops while the fragment is paused, and onResume starts it again.
        mzbanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mzbanner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The cached view field is kept and reused by the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void itemClick(View view, int position) {
        // page is reset and typeid changed before the new requests go out. Any reply still in
        // flight for the old category then fails the typeid check and is dropped.
        page=1;
        for(int i=0;i<infoTypeList.size();i++){
            infoTypeList.get(i).setCheck(false);
        }
        // All checks are cleared first so exactly one category stays marked.
        infoTypeList.get(position).setCheck(true);
        infoTypeAdapter.notifyDataSetChanged(infoTypeList);
        // The list is emptied at once so items of the old category vanish before page 1 of the new
        // one arrives.
        infoList.clear();
        infoListAdapter.notifyDataSetChanged();

        typeid=infoTypeList.get(position).getCate_id();
        getBanner("http://api.example/api/banner/getInfoBanner",typeid);
        getInfoList("http://api.example/api/Info/lists", typeid);
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        intent=new Intent(getActivity(), SearchAllActivity.class);
        startActivity(intent);
    }
}
