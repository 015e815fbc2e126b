/*
 * Fills the five view fields of ApplyBaseAdapter.ViewHolder from one inflated row and clears them
 * in unbind. ButterKnife.bind in the holder's constructor creates it. No listeners are set here,
 * because ApplyBaseAdapter attaches the download listener in getView.
 */
package com.talnotor.ziyuanhe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class ApplyBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyBaseAdapter.ViewHolder target;

  @UiThread
  public ApplyBaseAdapter$ViewHolder_ViewBinding(ApplyBaseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type. The quoted
    // text names the field in that error.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appsize = Utils.findRequiredViewAsType(source, R.id.appsize, "field 'appsize'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBaseAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.appsize = null;
    target.summary = null;
    target.download = null;
  }
}
