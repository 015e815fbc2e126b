/*
 * Connects Software_Recomend_Fragment to its layout for ButterKnife. The constructor looks up the
 * four bound views by id in the inflated source and assigns them to the fragment's fields, failing
 * if a view is missing or of the wrong type. unbind nulls those fields and the stored target, and
 * a second call throws IllegalStateException.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class Software_Recomend_Fragment_ViewBinding implements Unbinder {
  private Software_Recomend_Fragment target;

  @UiThread
  public Software_Recomend_Fragment_ViewBinding(Software_Recomend_Fragment target, View source) {
    this.target = target;

    target.softwareRecyclerview = Utils.findRequiredViewAsType(source, R.id.software_recyclerview, "field 'softwareRecyclerview'", MyListView.class);
    target.softwarescrollview = Utils.findRequiredViewAsType(source, R.id.softwarescrollview, "field 'softwarescrollview'", NestedScrollView.class);
    target.mzbanner = Utils.findRequiredViewAsType(source, R.id.mzbanner, "field 'mzbanner'", MZBannerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Software_Recomend_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets the check above detect a repeated unbind.
    this.target = null;

    target.softwareRecyclerview = null;
    target.softwarescrollview = null;
    target.mzbanner = null;
    target.mRefreshLayout = null;
  }
}
