/*
 * Looks up the fragment's grid and refresh layout by id, casts them to their types and stores them
 * in its fields. unbind clears those fields and the target so the views are no longer referenced.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Software_Classify_Fragment_ViewBinding implements Unbinder {
  private Software_Classify_Fragment target;

  @UiThread
  public Software_Classify_Fragment_ViewBinding(Software_Classify_Fragment target, View source) {
    this.target = target;

    target.softwareCate = Utils.findRequiredViewAsType(source, R.id.software_cate, "field 'softwareCate'", GridView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Software_Classify_Fragment target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softwareCate = null;
    target.mRefreshLayout = null;
  }
}
