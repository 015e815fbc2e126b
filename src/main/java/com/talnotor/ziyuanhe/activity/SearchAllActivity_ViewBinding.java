/*
 * Connects SearchAllActivity's annotated fields to the views of its layout and wires the empty
 * view's click to onViewClicked. The constructor looks up each id under source, checks that the
 * view exists and has the expected class, and stores it on the target. unbind then clears those
 * fields and removes the click listener. The binding can be used once: after unbind the target
 * reference is null and a second unbind throws.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.review.MyGridView;

public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchAllActivity target;

  /**
   * Keeps the view with id R.id.empty so unbind can remove the click listener set on it.
   */
  private View view2131689774;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView when this runs.
   */
  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an error naming the quoted field when the id is
    // absent or the view has another class.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    // empty is looked up once and serves both the field and the click handler, so its description
    // names both.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", ImageView.class);
    view2131689774 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, then forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbYingyong = Utils.findRequiredViewAsType(source, R.id.rb_yingyong, "field 'rbYingyong'", RadioButton.class);
    target.rbXianbao = Utils.findRequiredViewAsType(source, R.id.rb_xianbao, "field 'rbXianbao'", RadioButton.class);
    target.rbGongju = Utils.findRequiredViewAsType(source, R.id.rb_gongju, "field 'rbGongju'", RadioButton.class);
    target.softwareTopGroup = Utils.findRequiredViewAsType(source, R.id.software_top_group, "field 'softwareTopGroup'", RadioGroup.class);
    target.softwareViewpager = Utils.findRequiredViewAsType(source, R.id.software_viewpager, "field 'softwareViewpager'", ViewPager.class);
    target.linResults = Utils.findRequiredViewAsType(source, R.id.lin_results, "field 'linResults'", LinearLayout.class);
    target.recommendSearch = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'recommendSearch'", MyGridView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", LinearLayout.class);
    target.hotRecommend = Utils.findRequiredViewAsType(source, R.id.hot_recommend, "field 'hotRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity target = this.target;
    // Clearing target first makes any later call to unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.searchText = null;
    target.empty = null;
    target.rbYingyong = null;
    target.rbXianbao = null;
    target.rbGongju = null;
    target.softwareTopGroup = null;
    target.softwareViewpager = null;
    target.linResults = null;
    target.recommendSearch = null;
    target.recommend = null;
    target.hotRecommend = null;

    // Detaches the listener so the view no longer calls back into the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
