/*
 * Wires Home_Fragment's views. The constructor looks up each view in source and stores it on the
 * target. For search, essential and concentration it also attaches a debounced click listener that
 * calls back into the fragment. Those three views are kept in this binding's own fields so unbind
 * can detach their listeners after clearing the target's fields.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class Home_Fragment_ViewBinding implements Unbinder {
  private Home_Fragment target;

  /**
   * Holds the search view so unbind can still remove its listener after target.search has been
   * nulled.
   */
  private View view2131689601;

  private View view2131689602;

  private View view2131689603;

  @UiThread
  public Home_Fragment_ViewBinding(final Home_Fragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the same view object can be stored, cast and given a
    // listener. A missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    view2131689601 = view;
    // DebouncingOnClickListener drops a click that arrives before its reset has run on the main
    // thread, so a quick double tap triggers one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Search calls the no-argument onViewClicked. Essential and concentration call the
        // overload that takes the view, which tells the two apart by the view passed.
        target.onViewClicked();
      }
    });
    target.mzbanner = Utils.findRequiredViewAsType(source, R.id.mzbanner, "field 'mzbanner'", MZBannerView.class);
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.essential, "field 'essential' and method 'onViewClicked'");
    target.essential = Utils.castView(view, R.id.essential, "field 'essential'", ImageView.class);
    view2131689602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.concentration, "field 'concentration' and method 'onViewClicked'");
    target.concentration = Utils.castView(view, R.id.concentration, "field 'concentration'", ImageView.class);
    view2131689603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top5 = Utils.findRequiredViewAsType(source, R.id.top5, "field 'top5'", MyListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.linAssortment = Utils.findRequiredViewAsType(source, R.id.lin_assortment, "field 'linAssortment'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Fragment target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.mzbanner = null;
    target.appname = null;
    target.essential = null;
    target.concentration = null;
    target.top5 = null;
    target.recyclerView = null;
    target.scrollview = null;
    target.linAssortment = null;
    target.mRefreshLayout = null;

    // Each anonymous listener captured the fragment, so it is removed here; otherwise the view
    // would keep the fragment reachable.
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
  }
}
