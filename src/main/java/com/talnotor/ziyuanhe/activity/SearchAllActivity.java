/*
 * Runs a combined search and shows its result in three tabs held by a ViewPager, with a grid of
 * recommendations while the search box is empty. Each request posts a CryptAES-encrypted JSON body
 * through OkhttpUtil. Each reply is decrypted, parsed with Gson, stored in a field and announced
 * through handler, with code 111 for search results and 222 for recommendations, the reverse of
 * SearchActivity. Each accepted search reply puts its data in the public static dataBean and
 * rebuilds the three tab fragments, which are given no arguments. The RadioGroup and the ViewPager
 * are kept in step in both directions.
 */
package com.talnotor.ziyuanhe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.adapter.RecommendSearchAdapter;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.bean.RecommendSearchBean;
import com.talnotor.ziyuanhe.bean.SearchAllBean;
import com.talnotor.ziyuanhe.review.MyGridView;
import com.talnotor.ziyuanhe.search_frament.Search_Gongju;
import com.talnotor.ziyuanhe.search_frament.Search_Xianbao;
import com.talnotor.ziyuanhe.search_frament.Search_Yingyong;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.talnotor.ziyuanhe.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own ViewPager so the radio button for the shown page can be checked when the user
 * swipes.
 */
public class SearchAllActivity extends BaseAppActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.empty)
    ImageView empty;
    @BindView(R.id.rb_yingyong)
    RadioButton rbYingyong;
    @BindView(R.id.rb_xianbao)
    RadioButton rbXianbao;
    @BindView(R.id.rb_gongju)
    RadioButton rbGongju;
    @BindView(R.id.software_top_group)
    RadioGroup softwareTopGroup;
    @BindView(R.id.software_viewpager)
    ViewPager softwareViewpager;
    @BindView(R.id.lin_results)
    LinearLayout linResults;
    @BindView(R.id.recommend_search)
    MyGridView recommendSearch;
    @BindView(R.id.recommend)
    LinearLayout recommend;
    @BindView(R.id.hot_recommend)
    TextView hotRecommend;
    public SearchAllBean searchAllBean;
    /**
     * The field is static, so it is shared by every instance and outlives this activity. The
     * response for the keyword in the box replaces it.
     */
    static public SearchAllBean.DataBean dataBean;
    /**
     * Tab fragments in order: index 0 for rbYingyong, 1 for rbXianbao, 2 for rbGongju; these
     * indices must match the setCurrentItem calls and the cases in onPageSelected.
     */
    List<Fragment> searchfragment = new ArrayList<>();
    RecommendSearchBean recommendSearchBean;
    RecommendSearchBean.DataBean recommendDataBean;
    /**
     * Backing list handed to RecommendSearchAdapter; each recommendation reply is appended to it.
     */
    List<RecommendSearchBean.DataBean.DataListsBean> toolslist = new ArrayList<>();
    RecommendSearchAdapter recommendSearchAdapter;
    Intent intent;

    /**
     * Acts on code 111 after a search reply and 222 after a recommendation reply; a code whose
     * data field is still null does nothing.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 111:
                if (dataBean != null) {
                    // A new fragment list and a new FragmentPagerAdapter are built for every
                    // accepted search reply instead of updating the existing pager.
                    searchfragment = new ArrayList<>();
                    searchfragment.add(new Search_Yingyong()); //应用
                    searchfragment.add(new Search_Xianbao()); //线报
                    searchfragment.add(new Search_Gongju()); //工具
                    softwareViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return searchfragment.get(position);
                        }

                        @Override
                        public int getCount() {
                            return searchfragment.size();
                        }
                    });
                    // Registered so that a swipe reaches onPageSelected, which checks the matching
                    // radio button.
                    softwareViewpager.setOnPageChangeListener(this);
                    // Each new result starts with the first button checked. The checked-change
                    // listener is attached right after and again on every reply, each time
                    // replacing the one before.
                    softwareTopGroup.check(R.id.rb_yingyong);
                    softwareTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Maps the checked button to its page index; any other id is ignored.
                            switch (checkedId) {
                                case R.id.rb_yingyong:
                                    softwareViewpager.setCurrentItem(0);
                                    break;
                                case R.id.rb_xianbao:
                                    softwareViewpager.setCurrentItem(1);
                                    break;
                                case R.id.rb_gongju:
                                    softwareViewpager.setCurrentItem(2);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 222:
                if (recommendDataBean != null) {
                    List<RecommendSearchBean.DataBean.DataListsBean> list = recommendDataBean.getDataLists();
                    toolslist.addAll(list);
                    if (toolslist != null) {
                        recommendSearchAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        ButterKnife.bind(this);
        CheckBack();
        initView();
        // Recommendations are requested once, at creation.
        getSearchData("http://app.search.example/api/search/lists");
        // Draws the heading in fake bold through its Paint rather than through a bold typeface.
        hotRecommend.getPaint().setFakeBoldText(true);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty change posts a new searchAll request for the full text, with no
                // paging. Replies for text that has changed since are discarded in onResponse.
                if (s.length() > 0) {
                    recommend.setVisibility(View.GONE);
                    linResults.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.VISIBLE);
                    getSearchList("http://app.search.example/api/search/searchAll", s.toString());
                } else {
                    empty.setVisibility(View.GONE);
                    linResults.setVisibility(View.GONE);
                    recommend.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void initView() {
        recommendSearchAdapter = new RecommendSearchAdapter(getApplicationContext(), toolslist);
        recommendSearch.setAdapter(recommendSearchAdapter);
        recommendSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail page for the tapped recommendation with its app id as appid,
                // then finishes this activity.
                intent = new Intent(getApplicationContext(), ApplyPageActivity.class);
                intent.putExtra("appid", toolslist.get(position).getApp_id());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Same request as in SearchActivity: a body with row 16, encrypted and posted as data, whose
     * parsed reply reaches handleMsg here as code 222. Failures are ignored.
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
                    handler.sendEmptyMessage(222);
                }
            }
        });
    }

    /**
     * Posts only Keyword, with no page or row, to the searchAll endpoint. An accepted reply
     * replaces the static dataBean before 111 is sent.
     */
    public void getSearchList(String url, String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("data", CryptAES.AES_Encrypt(jsonObject.toString()));
        OkhttpUtil.okHttpPost(url, paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Only a toast is shown; the current tabs and dataBean stay as they were.
                ToastUtils.showShort(getApplicationContext(), "网络错误");
            }

            @Override
            public void onResponse(String response) {
                // A reply for a keyword that is no longer in the box is dropped.
                if (!keyword.equals(searchText.getText().toString())) {
                    return;
                }
                searchAllBean = new Gson().fromJson(CryptAES.AES_Decrypt(response), SearchAllBean.class);
                if (searchAllBean != null) {
                    // Must be set before 111 is sent, since handleMsg builds the tabs only when
                    // dataBean is non-null.
                    dataBean = searchAllBean.getData();
                    handler.sendEmptyMessage(111);
                }
            }
        });
    }

    /**
     * Clearing the text goes through afterTextChanged, which hides the results and shows
     * recommendations.
     */
    @OnClick(R.id.empty)
    public void onViewClicked() {
        searchText.setText("");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the radio buttons in step whether the page changed by swipe or by setCurrentItem;
     * positions other than 0 to 2 do nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                softwareTopGroup.check(R.id.rb_yingyong);
                break;
            case 1:
                softwareTopGroup.check(R.id.rb_xianbao);
                break;
            case 2:
                softwareTopGroup.check(R.id.rb_gongju);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
