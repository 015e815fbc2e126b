/*
 * Wires Main_Fragment's views. Five clickable views, relPhone, relPassword, relDownload, register
 * and setting, each get a debounced listener that passes the tapped view to onViewClicked(View).
 * The remaining labels, icons and the RoundedImageView are only looked up and stored. Each
 * clickable view is also kept in its own field so unbind can clear the listeners after nulling the
 * fragment's fields.
 */
package com.talnotor.ziyuanhe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talnotor.ziyuanhe.R;

public class Main_Fragment_ViewBinding implements Unbinder {
  private Main_Fragment target;

  /**
   * These five fields hold the clickable views in binding order: relPhone, relPassword,
   * relDownload, register, setting. unbind detaches them in that same order.
   */
  private View view2131689641;

  private View view2131689642;

  private View view2131689643;

  private View view2131689644;

  private View view2131689645;

  @UiThread
  public Main_Fragment_ViewBinding(final Main_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rel_phone, "field 'relPhone' and method 'onViewClicked'");
    target.relPhone = Utils.castView(view, R.id.rel_phone, "field 'relPhone'", RelativeLayout.class);
    view2131689641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 means onViewClicked receives the tapped view and has to tell the five apart
        // itself, so a new clickable view needs handling there as well.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_password, "field 'relPassword' and method 'onViewClicked'");
    target.relPassword = Utils.castView(view, R.id.rel_password, "field 'relPassword'", RelativeLayout.class);
    view2131689642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_download, "field 'relDownload' and method 'onViewClicked'");
    target.relDownload = Utils.castView(view, R.id.rel_download, "field 'relDownload'", RelativeLayout.class);
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    // The field names do not match the ids. iconPhone is bound to icon1, and below, textPhone to
    // text1, iconPassword to icon2 and textPassword to text2, so renaming an id means changing its
    // lookup here.
    target.iconPhone = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'iconPhone'", ImageView.class);
    // The view with this id must be a RoundedImageView or a subclass of it, or the cast throws at
    // bind time.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    view2131689645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textPhone'", TextView.class);
    target.iconPassword = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'iconPassword'", ImageView.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main_Fragment target = this.target;
    // target is read into a local before being cleared, so the fields below are nulled through the
    // local while this binding no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relPhone = null;
    target.relPassword = null;
    target.relDownload = null;
    target.username = null;
    target.userphone = null;
    target.iconPhone = null;
    target.image = null;
    target.register = null;
    target.setting = null;
    target.textPhone = null;
    target.iconPassword = null;
    target.textPassword = null;

    // Each anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
    view2131689642.setOnClickListener(null);
    view2131689642 = null;
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
  }
}
