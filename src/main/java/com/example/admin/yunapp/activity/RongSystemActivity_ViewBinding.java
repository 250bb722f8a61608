/*
 * Binds RongSystemActivity's back arrow and title view to its fields and sends back-arrow clicks
 * to the activity's onClick; unbind later clears the fields and the listener, and may run only
 * once.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds RongSystemActivity's views and click handlers. */
public class RongSystemActivity_ViewBinding implements Unbinder {
  private RongSystemActivity target;

  private View imgBackView;

  @UiThread
  public RongSystemActivity_ViewBinding(RongSystemActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongSystemActivity_ViewBinding(final RongSystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RongSystemActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;

    // The clickable view was kept in a field so its listener can be removed here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
