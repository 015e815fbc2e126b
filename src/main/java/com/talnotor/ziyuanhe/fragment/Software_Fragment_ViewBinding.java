/*
 * Wires Software_Fragment's title, search label, top RadioGroup and ViewPager. Only search gets a
 * debounced click listener, which calls the fragment's no-argument onViewClicked. unbind nulls the
 * four fields, then detaches the listener through view2131689611.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class Software_Fragment_ViewBinding implements Unbinder {
  private Software_Fragment target;

  /**
   * Keeps the search view after target.search is cleared, so its listener can still be removed.
   */
  private View view2131689611;

  @UiThread
  public Software_Fragment_ViewBinding(final Software_Fragment target, View source) {
    this.target = target;

    View view;
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131689611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The RadioGroup and ViewPager are only bound here. Nothing in this class links a checked
    // button to a page, so that link has to be set up elsewhere.
    target.softwareTopGroup = Utils.findRequiredViewAsType(source, R.id.software_top_group, "field 'softwareTopGroup'", RadioGroup.class);
    target.softwareViewpager = Utils.findRequiredViewAsType(source, R.id.software_viewpager, "field 'softwareViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Software_Fragment target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appname = null;
    target.search = null;
    target.softwareTopGroup = null;
    target.softwareViewpager = null;

    view2131689611.setOnClickListener(null);
    view2131689611 = null;
  }
}
