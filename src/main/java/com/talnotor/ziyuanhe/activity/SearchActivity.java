/*
 * Runs a keyword search over apps with paged results, and shows a grid of recommendations while
 * the search box is empty. Each request posts a JSON body through OkhttpUtil after
 * CryptAES.AES_Encrypt. Each reply goes through CryptAES.AES_Decrypt, is parsed with Gson and
 * stored in a field. A what code is then sent through handler, and handleMsg, keyed on that code,
 * appends the rows and refreshes the adapter. Typing restarts paging at page 1, and scrolling the
 * result view to its bottom asks for the next page; tapping either list opens ApplyPageActivity
 * for that app and closes this screen.
 */
package com.talnotor.ziyuanhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.adapter.ApplyBaseAdapter;
import com.talnotor.ziyuanhe.adapter.RecommendSearchAdapter;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.ApplyBean;
import com.talnotor.ziyuanhe.bean.RecommendSearchBean;
import com.talnotor.ziyuanhe.review.MyGridView;
import com.talnotor.ziyuanhe.review.MyListView;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApplyBaseAdapter.ClickDownload so this activity can be handed to ApplyBaseAdapter as
 * its third constructor argument.
 */
public class SearchActivity extends BaseAppActivity implements ApplyBaseAdapter.ClickDownload {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.empty)
    ImageView empty;
    @BindView(R.id.recommend_search)
    MyGridView recommendSearch;
    @BindView(R.id.recommend)
    LinearLayout recommend;
    @BindView(R.id.searchlist)
    MyListView searchlist;
    @BindView(R.id.search_scrollview)
    NestedScrollView searchScrollview;
    RecommendSearchAdapter recommendSearchAdapter;
    RecommendSearchBean recommendSearchBean;
    RecommendSearchBean.DataBean recommendDataBean;
    /**
     * Backing list handed to RecommendSearchAdapter; recommendation rows are added to this
     * instance and the adapter is then notified.
     */
    List<RecommendSearchBean.DataBean.DataListsBean> toolslist = new ArrayList<>();
    ApplyBaseAdapter applyBaseAdapter;
    Intent intent;
    /**
     * 1-based number of the last result page requested; with row it drives the paging check in
     * onScrollChange, and it is reset to 1 on every text change.
     */
    int page = 1;
    /**
     * Results per page, sent as row in each search request and used as the expected size of a full
     * page.
     */
    int row = 10;
    ApplyBean applyBean;
    ApplyBean.DataBean applyData;
    /**
     * Backing list of the result list; it grows only in handleMsg and is cleared on each text
     * change, so its size counts the rows received for the current keyword.
     */
    List<ApplyBean.DataBean.DataListsBean> applyList = new ArrayList<>();

    /**
     * Acts on the codes the network callbacks send: 111 after a recommendation reply, 222 after a
     * search reply. Each case appends the page held in the matching field to its list and
     * refreshes that list's adapter; a null field means nothing happens.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 111:
                if (recommendDataBean != null) {
                    List<RecommendSearchBean.DataBean.DataListsBean> list = recommendDataBean.getDataLists();
                    toolslist.addAll(list);
                    if (toolslist != null) {
                        recommendSearchAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 222:
                if (applyData != null) {
                    List<ApplyBean.DataBean.DataListsBean> list = applyData.getDataLists();
                    applyList.addAll(list);
                    if (applyList != null) {
                        applyBaseAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        CheckBack();
        initview();
        // Recommendations are requested once, when the screen is created.
        getSearchData("http://app.search.example/api/search/lists");
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty change starts a new search: old rows are cleared and page is reset
                // to 1 before the request, so the paging check starts over. Typing ab sends a
                // request for a and then one for ab, and the reply for a is dropped in onResponse
                // because the box no longer holds a.
                if (s.length() > 0) {
                    recommend.setVisibility(View.GONE);
                    searchlist.setVisibility(View.VISIBLE);
                    // The clear button is shown only while there is text.
                    empty.setVisibility(View.VISIBLE);
                    applyList.clear();
                    applyBaseAdapter.notifyDataSetChanged();
                    page = 1;
                    getSearchList("http://app.search.example/api/search/search", s.toString());
                } else {
                    recommend.setVisibility(View.VISIBLE);
                    searchlist.setVisibility(View.GONE);
                    empty.setVisibility(View.GONE);
                    applyList.clear();
                    applyBaseAdapter.notifyDataSetChanged();
                    page = 1;
                }
            }
        });
    }

    public void initview() {
        recommendSearchAdapter = new RecommendSearchAdapter(getApplicationContext(), toolslist);
        recommendSearch.setAdapter(recommendSearchAdapter);
        recommendSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail page for the tapped recommendation, passing its app id as
                // appid, and finishes this activity so back does not return to the search.
                intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
                intent.putExtra("appid", toolslist.get(position).getApp_id());
                startActivity(intent);
                finish();
            }
        });
        applyBaseAdapter = new ApplyBaseAdapter(getApplicationContext(), applyList, this);
        searchlist.setAdapter(applyBaseAdapter);
        searchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
                // Same as the grid, using the result row at the tapped position.
                intent.putExtra("appid", applyList.get(position).getApp_id());
                startActivity(intent);
                finish();
            }
        });
        searchScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page once every page asked for came back full
                if (applyList.size() == page * row && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // page is raised before the request, so getSearchList sends the new number.
                    // With row 10, once page 1 returns 10 rows the size is 10 = 1*10 and reaching
                    // the bottom requests page 2. If page 2 brings 4 rows the size is 14, which
                    // never equals 2*10, so loading stops.
                    page++;
                    getSearchList("http://app.search.example/api/search/search", searchText.getText().toString());

                }
            }
        });
    }

    /**
     * Clearing the text fires afterTextChanged with an empty box, which restores the
     * recommendation view.
     */
    @OnClick(R.id.empty)
    public void onViewClicked() {
        searchText.setText("");
    }

    /**
     * Requests the recommendation list with a body asking for row 16, posted as form field data.
     * Failures are ignored, so the grid keeps whatever it held.
     */
    public void getSearchData(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("row", 16);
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
                recommendSearchBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), RecommendSearchBean.class);
                if (recommendSearchBean != null) {
                    recommendDataBean = recommendSearchBean.getData();
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }

    /**
     * Requests one page of results for keyword using the current page and row fields, so callers
     * must set page first. An accepted reply is stored in applyData and handed to handleMsg as
     * code 222.
     */
    public void getSearchList(String url, String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("row", row);
            jsonObject.put("Keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Undoes the page++ from onScrollChange so the same page can be asked for again.
                // If page 2 fails, page drops back to 1 while the list still holds 10 rows, so the
                // next scroll to the bottom retries page 2; page 1 is never lowered.
                if (page > 1) page--;
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                // A reply for a keyword that is no longer in the box is dropped.
                if (!keyword.equals(searchText.getText().toString())) {
                    return;
                }
                applyBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), ApplyBean.class);
                if (applyBean != null) {
                    applyData = applyBean.getData();
                    handler.sendEmptyMessage(222);
                }
            }
        });
    }

    @Override
    public void download(View v, int postion) {

    }
}
