/*
 * Binds ToolDetailActivity's views into the activity's fields, and sends taps on the used button
 * and the back row to the activity's onViewClicked. All binding is done in the constructor. unbind
 * clears the fields and both click listeners, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class ToolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  private ToolDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it, together with viewUsed.
   */
  private View viewRlBack;

  private View viewUsed;

  @UiThread
  public ToolDetailActivity_ViewBinding(ToolDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolDetailActivity_ViewBinding(final ToolDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type. The
    // quoted text names the field in that error.
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", WebView.class);
    target.appImg = Utils.findRequiredViewAsType(source, R.id.app_img, "field 'appImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.screenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshot'", RecyclerView.class);
    // Looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.used, "field 'used' and method 'onViewClicked'");
    target.used = Utils.castView(view, R.id.used, "field 'used'", Button.class);
    viewUsed = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler serves both the used button and the back
        // row.
        target.onViewClicked(p0);
      }
    });
    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gvType'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summary = null;
    target.appImg = null;
    target.name = null;
    target.hot = null;
    target.screenshot = null;
    target.used = null;
    target.gvType = null;
    target.rlBack = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewUsed.setOnClickListener(null);
    viewUsed = null;
  }
}
