/*
 * Fills the image, title, summary and appinfo fields of InfoListAdapter.ViewHolder from one
 * inflated row and clears them in unbind. ButterKnife.bind in the holder's constructor creates it.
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

public class InfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.ViewHolder target;

  @UiThread
  public InfoListAdapter$ViewHolder_ViewBinding(InfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view is of another type. The
    // quoted text names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.appinfo = Utils.findRequiredViewAsType(source, R.id.appinfo, "field 'appinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.summary = null;
    target.appinfo = null;
  }
}
