/*
 * Fills the game-category screen's fields: the list, the refresh layout that wraps it, the scroll
 * view, the back control and the title. unbind nulls them again. Each lookup throws, naming the
 * field, if the layout lacks that id or holds a different view type there. The layout and these
 * fields must therefore change together.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyListView;

public class GameCateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind is detected through this.
   */
  private GameCateActivity target;

  @UiThread
  public GameCateActivity_ViewBinding(GameCateActivity target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCateActivity_ViewBinding(final GameCateActivity target, View source) {
    this.target = target;

    // The list is the project's MyListView, not a plain ListView, so the layout must declare that
    // class under cate_list.
    target.gameCateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'gameCateList'", MyListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.gameCateScrollview = Utils.findRequiredViewAsType(source, R.id.cate_scrollview, "field 'gameCateScrollview'", NestedScrollView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCateActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameCateList = null;
    target.mRefreshLayout = null;
    target.gameCateScrollview = null;
    target.rlBack = null;
    target.topTitle = null;
  }
}
