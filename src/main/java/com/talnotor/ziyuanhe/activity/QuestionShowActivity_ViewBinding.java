/*
 * Wires the question screen's title, top bar, error notice layout, question text and back control
 * into the activity's fields, then nulls them on unbind. Each lookup throws, naming the field, if
 * the layout lacks the id or holds another view type. No listeners are attached, so unbind only
 * clears fields. The layout and these fields must change together.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class QuestionShowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets the null check catch a second call.
   */
  private QuestionShowActivity target;

  @UiThread
  public QuestionShowActivity_ViewBinding(QuestionShowActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionShowActivity_ViewBinding(final QuestionShowActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The id's spelling must match the layout exactly, as it stands.
    target.llErrorWaring = Utils.findRequiredViewAsType(source, R.id.ll_error_waring, "field 'llErrorWaring'", LinearLayout.class);
    target.tvQuestionShow = Utils.findRequiredViewAsType(source, R.id.tv_question_show, "field 'tvQuestionShow'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionShowActivity target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.rlTop = null;
    target.llErrorWaring = null;
    target.tvQuestionShow = null;
    target.rlBack = null;
  }
}
