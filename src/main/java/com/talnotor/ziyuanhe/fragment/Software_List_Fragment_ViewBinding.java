/*
 * Wires Software_List_Fragment's views. hot and download get debounced click listeners that pass
 * the tapped view to onViewClicked(View), while the scroll view, list and refresh layout are only
 * looked up and stored. The two clickable views are kept in view2131689621 and view2131689622, so
 * unbind can detach their listeners after nulling the fragment's fields.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Software_List_Fragment_ViewBinding implements Unbinder {
  private Software_List_Fragment target;

  /**
   * view2131689621 holds hot and view2131689622 holds download, matching the order of binding.
   */
  private View view2131689621;

  private View view2131689622;

  @UiThread
  public Software_List_Fragment_ViewBinding(final Software_List_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hot, "field 'hot' and method 'onViewClicked'");
    target.hot = Utils.castView(view, R.id.hot, "field 'hot'", ImageView.class);
    view2131689621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked with the tapped view, so the fragment tells
        // hot from download by that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
    view2131689622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.softwareScrollview = Utils.findRequiredViewAsType(source, R.id.software_scrollview, "field 'softwareScrollview'", NestedScrollView.class);
    // softwareList is a MyListView, so the view with this id must be that class, or the cast
    // throws at bind time.
    target.softwareList = Utils.findRequiredViewAsType(source, R.id.software_list, "field 'softwareList'", MyListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Software_List_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hot = null;
    target.download = null;
    target.softwareScrollview = null;
    target.softwareList = null;
    target.mRefreshLayout = null;

    // Listeners are removed after the fields are nulled, which works because this binding keeps
    // its own references to the two views.
    view2131689621.setOnClickListener(null);
    view2131689621 = null;
    view2131689622.setOnClickListener(null);
    view2131689622 = null;
  }
}
