/*
 * Fills the game-rank screen's list, refresh layout, scroll view, back control and title. unbind
 * clears them. The ids match those of the game-category screen, so both screens can share one
 * layout shape. A lookup throws with the field's name if an id is missing or its view has another
 * type.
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

public class GameRankActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The check in unbind relies on that.
   */
  private GameRankActivity target;

  @UiThread
  public GameRankActivity_ViewBinding(GameRankActivity target) {
    // Looks in the window's decor view. The content view has to be set before this constructor is
    // used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameRankActivity_ViewBinding(final GameRankActivity target, View source) {
    this.target = target;

    // cate_list must be a MyListView in this screen's layout, or the cast check throws.
    target.cateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'cateList'", MyListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.cateScrollview = Utils.findRequiredViewAsType(source, R.id.cate_scrollview, "field 'cateScrollview'", NestedScrollView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateList = null;
    target.mRefreshLayout = null;
    target.cateScrollview = null;
    target.rlBack = null;
    target.topTitle = null;
  }
}
