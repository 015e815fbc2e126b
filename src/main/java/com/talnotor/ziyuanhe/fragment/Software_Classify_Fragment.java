/*
 * Shows software categories in a grid that is filled from the server. getSoftwareCateList fetches
 * the encrypted list, parses it into dataBean and posts message 111. handleMsg then stops the
 * pull-to-refresh indicator and copies the categories into catelist, which backs the grid's
 * adapter. The list is requested each time the view is created and again on pull-to-refresh.
 * Tapping a cell opens GameCateActivity for that category.
 */
package com.talnotor.ziyuanhe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.GameCateActivity;
import com.talnotor.ziyuanhe.adapter.CateListAdapter;
import com.talnotor.ziyuanhe.base.BaseFragment;
import com.talnotor.ziyuanhe.bean.CateListBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Software_Classify_Fragment extends BaseFragment {
	CateListBean cateListBean;
	CateListBean.DataBean dataBean;
	@BindView(R.id.software_cate)
	GridView softwareCate;
	@BindView(R.id.m_refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	View view;
	Unbinder unbinder;
	CateListAdapter cateListAdapter;
	/**
	 * This is the same list object handed to CateListAdapter in initView, so it is cleared and
	 * refilled in place rather than reassigned.
	 */
	List<CateListBean.DataBean.DataListsBean> catelist = new ArrayList<>();
	Intent intent;

	@Override protected void handleMsg(Message msg) {
		switch (msg.what) {
			case 111:
				if (mRefreshLayout != null) {
					// The indicators are stopped after a 300 ms delay on both success and failure;
					// the null check covers a reply that arrives after unbinding.
					mRefreshLayout.finishRefresh(300);
					mRefreshLayout.finishLoadMore(300);
				}

				if (dataBean != null) {
					catelist.clear();
					catelist.addAll(dataBean.getDataLists());
					if (catelist != null) {
						cateListAdapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.software_classify_fragment, container, false);
		}
		unbinder = ButterKnife.bind(this, view);
		// initView must run before the request so the adapter exists when handleMsg notifies it.
		initView();
		//请求接口
		getSoftwareCateList("http://app.softlib.example/api/Software/getCateLists");
		return view;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void initView() {
		cateListAdapter = new CateListAdapter(getActivity(), catelist);
		softwareCate.setAdapter(cateListAdapter);
		softwareCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				intent = new Intent(getActivity(), GameCateActivity.class);
				// position indexes catelist directly, so the grid must show catelist in the same
				// order; the category id and name travel as the "cate" and "title" extras.
				intent.putExtra("cate", catelist.get(position).getCate_id());
				intent.putExtra("title", catelist.get(position).getCname());
				startActivity(intent);
			}
		});
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// A pull-to-refresh repeats the same request, and its reply replaces the whole
				// grid content.
				getSoftwareCateList("http://app.softlib.example/api/Software/getCateLists");
			}
		});
	}

	public void getSoftwareCateList(String url) {

		OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
			@Override public void onFailure(Call call, Exception e) {
				if (mRefreshLayout != null) {
					mRefreshLayout.finishRefresh(300);
					mRefreshLayout.finishLoadMore(300);
				}
				if (getActivity() != null) ToastUtils.showShort(getActivity(), "网络错误");
			}

			@Override public void onResponse(String response) {
				cateListBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), CateListBean.class);
				if (cateListBean != null) {
					dataBean = cateListBean.getData();
					// The parsed data reaches the grid only through handleMsg code 111.
					handler.sendEmptyMessage(111);
				}
			}
		});
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
