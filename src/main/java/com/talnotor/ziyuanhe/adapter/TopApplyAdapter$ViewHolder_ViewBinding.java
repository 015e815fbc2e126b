/*
 * Binds the two views of a TopApplyAdapter.ViewHolder from its row layout and releases them again.
 * The constructor looks up the icon and name by id, failing when one is missing or of the wrong
 * type; unbind clears both.
 */
package com.talnotor.ziyuanhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class TopApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopApplyAdapter.ViewHolder target;

  @UiThread
  public TopApplyAdapter$ViewHolder_ViewBinding(TopApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.applyIcon = Utils.findRequiredViewAsType(source, R.id.apply_icon, "field 'applyIcon'", ImageView.class);
    target.applyName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'applyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopApplyAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyIcon = null;
    target.applyName = null;
  }
}
