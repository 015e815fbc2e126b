/*
 * Binds three views of FragmentTools_main's layout to the fragment's fields when constructed, and
 * clears them on unbind; no click listeners are attached. The binding holds the target until
 * unbind, which may run only once.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;

public class FragmentTools_main_ViewBinding implements Unbinder {
  private FragmentTools_main target;

  @UiThread
  public FragmentTools_main_ViewBinding(FragmentTools_main target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change shows up here at bind time.
    target.informatType = Utils.findRequiredViewAsType(source, R.id.informat_type, "field 'informatType'", RecyclerView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", MyListView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTools_main target = this.target;
    // A second call throws instead of nulling the fields again, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informatType = null;
    target.recommend = null;
    target.notice = null;
  }
}
