/*
 * Connects an ApplyPageActivity to the views of its layout. The constructor looks up each view by
 * resource id, casts it to the type of the matching field and stores it on the activity. It also
 * sends clicks on three of those views to the activity's onViewClicked. unbind undoes this: it
 * nulls every field and detaches the three listeners. The binding holds the target and those three
 * views so unbind can reach them, and a second unbind throws.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyGridView;
import com.talnotor.ziyuanhe.review.MyListView;

public class ApplyPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to recognise bindings that are already cleared.
   */
  private ApplyPageActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it, as are the next two fields.
   */
  private View viewDownload;

  private View viewTopDownload;

  private View viewComment;

  @UiThread
  public ApplyPageActivity_ViewBinding(ApplyPageActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPageActivity_ViewBinding(final ApplyPageActivity target, View source) {
    this.target = target;

    // Reused for each of the three views that get both a field and a click listener.
    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view has a different type; the text only feeds that message.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", TextView.class);
    // Fetched as a plain View first, so the same object can take a listener after it is cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", Button.class);
    viewDownload = view;
    // The debouncing listener ignores clicks that come too soon after another one. All three views
    // call the same activity method, which must tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appinfo = Utils.findRequiredViewAsType(source, R.id.appinfo, "field 'appinfo'", WebView.class);
    target.mytoolslist = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mytoolslist'", MyGridView.class);
    target.screenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'screenshot'", RecyclerView.class);
    target.linScreenshot = Utils.findRequiredViewAsType(source, R.id.lin_screenshot, "field 'linScreenshot'", LinearLayout.class);
    target.linIntroduce = Utils.findRequiredViewAsType(source, R.id.lin_introduce, "field 'linIntroduce'", LinearLayout.class);
    target.linRecommend = Utils.findRequiredViewAsType(source, R.id.lin_recommend, "field 'linRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_download, "field 'topDownload' and method 'onViewClicked'");
    target.topDownload = Utils.castView(view, R.id.top_download, "field 'topDownload'", ImageView.class);
    viewTopDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotList = Utils.findRequiredViewAsType(source, R.id.hot_list, "field 'hotList'", TextView.class);
    target.commentlist = Utils.findRequiredViewAsType(source, R.id.commentlist, "field 'commentlist'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jietu = Utils.findRequiredViewAsType(source, R.id.jietu, "field 'jietu'", TextView.class);
    target.jieshao = Utils.findRequiredViewAsType(source, R.id.jieshao, "field 'jieshao'", TextView.class);
    target.xiangsi = Utils.findRequiredViewAsType(source, R.id.xiangsi, "field 'xiangsi'", TextView.class);
    target.appsize = Utils.findRequiredViewAsType(source, R.id.appsize, "field 'appsize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPageActivity target = this.target;
    // Clearing this.target on the next line makes any later unbind call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding none of these views after unbind.
    target.rlBack = null;
    target.topTitle = null;
    target.rlTop = null;
    target.appIcon = null;
    target.appName = null;
    target.ratingBar = null;
    target.appTitle = null;
    target.download = null;
    target.appinfo = null;
    target.mytoolslist = null;
    target.screenshot = null;
    target.linScreenshot = null;
    target.linIntroduce = null;
    target.linRecommend = null;
    target.topDownload = null;
    target.hotList = null;
    target.commentlist = null;
    target.comment = null;
    target.jietu = null;
    target.jieshao = null;
    target.xiangsi = null;
    target.appsize = null;

    // Removing each listener drops its reference to the activity before the view reference itself
    // is released.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewTopDownload.setOnClickListener(null);
    viewTopDownload = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
