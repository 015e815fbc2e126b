/*
 * Binds the search screen's back control, search field, clear icon, recommended-term grid and its
 * container, result list and scroll view. Only the icon with id empty gets a listener; it calls
 * target.onViewClicked() with no argument, because it is the sole clickable here. That view is
 * kept in a field so unbind can remove the listener after nulling the activity's fields.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyGridView;
import com.talnotor.ziyuanhe.review.MyListView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the repeat check tests.
   */
  private SearchActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewEmpty;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    // A plain lookup followed by a cast, because the same view also needs the listener. A missing
    // id throws with both the field and the method named.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", ImageView.class);
    viewEmpty = view;
    // Debounced, so a quick double tap on the icon calls the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The grid is the project's MyGridView and the result list is MyListView; the layout must
    // declare those classes.
    target.recommendSearch = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'recommendSearch'", MyGridView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", LinearLayout.class);
    target.searchlist = Utils.findRequiredViewAsType(source, R.id.searchlist, "field 'searchlist'", MyListView.class);
    target.searchScrollview = Utils.findRequiredViewAsType(source, R.id.search_scrollview, "field 'searchScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.searchText = null;
    target.empty = null;
    target.recommendSearch = null;
    target.recommend = null;
    target.searchlist = null;
    target.searchScrollview = null;

    // Dropping the listener releases its captured reference to the activity.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
  }
}
