/*
 * Wires Informant_Fragment's views when constructed: seven views are found in source and stored on
 * the target. Only search gets a debounced click listener, which calls the fragment's no-argument
 * onViewClicked. unbind nulls the fields, then detaches that listener through the view kept in
 * view2131689631, and throws if it is called twice.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class Informant_Fragment_ViewBinding implements Unbinder {
  private Informant_Fragment target;

  /**
   * Kept so unbind can still reach the search view after target.search is set to null.
   */
  private View view2131689631;

  @UiThread
  public Informant_Fragment_ViewBinding(final Informant_Fragment target, View source) {
    this.target = target;

    View view;
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    // Here search is cast to TextView, while Home_Fragment's search is a LinearLayout. Each field
    // type must match the view class in its own layout, or the cast throws.
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mzbanner = Utils.findRequiredViewAsType(source, R.id.mzbanner, "field 'mzbanner'", MZBannerView.class);
    target.informatType = Utils.findRequiredViewAsType(source, R.id.informat_type, "field 'informatType'", RecyclerView.class);
    target.informatList = Utils.findRequiredViewAsType(source, R.id.informat_list, "field 'informatList'", MyListView.class);
    target.informatScrollview = Utils.findRequiredViewAsType(source, R.id.informat_scrollview, "field 'informatScrollview'", NestedScrollView.class);
    // The order of these lookups does not change behaviour, since each one reads source
    // independently.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Informant_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appname = null;
    target.search = null;
    target.mzbanner = null;
    target.informatType = null;
    target.informatList = null;
    target.informatScrollview = null;
    target.mRefreshLayout = null;

    // The listener held the fragment through its captured target, so it is cleared before the view
    // reference is dropped.
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
  }
}
