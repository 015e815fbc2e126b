/*
 * Binds the recommended-software screen's title, back control, list, scroll view and refresh
 * layout into the activity. unbind nulls them. The fields and ids are the same as on the
 * recommended-games screen, so the two activities expect the same layout shape. A lookup throws,
 * naming the field, if an id is missing or its view has an unexpected type.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;

public class RecommendSoftActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check uses it to refuse a second call.
   */
  private RecommendSoftActivity target;

  @UiThread
  public RecommendSoftActivity_ViewBinding(RecommendSoftActivity target) {
    // Searches the decor view, which needs the content view set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSoftActivity_ViewBinding(final RecommendSoftActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The list must be declared as MyListView under cate_list in this screen's layout.
    target.gameCateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'gameCateList'", MyListView.class);
    target.gameCateScrollview = Utils.findRequiredViewAsType(source, R.id.cate_scrollview, "field 'gameCateScrollview'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSoftActivity target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.rlBack = null;
    target.gameCateList = null;
    target.gameCateScrollview = null;
    target.mRefreshLayout = null;
  }
}
