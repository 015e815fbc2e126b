/*
 * Binds the phone-change screen's inputs, buttons, title and back control into the activity. The
 * getcode and save buttons both get a listener that passes the clicked view to
 * target.onViewClicked(View), so the activity tells them apart by the view. These two views are
 * kept in fields so unbind can detach their listeners as well as null the activity's fields.
 */
package com.talnotor.ziyuanhe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotor.ziyuanhe.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ModifyPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewGetcode;

  private View viewSave;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // First a plain lookup, then a cast, because this view also needs a listener. The description
    // names both the field and the method for the error Butter Knife throws on a missing id.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", Button.class);
    viewGetcode = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has finished
    // posting, so a quick double tap calls the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves getcode and save.
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getcode = null;
    target.code = null;
    target.save = null;
    target.topTitle = null;
    target.rlBack = null;

    // Removing the listeners drops their hold on the activity, which the anonymous classes capture
    // as target.
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
