/*
 * Hosts three pages in a ViewPager, with a RadioGroup of tabs above it and a search button that
 * opens SearchAllActivity. The pages are recommended, list and category. Tabs and pager are kept
 * in step both ways: a checked button moves the pager, and a selected page checks the matching
 * button. Page indexes 0, 1 and 2 in both switches must match the order in which fragments are
 * added to softwarefragment.
 */
package com.talnotor.ziyuanhe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Software_Fragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    View view;
    @BindView(R.id.appname)
    TextView appname;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.software_top_group)
    RadioGroup softwareTopGroup;
    @BindView(R.id.software_viewpager)
    ViewPager softwareViewpager;
    Unbinder unbinder;
    Intent intent;
    List<Fragment> softwarefragment = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_software, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // Fake bold makes the paint draw the app name in bold without needing a bold typeface.
        appname.getPaint().setFakeBoldText(true);
        // The page list is rebuilt with new fragment instances each time the view is created; the
        // adapter uses the child fragment manager, so the pages belong to this fragment.
        softwarefragment = new ArrayList<>();
        softwarefragment.add(new Software_Recomend_Fragment());
        softwarefragment.add(new Software_List_Fragment());
        softwarefragment.add(new Software_Classify_Fragment());
        softwareViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return softwarefragment.get(position);
            }

            @Override
            public int getCount() {
                return softwarefragment.size();
            }
        });
        softwareViewpager.setOnPageChangeListener(this);
        // The first button is checked before the listener is attached, so this initial check does
        // not move the pager, which already starts at page 0.
        softwareTopGroup.check(R.id.software_rb_recommend);
        softwareTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each button id maps to a fixed page index; an id not listed here leaves the
                // pager where it is.
                switch (checkedId) {
                    case R.id.software_rb_recommend:
                        softwareViewpager.setCurrentItem(0);
                        break;
                    case R.id.software_rb_list:
                        softwareViewpager.setCurrentItem(1);
                        break;
                    case R.id.software_rb_classify:
                        softwareViewpager.setCurrentItem(2);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        intent = new Intent(getActivity(), SearchAllActivity.class);
        startActivity(intent);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button here fires onCheckedChanged, which asks for the same page again; the
        // pager is already on that page, so the round trip ends there.
        switch (position) {
            case 0:
                softwareTopGroup.check(R.id.software_rb_recommend);
                break;
            case 1:
                softwareTopGroup.check(R.id.software_rb_list);
                break;
            case 2:
                softwareTopGroup.check(R.id.software_rb_classify);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
