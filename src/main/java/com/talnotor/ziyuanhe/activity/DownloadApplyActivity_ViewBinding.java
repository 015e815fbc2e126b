/*
 * Wires the download-apply screen's back bar, title, top bar and WebView into the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the whole window.
 * unbind is allowed once per binding; after it the fields are null.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class DownloadApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DownloadApplyActivity target;

  @UiThread
  public DownloadApplyActivity_ViewBinding(DownloadApplyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadApplyActivity_ViewBinding(final DownloadApplyActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the layout has no view with this id or the view is another type; the
    // string names the field in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadApplyActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.topTitle = null;
    target.rlTop = null;
    target.webview = null;
  }
}
