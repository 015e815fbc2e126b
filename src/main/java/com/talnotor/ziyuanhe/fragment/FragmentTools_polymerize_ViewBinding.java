/*
 * Connects FragmentTools_polymerize's field other to its view on creation and clears it again on
 * unbind.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyGridView;

public class FragmentTools_polymerize_ViewBinding implements Unbinder {
  private FragmentTools_polymerize target;

  @UiThread
  public FragmentTools_polymerize_ViewBinding(FragmentTools_polymerize target, View source) {
    this.target = target;

    // Throws if the layout has no view with id other or it is not a MyGridView.
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTools_polymerize target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other = null;
  }
}
