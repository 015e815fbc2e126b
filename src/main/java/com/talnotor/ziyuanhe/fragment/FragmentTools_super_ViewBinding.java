/*
 * Wires the three grid fields of FragmentTools_super to views found by id in a source view, and
 * nulls them again on unbind.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyGridView;

public class FragmentTools_super_ViewBinding implements Unbinder {
  private FragmentTools_super target;

  @UiThread
  public FragmentTools_super_ViewBinding(FragmentTools_super target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and be a MyGridView; otherwise ButterKnife throws,
    // naming the quoted field in the error.
    target.supertool = Utils.findRequiredViewAsType(source, R.id.supertool, "field 'supertool'", MyGridView.class);
    target.qqtool = Utils.findRequiredViewAsType(source, R.id.qqtool, "field 'qqtool'", MyGridView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTools_super target = this.target;
    // A second unbind fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supertool = null;
    target.qqtool = null;
    target.other = null;
  }
}
